/*
 * ButterKnife binding for HorizontalItemHolder: the constructor finds the image and text views by
 * id in the row view and assigns them straight onto the holder's fields, throwing if either is
 * absent or of another type; unbind clears those fields.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class HorizontalScrollItemAdapter$HorizontalItemHolder_ViewBinding implements Unbinder {
  private HorizontalScrollItemAdapter.HorizontalItemHolder target;

  /**
   * @param target HorizontalItemHolder目标对象
   * @param source Activity or View对象.
   */
  public HorizontalScrollItemAdapter$HorizontalItemHolder_ViewBinding(HorizontalScrollItemAdapter.HorizontalItemHolder target,
      View source) {
    this.target = target;
    target.verticalImgView = Utils.findRequiredViewAsType(source, R.id.verticalImgView, "field 'verticalImgView'", ImageView.class);
    target.verticalText = Utils.findRequiredViewAsType(source, R.id.verticalText, "field 'verticalText'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalScrollItemAdapter.HorizontalItemHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null)throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.verticalImgView = null;
    target.verticalText = null;
  }
}
