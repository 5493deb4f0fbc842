/*
 * Shows the user's refunds as a paged list backed by WalletModule. The base list activity calls
 * getRemoteData with its page counter, and myRefundList fetches that page with an empty first
 * argument. The observed MyRefundBean is unwrapped to its list for setData. The reload button
 * repeats the same request for the current page.
 */
package com.evlaVan.appmodule.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.mvvm.BaseListActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.MyRefundAdapter;
import com.evlaVan.appmodule.ui.bean.MyRefundBean;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyRefundActivity extends BaseListActivity<WalletModule> {

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MyRefundAdapter(R.layout.adapter_myrefund);
    }

    @Override
    protected void onNetReload(View v) {
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page, so a failure on a later page is retried at that page
                // rather than from the start.
                mViewModel.myRefundList("", page);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的退款", 0, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getOrderrdListLiveData().observe(this, new Observer<MyRefundBean>() {
            @Override
            public void onChanged(MyRefundBean myRefundBean) {
                // Only getLists() reaches the adapter. Nothing else in MyRefundBean is used on
                // this screen.
                setData(myRefundBean.getLists());
            }
        });
    }

    @Override
    protected void getRemoteData() {
        // Same request as the reload button, with the page the base class has advanced to.
        mViewModel.myRefundList("",page);
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // Transparent dividers sized by dp_18 serve only as spacing between refund cards.
        return new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_18)
                .build();
    }
}
