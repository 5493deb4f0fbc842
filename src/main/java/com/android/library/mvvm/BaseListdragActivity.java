/*
 * Provides a list activity that uses an XSwipeRefreshLayout and a draggable adapter whose own
 * load-more footer drives paging. Refreshing resets page to PAGE_START and calls getRemoteData,
 * and the adapter's load-more listener increments page before fetching. setData replaces or
 * appends rows, then tells the adapter whether more pages may exist by comparing the delivered
 * count with PAGE_SIZE. hideLoadingDialog stops only the refresh spinner; the footer is settled in
 * setData.
 */
package com.android.library.mvvm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.library.R;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.util.ListUtils;
import com.android.library.widget.XRecyclerView;
import com.android.library.widget.XSwipeRefreshLayout;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

public abstract class BaseListdragActivity<T extends BaseViewModel> extends BaseActivity<T> implements SwipeRefreshLayout.OnRefreshListener {

    protected XRecyclerView mRecyclerView;
    protected XSwipeRefreshLayout mSwipeRefreshLayout;
    protected BaseItemDraggableAdapter adapter;
    protected static final int PAGE_START = 1;
    protected static final int PAGE_SIZE = 10;
    /**
     * This class keeps no separate loaded-page counter. loadMoreListener increments this value in
     * place before each request.
     */
    protected int page = PAGE_START;
    private LinearLayout lin_back;
    private TextView tv_title;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        tv_title = findViewById(R.id.tv_title);
        lin_back = findViewById(R.id.lin_back);
        if(null!= lin_back){
            lin_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mRecyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = itemDecoration();
        if (null != decoration) {
            mRecyclerView.addItemDecoration(decoration);
        }
        // Nothing here starts a refresh automatically; the first fetch comes from initListData.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(isEnableRefresh());
    }


    @Override
    protected void initData() {
        super.initData();
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);
        }
        adapter = createAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
        // The adapter's load-more listener is attached only when isLoadMore is true, so otherwise
        // no footer request is made.
        if (isLoadMore()){
        adapter.setOnLoadMoreListener(loadMoreListener,mRecyclerView);
        }
    }

    @Override
    protected void initListData() {
        super.initListData();
        onRefresh();
    }

    protected abstract BaseItemDraggableAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract void getRemoteData();
    protected void setData(List<?> list) {
        // A null list counts as zero items.
        int listCount = null == list ? 0 : list.size();
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);
        }
        if (page == PAGE_START) {
            adapter.setNewData(list);
            if (ListUtils.listIsNull(list)) {
                setEmptyLoading();
            }
            // setRefreshEnd stops the spinner only when a first page arrives; later pages leave it
            // alone.
            mSwipeRefreshLayout.setRefreshEnd();
        } else if (listCount > 0) {
            adapter.addData(list);
        }
        if (isLoadMore()) {
            // With PAGE_SIZE 10, 7 items call loadMoreEnd(false), which marks the list as
            // finished, while 10 items call loadMoreComplete so the next scroll to the footer
            // requests page + 1. A final page of exactly 10 therefore costs one more request that
            // returns 0 items and then ends the list.
            if (listCount < PAGE_SIZE) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreComplete();
        }
    }

    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected void setTVTitle(String title, int subTitle, int colorTitle) {
       if (colorTitle!=0) {
           tv_title.setTextColor(colorTitle);
       }
        tv_title.setText(title);
    }
    protected LinearLayout getback() {
        return lin_back;
    }

    @Override
    public void onRefresh() {
        page = PAGE_START;
        // Shows the spinner even when the refresh was started from code rather than by a pull.
        mSwipeRefreshLayout.setRefreshing(true);
        getRemoteData();
    }

    /**
     * Advances the page before fetching, so the request made by getRemoteData asks for the next
     * page.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener=()->{
        page++;
        getRemoteData();
    };

    @Override
    protected View getLoadView() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // Only the refresh spinner is stopped here; the load-more footer is settled in setData.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshEnd();
        }
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        // The divider uses R.color.app_bg as its color and R.dimen.divider as its height.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.app_bg)
                .sizeResId(R.dimen.divider)
                .build();
    }

    /**
     * Relays item clicks to OnItemClickListenered, whose default does nothing.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            OnItemClickListenered(adapter, view, position);
        }
    };

    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {

    }
    //默认=true 可刷新
    public boolean isEnableRefresh(){
        return true;
    }

}
