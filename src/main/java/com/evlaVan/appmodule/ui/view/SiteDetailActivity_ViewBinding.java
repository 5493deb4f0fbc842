/*
 * Connects a SiteDetailActivity's view fields and click handlers to the views of its layout, then
 * releases them again. The constructor looks up each required view by resource id under a root
 * view and stores it in the matching activity field. It gives four views debounced click listeners
 * that all forward to target.onclick. Those four views are also kept here so unbind can detach
 * their listeners. unbind must be called at most once after construction: it nulls the activity's
 * fields, clears the listeners, and a second call throws.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class SiteDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity, kept until unbind; null means the bindings were already cleared.
     */
    private SiteDetailActivity target;

    /**
     * Views carrying click listeners, held only so unbind can remove those listeners later.
     */
    private View view7f0b01ac, view7f0b046a, view7f0b046b, view7f0b0096;

    public SiteDetailActivity_ViewBinding(SiteDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public SiteDetailActivity_ViewBinding(final SiteDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if no view with this id exists under source or it is not
        // of the given class; the quoted text names the field in that error.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mtoolbar'", Toolbar.class);
        target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", ConstraintLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.iv_detail_tm = Utils.findRequiredViewAsType(source, R.id.iv_detail_tm, "field 'iv_detail_tm'", ImageView.class);
        target.iv_detail_icon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'iv_detail_icon'", ImageView.class);
        target.tv_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tv_detail_name'", TextView.class);
        target.tv_detail_fee = Utils.findRequiredViewAsType(source, R.id.tv_detail_fee, "field 'tv_detail_fee'", TextView.class);
        target.tv_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tv_detail_time'", TextView.class);
        target.tv_detail_location = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tv_detail_location'", TextView.class);
        target.tv_detail_distance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'tv_detail_distance'", TextView.class);
        target.tab_detail = Utils.findRequiredViewAsType(source, R.id.tab_detail, "field 'tab_detail'", TabLayout.class);
        target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
        target.re_detail_hor = Utils.findRequiredViewAsType(source, R.id.re_detail_hor, "field 're_detail_hor'", RecyclerView.class);
        // iv_collect is both a field and a click target, so it is found once untyped, then cast
        // for the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onclick'");
        target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        view7f0b01ac = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // being handled, then calls doClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.tipTag = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tipTag'", TagFlowLayout.class);
        target.edt_comment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edt_comment'", EditText.class);
        target.bottom_tool = Utils.findRequiredViewAsType(source, R.id.bottom_tool, "field 'bottom_tool'", RelativeLayout.class);
        // This view is a click target only, so no activity field is set; onclick gets the clicked
        // view and can tell the four targets apart by id.
        view = Utils.findRequiredView(source, R.id.tv_detail_cc, "method 'onclick'");
        view7f0b046a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail_daohang, "method 'onclick'");
        view7f0b046b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onclick'");
        view7f0b0096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SiteDetailActivity target = this.target;
        // Repeated unbind is treated as a caller error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call hits the guard above.
        this.target = null;

        // After this, code in the activity that touches these fields gets null, so it must not use
        // them once unbind has run.
        target.mAppBarLayout = null;
        target.mtoolbar = null;
        target.head_layout = null;
        target.mCollapsingToolbarLayout = null;
        target.iv_detail_tm = null;
        target.iv_detail_icon = null;
        target.tv_detail_name = null;
        target.tv_detail_fee = null;
        target.tv_detail_time = null;
        target.tv_detail_location = null;
        target.tv_detail_distance = null;
        target.tab_detail = null;
        target.vp_detail = null;
        target.re_detail_hor = null;
        target.iv_collect = null;
        target.tipTag = null;
        target.edt_comment = null;
        target.bottom_tool = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable.
        view7f0b01ac.setOnClickListener(null);
        view7f0b01ac = null;
        view7f0b046a.setOnClickListener(null);
        view7f0b046a = null;
        view7f0b046b.setOnClickListener(null);
        view7f0b046b = null;
        view7f0b0096.setOnClickListener(null);
        view7f0b0096 = null;
    }
}
