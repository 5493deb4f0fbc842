/*
 * Attaches a MineFragmentV4 to its inflated layout. The constructor looks up each view by id,
 * stores the typed ones in the fragment's fields, and routes clicks from nine views to the
 * fragment's single onclick method through debouncing listeners. The clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners later. Construction must
 * happen before the fragment reads those fields. unbind may run only once, and after it every
 * field it touched is null.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.evlaVan.appmodule.R;
import com.youth.banner.Banner;

public class MineFragmentV4_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as released,
     * and unbind checks it to refuse a second call.
     */
    private MineFragmentV4 target;

    /**
     * These hold the views that were given click listeners, only so that unbind can remove those
     * listeners; views bound purely as fields are not kept here.
     */
    private View mTvMineLoginView;
    private View mTvExitView;
    private View mConMineView;
    private View mLinWalletView;
    private View mLinOrderView;
    private View mLinCouponsView;
    private View mLinFpView;
    private View mIvKefuView;
    private View mIvSetView;

    public MineFragmentV4_ViewBinding(final MineFragmentV4 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted string names the field or method in that error message.
        target.re_mine_menu = Utils.findRequiredViewAsType(source, R.id.re_mine_menu, "field 're_mine_menu'", RecyclerView.class);
        target.re_mine_menu2 = Utils.findRequiredViewAsType(source, R.id.re_mine_menu2, "field 're_mine_menu2'", RecyclerView.class);
        // The login view fills the tv_mine_nickname field and also takes clicks, so it is found
        // once and then cast and given a listener through the same reference.
        view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'tv_mine_nickname' and method 'onclick'");
        target.tv_mine_nickname = Utils.castView(view, R.id.tv_mine_login, "field 'tv_mine_nickname'", TextView.class);
        mTvMineLoginView = view;
        // The debouncing listener suppresses rapid repeat clicks and passes the tapped view on, so
        // the one onclick method receives whichever of the nine views was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.tv_mine_phone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tv_mine_phone'", TextView.class);
        target.iv_mine_person = Utils.findRequiredViewAsType(source, R.id.iv_mine_person, "field 'iv_mine_person'", ImageView.class);
        target.iv_mine_head = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'iv_mine_head'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onclick'");
        target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
        mTvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // From here on the views have no field in the fragment and only their click is bound, so
        // each is looked up with findRequiredView and kept here for unbind.
        view = Utils.findRequiredView(source, R.id.con_mine, "method 'onclick'");
        mConMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_wallet, "method 'onclick'");
        mLinWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_order, "method 'onclick'");
        mLinOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_coupons, "method 'onclick'");
        mLinCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_fp, "method 'onclick'");
        mLinFpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onclick'");
        mIvKefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set, "method 'onclick'");
        mIvSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before any cleanup makes a second unbind
        // throw instead of repeating the work.
        MineFragmentV4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops it from holding the old view tree once its
        // layout is gone.
        target.re_mine_menu = null;
        target.re_mine_menu2 = null;
        target.tv_mine_nickname = null;
        target.tv_mine_phone = null;
        target.iv_mine_person = null;
        target.iv_mine_head = null;
        target.tv_exit = null;
        target.banner = null;

        // Removing each listener matters because every listener captures target; a view outliving
        // the binding would otherwise keep the fragment reachable and still forward clicks to it.
        mTvMineLoginView.setOnClickListener(null);
        mTvMineLoginView = null;
        mTvExitView.setOnClickListener(null);
        mTvExitView = null;
        mConMineView.setOnClickListener(null);
        mConMineView = null;
        mLinWalletView.setOnClickListener(null);
        mLinWalletView = null;
        mLinOrderView.setOnClickListener(null);
        mLinOrderView = null;
        mLinCouponsView.setOnClickListener(null);
        mLinCouponsView = null;
        mLinFpView.setOnClickListener(null);
        mLinFpView = null;
        mIvKefuView.setOnClickListener(null);
        mIvKefuView = null;
        mIvSetView.setOnClickListener(null);
        mIvSetView = null;
    }
}
