/*
 * Provides the fragment version of the paged pull-to-refresh list, using a layout without a
 * toolbar. The setup is split by hook: initListView looks up the views, initView wires the refresh
 * listeners, and initData adds the decoration, layout manager and adapter. Both later hooks
 * dereference the views, so initListView must run first. Paging works as in the activity: page is
 * the page requested, loadedPage the last one delivered through setData, and setData replaces on
 * PAGE_START and appends otherwise. Long clicks are also relayed to an overridable hook.
 */
package com.android.library.mvvm;

import android.os.Bundle;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T extends BaseViewModel> extends BaseFragment<T> implements OnRefreshListener, OnLoadMoreListener {

    protected XRecyclerView mRecyclerView;
    protected SmartRefreshLayout mSwipeRefreshLayout;
    protected BaseQuickAdapter adapter;
    protected static final int PAGE_START = 1;
    protected static final int PAGE_SIZE = 10;
    protected int page = PAGE_START;
    /**
     * Set only in setData, so a load-more after a request that failed asks for the same page
     * again.
     */
    private int loadedPage = PAGE_START;
    protected TextView tv_sub_title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.refresh_recyclerview_without_toolbar;
    }

    @Override
    public void initListView(View view) {
        super.initListView(view);
        // The views are looked up inside the fragment's inflated view, not the activity.
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        tv_sub_title = view.findViewById(R.id.tv_sub_title);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This does not call super.initView, so it relies on mSwipeRefreshLayout already being set
        // by initListView.
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setEnableLoadMore(isLoadMore());
        mSwipeRefreshLayout.setEnabled(isEnableRefresh());
    }

    @Override
    public void initData() {
        // Unlike the activity version, this does not call super.initData.
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);
        }

        RecyclerView.ItemDecoration decoration = itemDecoration();
        if (null != decoration) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mRecyclerView.setLayoutManager(createLayoutManager());
        // The adapter exists only from here on, so setData must not be called before initData.
        adapter = createAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    protected abstract BaseQuickAdapter createAdapter();

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isLoadMore()) {
            // For example, after page 1 has been delivered, loadedPage is 1 and this requests page
            // 2.
            page = loadedPage + 1;
            getRemoteData();
        }
    }

    @Override
    protected void initListData() {
        super.initListData();
        // The first load resets to PAGE_START through onRefresh.
        onRefresh(mSwipeRefreshLayout);
    }

    protected TextView getSubTitle() {
        return tv_sub_title;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected abstract void getRemoteData();

    protected void setData(List<?> list) {
        // A null list counts as zero items. An empty first page shows the empty state, and an
        // empty later page only finishes the footer.
        int listCount = null == list ? 0 : list.size();
        // Recorded before any branch, so even an empty page counts as loaded and the next
        // load-more moves past it.
        loadedPage = page;
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);
        }
        if (page == PAGE_START) {
            adapter.setNewData(list);
            if (ListUtils.listIsNull(list)) {
                setEmptyLoading();
            }
            mSwipeRefreshLayout.finishRefresh();
        } else if (listCount > 0) {
            adapter.addData(list);
        }
        if (isLoadMore()) {
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    protected boolean isLoadMore() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = PAGE_START;
        refreshLayout.setEnableRefresh(true);
        getRemoteData();
    }

    @Override
    protected View getLoadView() {
        // The load state is applied to the recycler view here, not to the refresh layout as in the
        // activity.
        return mRecyclerView;
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // Guards calls that arrive before initListView has found the refresh layout.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        // Stops the header or footer when a request ended without reaching setData.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        // The divider takes its color from R.color.app_bg and its height from R.dimen.divider.
        return new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.app_bg)
                .sizeResId(R.dimen.divider)
                .build();
    }

    public List<String> getList() {
        // Returns a new list of the strings "0" to "9" on each call. Nothing in this class calls
        // it.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
        return list;
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            OnItemClickListenered(adapter, view, position);
        }
    };

    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Returning true marks the long press as handled, after relaying it to
     * OnItemLongClickListenered.
     */
    BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            OnItemLongClickListenered(adapter, view, position);
            return true;
        }
    };

    protected void OnItemLongClickListenered(BaseQuickAdapter adapter, View view, int position) {

    }

    //默认=true 可刷新
    public boolean isEnableRefresh() {
        return true;
    }

}
