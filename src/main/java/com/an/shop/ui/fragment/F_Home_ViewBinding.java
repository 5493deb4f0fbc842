/*
 * Assigns F_Home's pager, indicator, staggered list and banner by id from the fragment's root
 * view, and nulls all four on unbind.
 */
package com.an.shop.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.an.shop.R;
import com.android.library.widget.indicator.MLinePageIndicator;
import com.youth.banner.Banner;

public class F_Home_ViewBinding implements Unbinder {
  private F_Home target;

  /**
   * Each lookup requires its view, so a layout missing any of the four ids fails during binding
   * rather than later in initView.
   */
  public F_Home_ViewBinding(F_Home target, View source) {
    this.target = target;

    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MLinePageIndicator.class);
    target.re_p = Utils.findRequiredViewAsType(source, R.id.re_p, "field 're_p'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    F_Home target = this.target;
    // Because the target is cleared right after this check, a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalScrollView = null;
    target.indicator = null;
    target.re_p = null;
    target.banner = null;
  }
}
