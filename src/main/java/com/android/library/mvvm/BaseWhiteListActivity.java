/*
 * Base list screen that pages remote data into a RecyclerView inside a pull-to-refresh layout.
 * initView finds the views and wires the refresh and load-more listeners, initData installs the
 * adapter from createAdapter, and initListData starts the first fetch through onRefresh.
 * Subclasses implement getRemoteData to request the page held in page and hand the results to
 * setData. setData then replaces or appends rows and closes the refresh and load-more indicators.
 * page is the page being requested, while loadedPage is the last page that setData accepted.
 */
package com.android.library.mvvm;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.R;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.util.ListUtils;
import com.android.library.widget.XRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.SuccessCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseWhiteListActivity<T extends BaseViewModel> extends BaseActivity<T> implements OnRefreshListener, OnLoadMoreListener {
    protected static final int PAGE_START = 1;
    protected static final int PAGE_SIZE = 10;

    protected XRecyclerView mRecyclerView;
    protected SmartRefreshLayout mSwipeRefreshLayout;
    private TextView tv_title;
    private LinearLayout lin_back;

    /**
     * Page number used by the next getRemoteData call; onRefresh sets it to PAGE_START and
     * onLoadMore sets it to loadedPage + 1.
     */
    protected int page = PAGE_START;
    /**
     * Only setData advances this, so a load-more that never reaches setData leaves it unchanged
     * and the next load-more asks for the same page again.
     */
    private int loadedPage = PAGE_START;

    protected BaseQuickAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.refresh_white_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        tv_title = findViewById(R.id.tv_title);
        lin_back = findViewById(R.id.lin_back);
        // The back row is optional in the layout; when present, a tap finishes the activity.
        if (lin_back != null) {
            lin_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mRecyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = itemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        //设置是否显示刷新动画和允许刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setEnableLoadMore(isLoadMore());
        // This is the View enable flag; onRefresh separately calls setEnableRefresh(true) on the
        // layout.
        mSwipeRefreshLayout.setEnabled(isEnableRefresh());
    }


    @Override
    protected void initData() {
        super.initData();
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);
        }
        // Needs mRecyclerView from initView; setData later works on this adapter field.
        adapter = createAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListData() {
        super.initListData();
        onRefresh(mSwipeRefreshLayout);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Worked example with PAGE_SIZE 10: a refresh returning 10 rows replaces the list and ends
     * both indicators normally. A load-more of page 2 returning 4 rows appends them and marks no
     * more data. A refresh returning 3 rows marks no more data on both refresh and load-more. A
     * null list counts as size 0.
     */
    protected void setData(List<?> listData) {
        int size = 0;
        if (listData != null) {
            size = listData.size();
        }
        loadedPage = page;
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);
        }
        // Only the first page replaces the adapter contents; later pages with rows are appended,
        // and an empty later page adds nothing.
        if (page == PAGE_START) {
            adapter.setNewData(listData);
            if (ListUtils.listIsNull(listData)) {
                setEmptyLoading();
            }
            if (isLoadMore() && size < PAGE_SIZE) {
                mSwipeRefreshLayout.finishRefreshWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishRefresh();
            }
        } else if (size > 0) {
            adapter.addData(listData);
        }
        // Every branch ends the load-more state, and a short last page also marks that no more
        // data remains.
        if (isLoadMore()) {
            if (size < PAGE_SIZE) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
            }
        } else {
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void setTVTitle(String title, int tvSize, int colorId) {
        // A colorId of 0 keeps the current text color; any other value goes straight to
        // setTextColor as a color value, not a resource id.
        if (colorId != 0) {
            tv_title.setTextColor(colorId);
        }
        tv_title.setText(title);
    }

    protected LinearLayout getback() {
        return lin_back;
    }

    protected abstract void getRemoteData();


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page; loadedPage keeps its old value until setData runs.
        page = PAGE_START;
        refreshLayout.setEnableRefresh(true);//启用刷新
        getRemoteData();
    }

    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isLoadMore()) {
            // Builds on loadedPage rather than page, so a page whose data never arrived is
            // requested again rather than skipped.
            page = loadedPage + 1;
            getRemoteData();
        }
    }

    /**
     * 加载是否展示加载更多
     */
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected View getLoadView() {
        return mSwipeRefreshLayout;
    }

    /**
     * 复写方法实现手动控制列表刷新和加载
     */
    @Override
    public void hideLoadingDialog() {
        // Also stops any refresh or load-more animation still running, covering requests that end
        // without calling setData.
        super.hideLoadingDialog();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        // The default divider is transparent with its size from R.dimen.divider, so it only adds
        // spacing between rows; an override returning null adds no decoration.
        return new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.divider)
                .build();
    }

    /**
     * 生成adapter
     */
    protected abstract BaseQuickAdapter createAdapter();


    /**
     * Forwards adapter item clicks to OnItemClickListenered, which does nothing unless a subclass
     * overrides it; initData attaches this listener to the adapter.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            OnItemClickListenered(adapter, view, position);
        }
    };

    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {

    }
}
