/*
 * Lists the user's VIP entries on a list base class. getRemoteData requests the data through
 * getvip, and initData's LiveData observer passes each list to setData for the adapter.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;

import com.android.library.mvvm.BaseWhiteListActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.MyVipAdapter;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * desc: VIP 页面
 */
public class VipActivity extends BaseWhiteListActivity<MyViewModel> {

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MyVipAdapter(R.layout.adapter_vip);
    }

    @Override
    protected void onNetReload(View v) {
        // The reload button in the network-error view repeats the same request, and its result
        // arrives through the observer set in initData.
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.getvip("");
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的VIP", 0, 0);
        // Load-more is turned off, so the list is filled by a single request with no paging.
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getVipListData().observe(this, list -> setData(list));
    }

    @Override
    protected void getRemoteData() {
        mViewModel.getvip("");
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }
}
