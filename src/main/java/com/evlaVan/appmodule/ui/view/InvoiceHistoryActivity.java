/*
 * Lists past invoice applications on top of the inherited list screen. createAdapter builds the
 * adapter and also keeps it in a field. initData wires item clicks and the history LiveData. Each
 * delivered InvoiceHistoryBean has its lists handed to setData. getRemoteData asks WalletModule
 * for applicationHistory. A tap opens InvioceDescActivity with the tapped item's id. Load-more is
 * switched off in initView.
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
import com.evlaVan.appmodule.ui.adapter.InvoiceHistoryAdapter;
import com.evlaVan.appmodule.ui.bean.InvoiceHistoryBean;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class InvoiceHistoryActivity extends BaseListActivity<WalletModule> {


    /**
     * Assigned in createAdapter. initData dereferences it, so createAdapter must have run before
     * initData.
     */
    private InvoiceHistoryAdapter adapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("开票记录", 0, 0);
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter =  new InvoiceHistoryAdapter(R.layout.adapter_invoicehistory);
        return adapter;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched from the adapter passed to the callback and cast to the
                // history row type.
                InvoiceHistoryBean.ListsDTO listBean = (InvoiceHistoryBean.ListsDTO) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The "id" key must match the key InvioceDescActivity reads from its bundle.
                bundle.putString("id",listBean.getId());
                startToActivity(InvioceDescActivity.class,bundle);

            }
        });
        mViewModel.getHistoreListLiveDataLiveData().observe(this, new Observer<InvoiceHistoryBean>() {
            @Override
            public void onChanged(InvoiceHistoryBean invoiceHistoryBean) {
                setData(invoiceHistoryBean.getLists());
            }
        });
    }

    @Override
    protected void getRemoteData(){
        mViewModel.applicationHistory();
    }


    /**
     * A transparent divider sized by dp_18 draws nothing visible and only leaves a gap between
     * rows.
     */
    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_18)
                .build();
    }
}
