/*
 * Shows two pages in a ViewPager with matching tabs: a pull-to-refresh coupon list and a
 * pull-to-refresh charge-card list, each inflated from the same layout in initviewpager. Data
 * flows from CouponViewModel's LiveData into the two adapters through observers set up in
 * initData. Unbinding a card goes through MyViewModel, and a response code of "-1" reloads the
 * card list. mposition tracks the visible page, so each list observer shows the empty state only
 * for its own page. Both lists are requested again on every onResume, and the subtitle acts as a
 * button only on the card page.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.constant.Constant;
import com.android.library.loadsir.EmptyCallBack;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.CardAdapter;
import com.evlaVan.appmodule.ui.adapter.CouponListAdapter;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.RehargeCardData;
import com.evlaVan.appmodule.ui.bean.request.CouponRequest;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.viewmodule.CouponViewModel;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.kingja.loadsir.callback.SuccessCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseActivity<MyViewModel> {
    /**
     * Second view model, created in initView and bound to the base activity; it supplies both
     * lists, while mViewModel handles card unbinding.
     */
    private CouponViewModel couponViewModel;

    private CardAdapter cardAdapter;
    private PagerAdapter adapter;
    /**
     * Filter for the coupon query; the shown code never sets its fields, so the getters pass
     * whatever a fresh CouponRequest holds.
     */
    CouponRequest request;
    private CouponListAdapter couponListAdapter;
    private List<CouponData> mlist;
    private SmartRefreshLayout swipeLayout,swipeLayout2;
    /**
     * mposition is 0 for the coupon page and 1 for the card page.
     */
    private int page = 1, spage = 1, mposition = 0;
    private List<View> viewPages = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mycard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_sub_title.setText("");
        tv_sub_title.setClickable(false);
        setTVTitle("我的卡券", 0, 0);
        // request is created before initviewpager, whose coupon refresh listener reads it.
        if (request == null)
            request = new CouponRequest();
        mlist = new ArrayList<>();
        // initData and onResume dereference couponViewModel, so it has to be created before they
        // run.
        couponViewModel = this.VMProviders(this, CouponViewModel.class);
        this.bindViewModel(couponViewModel);
        initviewpager();

    }

    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;

    @Override
    protected void initData() {
        super.initData();
        // The coupon list drives the empty state only while page 0 is shown. For example, an empty
        // coupon list that arrives while the card page is visible shows the success state rather
        // than the empty one.
        couponViewModel.getCanUseCouponDataLiveData().observe(this, new Observer<List<CouponData>>() {
            @Override
            public void onChanged(List<CouponData> list) {
                if (list.size() == 0 && mLoadService != null && mposition == 0) {
                    mLoadService.showCallback(EmptyCallBack.class);
                } else {
                    mLoadService.showCallback(SuccessCallback.class);
                }
                couponListAdapter.setNewData(list);
                // Ends the refresh spinner started by autoRefresh or by a pull.
                swipeLayout.finishRefresh();
            }
        });
        couponViewModel.getRehargeCardLiveData().observe(this, new Observer<List<RehargeCardData>>() {
            @Override
            public void onChanged(List<RehargeCardData> list) {
                // Same rule for cards, tied to page 1, so an empty card list only shows the empty
                // state while the card page is visible.
                if (list.size() == 0 && mLoadService != null && mposition == 1) {
                    mLoadService.showCallback(EmptyCallBack.class);
                } else {
                    mLoadService.showCallback(SuccessCallback.class);
                }
                cardAdapter.setNewData(list);
                swipeLayout2.finishRefresh();
            }
        });

        mViewModel.getRemoveCardListData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse model) {
                // A code of "-1" reloads card page 1, and the new list reaches the card observer
                // above; any other code shows the response message in a short toast.
                if (StringUtils.isEquals("-1", model.getCode())) {
                    couponViewModel.loadChargeCardList(1);
                } else {
                    MToastUtils.ShortToast(model.getMessage());
                }
            }
        });

        // Extra "type" 2 opens on the card page; any other value opens on the coupon page. The
        // listener below is added after this, so mposition is set here when page 1 is
        // opened.
        if (bundle.getInt("type") == 2) {
            mposition = 1;
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

        // Reloads the list of the page just selected and records it in mposition. It runs
        // alongside the subtitle listener added in initviewpager, so both handle each page change.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageScrollStateChanged(int i) {
            }

            public void onPageSelected(int i) {
                mposition = i;
                switch (i) {
                    case 0:
                        couponViewModel.loadCanUseCouponList(request.getUseMoney(), "", request.getUseBizId(), request.getUseStationId());
                        break;
                    case 1:
                        couponViewModel.loadChargeCardList(1);
                        break;
                }
            }
        });
    }

    /**
     * Builds both pages as standalone views, wires their adapters and refresh handlers, then
     * attaches them to the ViewPager and TabLayout and names the two tabs.
     */
    private void initviewpager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the pager adapter adds and removes these views
        // itself.
        View couponView = inflater.inflate(R.layout.viewpager_account_white, null);
        RecyclerView recyclerview = couponView.findViewById(R.id.recyclerview);
        swipeLayout = couponView.findViewById(R.id.swipeLayout);
        swipeLayout.autoRefresh();
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(RefreshLayout refreshLayout) {
                couponViewModel.loadCanUseCouponList(request.getUseMoney(), "", request.getUseBizId(), request.getUseStationId());
            }
        });
        couponListAdapter = new CouponListAdapter(R.layout.coupon_list_item, "");
        // Load-more is off on both pages; each refresh reloads a list as a whole.
        swipeLayout.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(couponListAdapter);

        View chargingView = inflater.inflate(R.layout.viewpager_account_white, null);
        RecyclerView rechargingView = chargingView.findViewById(R.id.recyclerview);
        swipeLayout2 = chargingView.findViewById(R.id.swipeLayout);
        cardAdapter = new CardAdapter(R.layout.adapter_card);
        swipeLayout2.setEnableLoadMore(false);
        swipeLayout2.autoRefresh();
        swipeLayout2.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset to 1, so a pull always reloads the cards from the first page.
                page = 1;
                couponViewModel.loadChargeCardList(page);
            }
        });
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // item is final because the dialog listeners below capture it.
                final RehargeCardData item = (RehargeCardData) adapter.getItem(position);
                switch (view.getId()) {
                    // Unbinding asks for confirmation first. Only the confirm button sends the
                    // request, and its result arrives at the removeCardList observer in initData.
                    case R.id.tv_unbound:
                        CommonDialogView dialog = new CommonDialogView(MyCardActivity.this);
                        dialog.setContent("确定解绑吗？");
                        dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                mViewModel.unbindCard(item.getId());
                                dialog.dismiss();
                            }
                        });
                        dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    // Passes the card's id and "kh" value to ResetCardCodeActivity; when this
                    // screen comes back, onResume reloads the card list.
                    case R.id.tv_reset:
                        Intent intent = new Intent();
                        intent.setClass(MyCardActivity.this, ResetCardCodeActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("kh", item.getKh());
                        startActivityForResult(intent, Constant.REQUEST_CODE);
                        break;
                }
            }
        });
        rechargingView.setLayoutManager(new LinearLayoutManager(this));
        rechargingView.setAdapter(cardAdapter);
        viewPages.add(couponView);
        viewPages.add(chargingView);
        // Serves the two prebuilt views in order. isViewFromObject compares identity because
        // instantiateItem returns the view itself as the page key.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached and stays in viewPages, so instantiateItem can add the
                // same instance again.
                container.removeView(viewPages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewPages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(adapter);
        // Passing false stops the TabLayout from rebuilding its tabs when the adapter changes,
        // which would drop the texts set below.
        mTabLayout.setupWithViewPager(viewPager, false);
        String[] titles = new String[]{"优惠券", "充电卡"};
        // A limit of 2 keeps both pages attached, so each page's list and refresh state survive a
        // tab switch.
        viewPager.setOffscreenPageLimit(titles.length);
        for (int i = 0; i < titles.length; i++) {
            // getTabAt relies on setupWithViewPager having created one tab per page, two in all,
            // to match the two titles.
            mTabLayout.getTabAt(i).setText(titles[i]);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageScrollStateChanged(int i) {
            }

            // The subtitle is blank and unclickable on the coupon page and offers the add action
            // on the card page. initView sets the coupon-page state first, so both agree from the
            // start.
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        tv_sub_title.setText("");
                        tv_sub_title.setClickable(false);
                        break;
                    case 1:
                        tv_sub_title.setText("添加");
                        tv_sub_title.setClickable(true);
                        break;
                }
            }
        });
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @Override
    protected void onNetReload(View v) {
        // The reload button refetches both lists, whichever page is shown.
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponViewModel.loadChargeCardList(1);
                couponViewModel.loadCanUseCouponList(request.getUseMoney(), "", request.getUseBizId(), request.getUseStationId());
            }
        });
    }

    @Override
    protected View getLoadView() {
        return viewPager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are refetched on every return to this screen, so cards added in
        // AddCardActivity or changed in ResetCardCodeActivity appear without a manual pull.
        couponViewModel.loadCanUseCouponList(request.getUseMoney(), "", request.getUseBizId(), request.getUseStationId());
        couponViewModel.loadChargeCardList(1);
    }

    @OnClick(R.id.tv_sub_title)
    public void onclick(View v) {
        // Reachable only while the subtitle is clickable, which is only on the card page.
        startToActivity(AddCardActivity.class);
    }
}
