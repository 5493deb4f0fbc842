/*
 * Lists the user's charge reservations through BaseListActivity, with paging turned off on both
 * the adapter and the refresh layout. getRemoteData and the reload button both call
 * myOrderChargeList, and the list LiveData feeds setData. In each row, the cancel view calls
 * removeReserveCharge; a success reply refreshes the list and a failure shows the server message.
 * The edit view opens EditOrderChargeActivity with the row's bean and request code 1001, and a
 * RESULT_OK return for that code refreshes the list.
 */
package com.evlaVan.appmodule.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.android.library.entity.BaseResult;
import com.android.library.mvvm.BaseListActivity;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.OrderChargeAdapter;
import com.evlaVan.appmodule.ui.bean.OrderChargeBean;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OrderChargeListActivity extends BaseListActivity<MyViewModel> {

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {

        OrderChargeAdapter orderChargeAdapter = new OrderChargeAdapter(R.layout.adaptet_ordercharge);

        orderChargeAdapter.setEnableLoadMore(false);

        // Row buttons are handled by onItemChildClickListener, not by item clicks.
        orderChargeAdapter.setOnItemChildClickListener(onItemChildClickListener);

        return orderChargeAdapter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的预约",0,0);

        mSwipeRefreshLayout.setEnableLoadMore(false);
    }


    @Override
    protected void onNetReload(View v) {
        // Hooks the reload button inside the error view to fetch the list again.
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.myOrderChargeList();
            }
        });
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter a, View v, int p) {
        super.OnItemClickListenered(a, v, p);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001: returned from EditOrderChargeActivity
        if (resultCode==Activity.RESULT_OK && requestCode==1001){
            onRefresh(mSwipeRefreshLayout);
        }

    }

    /**
     * Both checks run on each click, but one view id can match only one branch. The item is cast
     * to OrderChargeBean, so the adapter must hold only that type.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        OrderChargeBean bean = (OrderChargeBean) adapter.getItem(position);

        if (view.getId()== R.id.tv_cancle){
            mViewModel.removeReserveCharge(bean.getId());
        }
        if (view.getId()== R.id.tv_edit){
            Bundle bundle = new Bundle();
            bundle.putParcelable("DATA",(OrderChargeBean)adapter.getItem(position));
            OrderChargeListActivity.this.startToActivity(EditOrderChargeActivity.class, bundle, 1001);
        }
    };


    @Override
    protected void initData() {
        super.initData();

        mViewModel.getOrderChargeListData();

        mViewModel.getOrderChargeListData().observe(this, new Observer<List<OrderChargeBean>>() {
            @Override
            public void onChanged(List<OrderChargeBean> orderChargeBeans) {
                // Each emission replaces the list shown with the new one.
                setData(orderChargeBeans);
            }
        });

        mViewModel.getRemoveChargeData().observe(this, new Observer<BaseResult>() {
            @Override
            public void onChanged(BaseResult baseResult) {
                if (baseResult.isSuccess()){
                    // After a successful cancel the whole list is fetched again, not just the row
                    // removed.
                    onRefresh(mSwipeRefreshLayout);
                }else {
                    MToastUtils.ShortToast(baseResult.getMsg());
                }
            }
        });

    }

    @Override
    protected void getRemoteData() {
        mViewModel.myOrderChargeList();
    }

}
