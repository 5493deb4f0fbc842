/*
 * Connects the views of a recharge-finish screen to the fields of a RechargeDetailFinishActivity
 * and routes clicks on the complete button to its onclick method, using ButterKnife helpers. The
 * constructor looks up each view by id and assigns it, and unbind later nulls those fields and
 * detaches the listener, so unbind must follow construction and may run only once.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.google.android.material.tabs.TabLayout;

public class RechargeDetailFinishActivity_ViewBinding implements Unbinder {
  private RechargeDetailFinishActivity target;

  /**
   * Kept separately so unbind can remove the click listener even though the target's button field
   * is being cleared.
   */
  private View btnCompleteView;

  public RechargeDetailFinishActivity_ViewBinding(RechargeDetailFinishActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetailFinishActivity_ViewBinding(final RechargeDetailFinishActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.tv_recharge_number = Utils.findRequiredViewAsType(source, R.id.tv_recharge_number, "field 'tv_recharge_number'", TextView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.re_viewpager_one = Utils.findRequiredViewAsType(source, R.id.re_viewpager_one, "field 're_viewpager_one'", RecyclerView.class);
    target.tv_chargestatus = Utils.findRequiredViewAsType(source, R.id.tv_chargestatus, "field 'tv_chargestatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onclick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", AppCompatButton.class);
    btnCompleteView = view;
    // Ignores clicks that arrive in quick succession, so onclick is not run twice by a fast double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeDetailFinishActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recharge_number = null;
    target.viewPager2 = null;
    target.mTabLayout = null;
    target.re_viewpager_one = null;
    target.tv_chargestatus = null;
    target.btn_complete = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
