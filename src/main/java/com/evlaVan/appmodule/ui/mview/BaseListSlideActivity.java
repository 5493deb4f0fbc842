/*
 * Base activity for a paged list shown in a SlideRecyclerView inside a SmartRefreshLayout.
 * Subclasses supply the adapter and getRemoteData, which fetches the page numbered by `page`, and
 * fetched rows reach the adapter through setData. A pull to refresh resets `page` to 1, and
 * load-more asks for the page after the last one delivered. setData replaces the list on page 1,
 * appends on later pages and closes the refresh or load-more indicator. The adapter is created in
 * initData, so setData relies on initData having already run.
 */
package com.evlaVan.appmodule.ui.mview;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.R;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.mvvm.BaseActivity;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.SuccessCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 侧滑删除
 */
public abstract class BaseListSlideActivity<T extends BaseViewModel> extends BaseActivity<T> implements OnRefreshListener, OnLoadMoreListener {

    protected static final int PAGE_SIZE = 10;
    protected static final int PAGE_START = 1;
    /**
     * `page` is the page being requested, while loadedPage changes only in setData. If no data
     * arrives for page 4 after page 3 loaded, the next load-more asks for page 4 again instead of
     * page 5.
     */
    protected     int                               page               = PAGE_START;
    private       int                               loadedPage         = PAGE_START;
    protected     SlideRecyclerView                 mRecyclerView;
    protected     SmartRefreshLayout                mSwipeRefreshLayout;
    protected     BaseQuickAdapter                  adapter;
    private       LinearLayout                      lin_back;
    private       TextView                          tv_title;
    /**
     * Taps are forwarded to the OnItemClickListenered hook, which does nothing unless a subclass
     * overrides it.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            OnItemClickListenered(adapter, view, position);
        }
    };


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView=(SlideRecyclerView)findViewById(R.id.recyclerview);
        mSwipeRefreshLayout =(SmartRefreshLayout) findViewById(R.id.swipeLayout);
        tv_title = findViewById(R.id.tv_title);
        lin_back = findViewById(R.id.lin_back);
        // The layout may lack a back button, so it is wired only when found.
        if (lin_back != null) {
            lin_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mRecyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = itemDecoration();
        if (itemDecoration != null) mRecyclerView.addItemDecoration(itemDecoration);
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        // The isEnableRefresh hook lets a subclass switch the refresh layout off, and it defaults
        // to true.
        mSwipeRefreshLayout.setEnabled(isEnableRefresh());
    }

    @Override
    protected void initData() {
        super.initData();
        if (mLoadService != null)
            mLoadService.showCallback(SuccessCallback.class);
        adapter = createAdapter();
        // The adapter only exists from here on, so calling setData before initData would find it
        // null.
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListData() {
        super.initListData();
        // Calling onRefresh directly resets `page` to PAGE_START and starts the first fetch
        // without waiting for a pull gesture.
        onRefresh(mSwipeRefreshLayout);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected void setData(List<?> paramList) {
        // A null list counts as size 0. On page 1 it is still passed to setNewData and then shows
        // the empty state, while on a later page nothing is appended.
        int size = paramList == null ? 0 : paramList.size();
        loadedPage = page;
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);
        }
        // For example, page 1 with no rows clears the list and shows the empty view, while page 3
        // with 5 rows appends them after the rows already shown.
        if (page == PAGE_START) {
            adapter.setNewData(paramList);
            if (ListUtils.listIsNull(paramList)) setEmptyLoading();
            mSwipeRefreshLayout.finishRefresh();
        } else if (size > 0) {
            adapter.addData(paramList);
        }
        // When a subclass returns false from isLoadMore, a running load-more is not finished here,
        // but hideLoadingDialog still ends it.
        if (isLoadMore())
            mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    protected void setTVTitle(String title, int resID, int color) {
        // A color of 0 keeps the title's current text color.
        if (color != 0)
            tv_title.setTextColor(color);
        tv_title.setText(title);
    }

    protected LinearLayout getback() {
        return lin_back;
    }

    @Override
    protected View getLoadView() {
        return mSwipeRefreshLayout;
    }

    /**
     * 隐藏刷新
     */
    @Override
    public void hideLoadingDialog() {
        // Ending the loading state also stops any running refresh or load-more animation, so a
        // fetch that ends without setData does not leave a spinner showing.
        super.hideLoadingDialog();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = PAGE_START;
        refreshLayout.setEnableRefresh(true);
        getRemoteData();
    }

    public boolean isEnableRefresh() {
        return true;
    }

    protected abstract void getRemoteData();


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more counts from the last page delivered, not from `page`, which may point at a
        // page that never arrived.
        page = loadedPage + 1;
        getRemoteData();
    }

    protected boolean isLoadMore() {
        return true;
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.app_bg)
                .sizeResId(R.dimen.divider)
                .build();
    }

    /**
     * A no-op by default, so subclasses override it to react to item taps.
     */
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {

    }
}
