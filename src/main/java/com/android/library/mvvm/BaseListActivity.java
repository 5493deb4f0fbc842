/*
 * Provides a base activity for a paged, pull-to-refresh list: a SmartRefreshLayout wrapped around
 * an XRecyclerView, with this class as its refresh and load-more listener. Subclasses fetch data
 * in getRemoteData for the current value of page, then pass the result to setData. setData
 * replaces the adapter contents on PAGE_START and appends on later pages, then stops the header or
 * footer. page is the page being requested, while loadedPage is the last page that setData
 * accepted, so load-more advances from data that actually arrived.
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

public abstract class BaseListActivity<T extends BaseViewModel> extends BaseActivity<T> implements OnRefreshListener, OnLoadMoreListener {

    protected XRecyclerView mRecyclerView;
    protected SmartRefreshLayout mSwipeRefreshLayout;
    protected BaseQuickAdapter adapter;
    protected static final int PAGE_START = 1;
    protected static final int PAGE_SIZE = 10;
    /**
     * The page being requested. onRefresh resets it to PAGE_START and onLoadMore sets it to
     * loadedPage + 1; getRemoteData implementations read it.
     */
    protected int page = PAGE_START;
    /**
     * Updated only in setData. If a request for page 3 never reaches setData, this stays 2, and
     * the next load-more asks for page 3 again rather than page 4.
     */
    private int loadedPage = PAGE_START;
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
        // Not every layout has a back button, so the click handler is attached only when one was
        // found.
        if(null!= lin_back){
            lin_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The layout manager and decoration come from overridable hooks; an itemDecoration
        // override that returns null adds no decoration.
        mRecyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = itemDecoration();
        if (null != decoration) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        // Load-more and pull-to-refresh are toggled separately, from isLoadMore and
        // isEnableRefresh.
        mSwipeRefreshLayout.setEnableLoadMore(isLoadMore());
        mSwipeRefreshLayout.setEnabled(isEnableRefresh());
    }


    @Override
    protected void initData() {
        super.initData();
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);
        }
        // The adapter is created here, so setData and the click relay depend on initData having
        // run first.
        adapter = createAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListData() {
        super.initListData();
        // The first fetch goes through onRefresh, so it always starts at PAGE_START.
        onRefresh(mSwipeRefreshLayout);
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract void getRemoteData();
    protected void setData(List<?> list) {
        // A null list counts as zero items. For example, page 1 with an empty list clears the
        // adapter, shows the empty state and finishes the refresh. Page 2 with an empty list adds
        // nothing and only finishes the footer.
        int listCount = null == list ? 0 : list.size();
        loadedPage = page;
        // The success state is shown on every delivery. On an empty first page, setEmptyLoading
        // replaces it immediately afterwards.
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
        // The footer is finished only when load-more is enabled, because with isLoadMore false it
        // never starts.
        if (isLoadMore()) {
            mSwipeRefreshLayout.finishLoadMore();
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
    public void onRefresh(RefreshLayout refreshLayout) {
        page = PAGE_START;
        refreshLayout.setEnableRefresh(true);
        getRemoteData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isLoadMore()) {
            // Counting from loadedPage means that after page 2 is delivered, the next request is
            // page 3 whatever page currently holds.
            page = loadedPage + 1;
            getRemoteData();
        }
    }

    @Override
    protected View getLoadView() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // Stops the header or footer when a request ended without reaching setData.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        // Gives a transparent gap of R.dimen.divider between rows.
        return new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.divider)
                .build();
    }

    /**
     * Relays item clicks to OnItemClickListenered, which subclasses override. The default does
     * nothing.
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
