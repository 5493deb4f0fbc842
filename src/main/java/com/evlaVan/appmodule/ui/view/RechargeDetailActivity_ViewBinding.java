/*
 * Fills the activity's view fields by ID from a source view and sends clicks on the stop button
 * and the back-home view to onViewClicked through debouncing listeners. unbind nulls those fields,
 * removes both listeners and drops the target, and it can succeed only once per binding.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.mview.indicator.MLinePageIndicator;
import com.google.android.material.tabs.TabLayout;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected and rejected.
   */
  private RechargeDetailActivity target;

  /**
   * view1241 and view1143 keep the two clickable views so unbind can remove their listeners.
   */
  private View view1241;

  private View view1143;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetailActivity_ViewBinding(final RechargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an ID is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.gif_recharge = Utils.findRequiredViewAsType(source, R.id.gif_recharge, "field 'gif_recharge'", ImageView.class);
    target.tv_warmcontent = Utils.findRequiredViewAsType(source, R.id.tv_warmcontent, "field 'tv_warmcontent'", TextView.class);
    target.tv_recharge_number = Utils.findRequiredViewAsType(source, R.id.tv_recharge_number, "field 'tv_recharge_number'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'group'", MLinePageIndicator.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    // btn_stopchange is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_stopchange, "field 'btn_stopchange' and method 'onViewClicked'");
    target.btn_stopchange = Utils.castView(view, R.id.btn_stopchange, "field 'btn_stopchange'", Button.class);
    view1241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_chargestatus = Utils.findRequiredViewAsType(source, R.id.tv_chargestatus, "field 'tv_chargestatus'", TextView.class);
    // tv_backhome has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_backhome, "method 'onViewClicked'");
    view1143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gif_recharge = null;
    target.tv_warmcontent = null;
    target.tv_recharge_number = null;
    target.viewPager = null;
    target.viewPager2 = null;
    target.group = null;
    target.mTabLayout = null;
    target.btn_stopchange = null;
    target.tv_chargestatus = null;

    view1241.setOnClickListener(null);
    view1241 = null;
    view1143.setOnClickListener(null);
    view1143 = null;
  }
}
