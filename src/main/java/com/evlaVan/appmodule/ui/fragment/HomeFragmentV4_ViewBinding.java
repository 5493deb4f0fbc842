/*
 * Connects views of the fragment's layout to HomeFragmentV4 fields and sends clicks on thirteen
 * views to its onclick method. The constructor looks each view up in the source view, assigns the
 * typed fields, and keeps every clickable view in its own member so unbind can detach the listener
 * later. unbind may run only once; it clears the fragment's view fields and every listener so
 * neither the fragment nor the views hold on to the other.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.an.anble.widget.MarqueeTextView;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.mview.HrLayout;
import com.youth.banner.Banner;

/**
 * Binds HomeFragmentV4's fields and its single click handler onclick, which tells the views apart by id.
 */
public class HomeFragmentV4_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released,
     * which is what unbind checks.
     */
    private HomeFragmentV4 target;

    /**
     * Each of these thirteen members keeps a view that got a click listener, including five that
     * have no field on the fragment, so unbind can still reach them to remove the listener.
     */
    private View mTvSiteCityView;
    private View mTvLabel1View;
    private View mTvLabel2View;
    private View mTvLabel3View;
    private View mTvLabel4View;
    private View mLinChooseView;
    private View mReView;
    private View mReChargeView;
    private View mEdtVsearchView;
    private View mTvMapView;
    private View mTvSiteSearchView;
    private View mLinHrView;
    private View mLinCloseView;

    /**
     * findRequiredView throws when an id is missing from source and uses the description string to
     * name the field or method in the message, so a layout that drops any of these ids fails at
     * bind time rather than later.
     */
    public HomeFragmentV4_ViewBinding(final HomeFragmentV4 target, View source) {
        this.target = target;

        // Reused for each clickable lookup so the same view can be cast into a fragment field and
        // also kept in its member.
        View view;
        // Views without a click handler are found and cast in one call and get no member, since
        // unbind only has to null the fragment field.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        // Views that are both fields and click targets are looked up untyped first and then cast
        // with castView, which throws if the type does not match, so the raw view can also be
        // stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_site_city, "field 'tv_site_city' and method 'onclick'");
        target.tv_site_city = Utils.castView(view, R.id.tv_site_city, "field 'tv_site_city'", TextView.class);
        mTvSiteCityView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the
        // main thread, so a fast double tap reaches onclick once; each listener here passes the
        // clicked view so onclick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // rv and hrLayout are bound without a listener from this class.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.hrLayout = Utils.findRequiredViewAsType(source, R.id.hrLayout, "field 'hrLayout'", HrLayout.class);
        // The four label views share this pattern and the same handler; onclick has to tell them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.tv_label1, "field 'tv_label1' and method 'onclick'");
        target.tv_label1 = Utils.castView(view, R.id.tv_label1, "field 'tv_label1'", TextView.class);
        mTvLabel1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label2, "field 'tv_label2' and method 'onclick'");
        target.tv_label2 = Utils.castView(view, R.id.tv_label2, "field 'tv_label2'", TextView.class);
        mTvLabel2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label3, "field 'tv_label3' and method 'onclick'");
        target.tv_label3 = Utils.castView(view, R.id.tv_label3, "field 'tv_label3'", TextView.class);
        mTvLabel3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label4, "field 'tv_label4' and method 'onclick'");
        target.tv_label4 = Utils.castView(view, R.id.tv_label4, "field 'tv_label4'", TextView.class);
        mTvLabel4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // Banner, marquee and banner container get fields only, so clicks on them are not routed
        // to onclick by this binding.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_marquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tv_marquee'", MarqueeTextView.class);
        target.re_banner = Utils.findRequiredViewAsType(source, R.id.re_banner, "field 're_banner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_choose, "field 'lin_choose' and method 'onclick'");
        target.lin_choose = Utils.castView(view, R.id.lin_choose, "field 'lin_choose'", LinearLayout.class);
        mLinChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // btn_status and tv_charge_info are only bound, so a tap on btn_status is not routed to
        // onclick from here.
        target.btn_status = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btn_status'", AppCompatButton.class);
        target.tv_charge_info = Utils.findRequiredViewAsType(source, R.id.tv_charge_info, "field 'tv_charge_info'", TextView.class);
        // re and re_charge are clickable containers; onclick receives the container itself as
        // clickedView.
        view = Utils.findRequiredView(source, R.id.re, "field 're' and method 'onclick'");
        target.re = Utils.castView(view, R.id.re, "field 're'", RelativeLayout.class);
        mReView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_charge, "field 're_charge' and method 'onclick'");
        target.re_charge = Utils.castView(view, R.id.re_charge, "field 're_charge'", RelativeLayout.class);
        mReChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // iv_close is bound without a listener, while lin_close further down is a click target.
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        // From here on the views are click targets only: the description names just the method and
        // the fragment gets no field for them.
        view = Utils.findRequiredView(source, R.id.edt_vsearch, "method 'onclick'");
        mEdtVsearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_map, "method 'onclick'");
        mTvMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_site_search, "method 'onclick'");
        mTvSiteSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_hr, "method 'onclick'");
        mLinHrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_close, "method 'onclick'");
        mLinCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the member is cleared so the fields can still be reset on it.
        HomeFragmentV4 target = this.target;
        // A second unbind throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field keeps the fragment from holding its views once the hierarchy is
        // gone.
        target.mapView = null;
        target.tv_site_city = null;
        target.rv = null;
        target.hrLayout = null;
        target.tv_label1 = null;
        target.tv_label2 = null;
        target.tv_label3 = null;
        target.tv_label4 = null;
        target.banner = null;
        target.tv_marquee = null;
        target.re_banner = null;
        target.lin_choose = null;
        target.btn_status = null;
        target.tv_charge_info = null;
        target.re = null;
        target.re_charge = null;
        target.iv_close = null;

        // Listeners are removed as well, because each anonymous listener holds the fragment as
        // target and the views would otherwise keep it reachable.
        mTvSiteCityView.setOnClickListener(null);
        mTvSiteCityView = null;
        mTvLabel1View.setOnClickListener(null);
        mTvLabel1View = null;
        mTvLabel2View.setOnClickListener(null);
        mTvLabel2View = null;
        mTvLabel3View.setOnClickListener(null);
        mTvLabel3View = null;
        mTvLabel4View.setOnClickListener(null);
        mTvLabel4View = null;
        mLinChooseView.setOnClickListener(null);
        mLinChooseView = null;
        mReView.setOnClickListener(null);
        mReView = null;
        mReChargeView.setOnClickListener(null);
        mReChargeView = null;
        // The five listener-only views are released the same way even though the fragment never
        // had fields for them.
        mEdtVsearchView.setOnClickListener(null);
        mEdtVsearchView = null;
        mTvMapView.setOnClickListener(null);
        mTvMapView = null;
        mTvSiteSearchView.setOnClickListener(null);
        mTvSiteSearchView = null;
        mLinHrView.setOnClickListener(null);
        mLinHrView = null;
        mLinCloseView.setOnClickListener(null);
        mLinCloseView = null;
    }
}
