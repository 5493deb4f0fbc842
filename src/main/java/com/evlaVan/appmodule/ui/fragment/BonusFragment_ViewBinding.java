/*
 * Connects BonusFragment's annotated fields to views in its inflated layout and routes clicks on
 * the three image views to its onclick method. The constructor looks up each view by id, failing
 * if one is missing or has the wrong type. It keeps the clickable views so that unbind can later
 * detach their listeners. unbind clears every field reference and listener and can run only once:
 * a second call throws IllegalStateException.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.youth.banner.Banner;

@SuppressLint("NonConstantResourceId")
public class BonusFragment_ViewBinding implements Unbinder {
  private BonusFragment target;

  private View iv1View;
  private View iv2View;
  private View iv3View;

  @UiThread
  public BonusFragment_ViewBinding(final BonusFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is not found or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'onclick'");
    target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", ImageView.class);
    iv1View = view;
    // A debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so onclick does not open the web page twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv_2' and method 'onclick'");
    target.iv_2 = Utils.castView(view, R.id.iv_2, "field 'iv_2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv_3' and method 'onclick'");
    target.iv_3 = Utils.castView(view, R.id.iv_3, "field 'iv_3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views have no click handlers, so only their typed references are stored.
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.tv_tip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tv_tip3'", TextView.class);
    target.re_img = Utils.findRequiredViewAsType(source, R.id.re_img, "field 're_img'", RecyclerView.class);
    target.ban_bonus = Utils.findRequiredViewAsType(source, R.id.ban_bonus, "field 'ban_bonus'", Banner.class);
  }

  @Override
  public void unbind() {
    BonusFragment target = this.target;
    // The null target marks that bindings were already cleared, which guards against a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.tv_tip2 = null;
    target.tv_tip3 = null;
    target.re_img = null;
    target.ban_bonus = null;

    // Listeners are removed from the saved views so they no longer hold a reference to the
    // fragment through its onclick.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
  }
}
