/*
 * Wires SiteDetailNewActivity to its layout by assigning thirty-three view fields on the activity
 * and attaching click handlers to six views: iv_collect, re_detail_guide, lin_daohang,
 * btn_comment, btn_scan and lin_kefu. Every handler forwards the tapped view to target.onclick,
 * which has to tell them apart by view id. All views are searched under the given source root. The
 * clicked views are also kept in this object's own fields because unbind needs them to detach
 * listeners after it has cleared the target's fields. Construction binds everything eagerly, and
 * unbind reverses it once.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class SiteDetailNewActivity_ViewBinding implements Unbinder {
  private SiteDetailNewActivity target;

  private View view7f0b01db;

  private View view7f0b032a;

  private View view7f0b0238;

  private View view7f0b0097;

  private View view7f0b00a4;

  private View view7f0b0247;

  public SiteDetailNewActivity_ViewBinding(SiteDetailNewActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails during construction if the id is absent from the layout or the view
   * is not of the requested class. The quoted description names the field or method in that
   * failure.
   */
  public SiteDetailNewActivity_ViewBinding(final SiteDetailNewActivity target, View source) {
    this.target = target;

    View view;
    target.coor = Utils.findRequiredViewAsType(source, R.id.coor, "field 'coor'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mtoolbar'", Toolbar.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", ConstraintLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tv_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tv_detail_name'", TextView.class);
    target.tv_detail_fee = Utils.findRequiredViewAsType(source, R.id.tv_detail_fee, "field 'tv_detail_fee'", TextView.class);
    target.tv_detail_location = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tv_detail_location'", TextView.class);
    target.tv_detail_distance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'tv_detail_distance'", TextView.class);
    target.tv_bottom_free = Utils.findRequiredViewAsType(source, R.id.tv_bottom_free, "field 'tv_bottom_free'", TextView.class);
    target.tv_f1 = Utils.findRequiredViewAsType(source, R.id.tv_f1, "field 'tv_f1'", TextView.class);
    target.tv_f2 = Utils.findRequiredViewAsType(source, R.id.tv_f2, "field 'tv_f2'", TextView.class);
    target.tv_s1 = Utils.findRequiredViewAsType(source, R.id.tv_s1, "field 'tv_s1'", TextView.class);
    target.tv_s2 = Utils.findRequiredViewAsType(source, R.id.tv_s2, "field 'tv_s2'", TextView.class);
    target.tv_title_info = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tv_title_info'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tab_detail = Utils.findRequiredViewAsType(source, R.id.tab_detail, "field 'tab_detail'", TabLayout.class);
    target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
    // iv_collect is both a bound field and a click source. It is found once as a plain View, then
    // cast to ImageView for the field, while the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onclick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view7f0b01db = view;
    // The debouncing listener ignores further taps until it re-enables itself after the current
    // click is processed, so a fast double tap on collect reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tipTag = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tipTag'", TagFlowLayout.class);
    target.edt_comment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edt_comment'", EditText.class);
    target.bottom_tool = Utils.findRequiredViewAsType(source, R.id.bottom_tool, "field 'bottom_tool'", RelativeLayout.class);
    target.bottom_2 = Utils.findRequiredViewAsType(source, R.id.bottom_2, "field 'bottom_2'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_u_name = Utils.findRequiredViewAsType(source, R.id.tv_u_name, "field 'tv_u_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.l_thru = Utils.findRequiredViewAsType(source, R.id.l_thru, "field 'l_thru'", LinearLayout.class);
    target.tv_bottom_free2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_free2, "field 'tv_bottom_free2'", TextView.class);
    target.iv_activity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    // The remaining five click targets have no field on the activity; they are looked up only to
    // host listeners.
    view = Utils.findRequiredView(source, R.id.re_detail_guide, "method 'onclick'");
    view7f0b032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_daohang, "method 'onclick'");
    view7f0b0238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onclick'");
    view7f0b0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onclick'");
    view7f0b00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_kefu, "method 'onclick'");
    view7f0b0247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field first, so a repeated unbind is caught by
    // the null check instead of running the cleanup again.
    SiteDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references into the layout. Any activity code
    // that reads these fields after unbind will see null.
    target.coor = null;
    target.mAppBarLayout = null;
    target.mtoolbar = null;
    target.head_layout = null;
    target.mCollapsingToolbarLayout = null;
    target.tv_detail_name = null;
    target.tv_detail_fee = null;
    target.tv_detail_location = null;
    target.tv_detail_distance = null;
    target.tv_bottom_free = null;
    target.tv_f1 = null;
    target.tv_f2 = null;
    target.tv_s1 = null;
    target.tv_s2 = null;
    target.tv_title_info = null;
    target.tv_desc = null;
    target.tab_detail = null;
    target.vp_detail = null;
    target.iv_collect = null;
    target.tipTag = null;
    target.edt_comment = null;
    target.bottom_tool = null;
    target.bottom_2 = null;
    target.tv_tip = null;
    target.iv_scan = null;
    target.tv_s = null;
    target.tv_phone = null;
    target.tv_u_name = null;
    target.tv_company = null;
    target.iv_back = null;
    target.l_thru = null;
    target.tv_bottom_free2 = null;
    target.iv_activity = null;

    // Listeners are removed from the kept views because each anonymous listener captures target;
    // left attached, they would keep the activity reachable from the view tree.
    view7f0b01db.setOnClickListener(null);
    view7f0b01db = null;
    view7f0b032a.setOnClickListener(null);
    view7f0b032a = null;
    view7f0b0238.setOnClickListener(null);
    view7f0b0238 = null;
    view7f0b0097.setOnClickListener(null);
    view7f0b0097 = null;
    view7f0b00a4.setOnClickListener(null);
    view7f0b00a4 = null;
    view7f0b0247.setOnClickListener(null);
    view7f0b0247 = null;
  }
}
