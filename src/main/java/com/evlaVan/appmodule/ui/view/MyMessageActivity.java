/*
 * Lists the user's messages on a sliding list screen built on BaseListSlideActivity, which
 * supplies page, the refresh layout and setData. getRemoteData asks MyViewModel for the current
 * page, and the message-list LiveData hands each result's list to setData. Tapping an item's
 * lin_discollect child asks the view model to delete that message. Any BaseResult emission then
 * triggers a full refresh through onRefresh.
 */
package com.evlaVan.appmodule.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.MyMessageAdapter;
import com.evlaVan.appmodule.ui.bean.MessageItem;
import com.evlaVan.appmodule.ui.mview.BaseListSlideActivity;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyMessageActivity extends BaseListSlideActivity<MyViewModel> {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void onNetReload(View v) {
        // The reload button requests the current value of page rather than always the first page.
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { mViewModel.MyMessage(page); }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的消息", 0, 0);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        MyMessageAdapter adapter = new MyMessageAdapter(R.layout.adapter_mymessage);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // Transparent dividers sized by dp_18 serve as gaps between items.
        return new HorizontalDividerItemDecoration.Builder( this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_18).build();
    }

    @Override
    protected void getRemoteData() {
        mViewModel.MyMessage(page);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getMessageListData().observe(this, model -> {
            setData(model.getLists());
        });
        // Reloads on every BaseResult emission regardless of its content, so each delete is
        // followed by a refresh of the list.
        mViewModel.getBaseResult().observe(this, model -> {
            onRefresh(mSwipeRefreshLayout);
        });
    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            // The item is looked up by position when the click happens, so it matches the row
            // currently shown.
            final MessageItem item = (MessageItem) adapter.getItem(position);
            switch (view.getId()) {
                // Only the lin_discollect child is handled; clicks on other children do nothing.
                case R.id.lin_discollect:
                    mViewModel.deleteMessage(item.getId());
                    break;
            }
        }
    };
}
