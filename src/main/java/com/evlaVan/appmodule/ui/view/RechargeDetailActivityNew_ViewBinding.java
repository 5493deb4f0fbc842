/*
 * Binds the recharge detail screen's views to fields of RechargeDetailActivityNew and sends two
 * views' clicks to its onViewClicked. The constructor looks up each view by id in the given root
 * and keeps the two clickable views so that unbind can detach their listeners. unbind clears every
 * field and both listeners, and it can run only once.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.mview.AutoHeightViewPager;
import com.google.android.material.tabs.TabLayout;

public class RechargeDetailActivityNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RechargeDetailActivityNew target;

  /**
   * Kept only so unbind can remove the click listener; the matching field on the activity is
   * cleared separately.
   */
  private View viewBtnStopchange;

  private View viewReMineWallet;

  public RechargeDetailActivityNew_ViewBinding(RechargeDetailActivityNew target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetailActivityNew_ViewBinding(final RechargeDetailActivityNew target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.gif_recharge = Utils.findRequiredViewAsType(source, R.id.gif_recharge, "field 'gif_recharge'", ImageView.class);
    target.tv_warmcontent = Utils.findRequiredViewAsType(source, R.id.tv_warmcontent, "field 'tv_warmcontent'", TextView.class);
    target.tv_recharge_number = Utils.findRequiredViewAsType(source, R.id.tv_recharge_number, "field 'tv_recharge_number'", TextView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", AutoHeightViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    // Found as a plain View first because the same view both fills a field and gets the listener;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_stopchange, "field 'btn_stopchange' and method 'onViewClicked'");
    target.btn_stopchange = Utils.castView(view, R.id.btn_stopchange, "field 'btn_stopchange'", Button.class);
    viewBtnStopchange = view;
    // The debouncing listener drops extra taps that come before it re-arms, so a fast double tap
    // reaches onViewClicked once; both views share that handler, which tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_chargestatus = Utils.findRequiredViewAsType(source, R.id.tv_chargestatus, "field 'tv_chargestatus'", TextView.class);
    target.tv_new_2 = Utils.findRequiredViewAsType(source, R.id.tv_new_2, "field 'tv_new_2'", TextView.class);
    target.tv_new_3 = Utils.findRequiredViewAsType(source, R.id.tv_new_3, "field 'tv_new_3'", TextView.class);
    target.tv_new_4 = Utils.findRequiredViewAsType(source, R.id.tv_new_4, "field 'tv_new_4'", TextView.class);
    target.tv_new_5 = Utils.findRequiredViewAsType(source, R.id.tv_new_5, "field 'tv_new_5'", TextView.class);
    target.tv_new_6 = Utils.findRequiredViewAsType(source, R.id.tv_new_6, "field 'tv_new_6'", TextView.class);
    target.tv_new_7 = Utils.findRequiredViewAsType(source, R.id.tv_new_7, "field 'tv_new_7'", TextView.class);
    target.tv_carno = Utils.findRequiredViewAsType(source, R.id.tv_carno, "field 'tv_carno'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_mine_wallet, "field 're_mine_wallet' and method 'onViewClicked'");
    target.re_mine_wallet = Utils.castView(view, R.id.re_mine_wallet, "field 're_mine_wallet'", RelativeLayout.class);
    viewReMineWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeDetailActivityNew target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gif_recharge = null;
    target.tv_warmcontent = null;
    target.tv_recharge_number = null;
    target.viewPager2 = null;
    target.mTabLayout = null;
    target.btn_stopchange = null;
    target.tv_chargestatus = null;
    target.tv_new_2 = null;
    target.tv_new_3 = null;
    target.tv_new_4 = null;
    target.tv_new_5 = null;
    target.tv_new_6 = null;
    target.tv_new_7 = null;
    target.tv_carno = null;
    target.tvCoupon = null;
    target.re_mine_wallet = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, so views that are
    // still retained do not keep it alive.
    viewBtnStopchange.setOnClickListener(null);
    viewBtnStopchange = null;
    viewReMineWallet.setOnClickListener(null);
    viewReMineWallet = null;
  }
}
