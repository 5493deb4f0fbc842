/*
 * Fills the holder's two view fields by looking them up by id in the cell's root view, and clears
 * them again on unbind; each binding can be unbound once.
 */
package com.an.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.an.shop.R;

/**
 * Assigns a grid cell's icon and title from its item view.
 */
public class HorizontalScrollItemAdapter$HorizontalItemHolder_ViewBinding implements Unbinder {
  private HorizontalScrollItemAdapter.HorizontalItemHolder target;

  /**
   * Both lookups require the view, so a cell layout that lacks either id or holds another view
   * type fails here instead of leaving null fields.
   */
  public HorizontalScrollItemAdapter$HorizontalItemHolder_ViewBinding(HorizontalScrollItemAdapter.HorizontalItemHolder target, View source) {
    this.target = target;

    target.verticalImgView = Utils.findRequiredViewAsType(source, R.id.verticalImgView, "field 'verticalImgView'", ImageView.class);
    target.verticalText = Utils.findRequiredViewAsType(source, R.id.verticalText, "field 'verticalText'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalScrollItemAdapter.HorizontalItemHolder target = this.target;
    // Because the target is cleared right after this check, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalImgView = null;
    target.verticalText = null;
  }
}
