/*
 * Lists promotional news items in a white-styled list and opens a tapped item's link in
 * WebViewActivity. Paging comes from the base class, which calls getRemoteData with page.
 * loadNewsList results flow back through getNewsListData into setData.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseWhiteListActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.NewsAdapter;
import com.evlaVan.appmodule.ui.bean.NewsData;
import com.evlaVan.appmodule.ui.viewmodule.NewsViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class NewsActivity extends BaseWhiteListActivity<NewsViewModel> {

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NewsAdapter(R.layout.item_news);
    }

    @Override
    public void initData() {
        super.initData();
        setTVTitle("优惠活动", 0, 0);

        mViewModel.getNewsListData().observe(this, data -> setData(data));
    }

    @Override
    protected void getRemoteData() {
        // With no stored USERID nothing is requested, so the list is never filled.
        if (StringUtils.isNotEmpty(PreferencesUtils.getString(this, "USERID")))
            mViewModel.loadNewsList(page);
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        NewsData data = (NewsData) adapter.getItem(position);
        // Tapping an item whose URL is empty does nothing.
        if (!StringUtils.isEmpty(data.getUrl())) {
            WebData webData = new WebData();
            webData.setTitle(data.getTitle());
            webData.setUrl(data.getUrl());//h5地址
            Bundle bundle = new Bundle();
            // WebViewActivity receives the title and URL together as a Parcelable WebData under
            // the key DATA.
            bundle.putParcelable("DATA", webData);
            startToActivity(WebViewActivity.class, bundle);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // A white divider of dp_0 size keeps the items flush against each other.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.dp_0)
                .build();
    }

    /**
     * Returns the white color resource the base class uses for the immersion bar, matching the
     * page background.
     */
    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }
}
