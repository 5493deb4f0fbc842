/*
 * Lets the user search charging sites by keyword and keeps a comma-separated search history in
 * preferences under HISTORY. A search from the keyboard, or a tap on a history tag, sets the title
 * on a shared ChargeRequest, turns loadData on and triggers the base list refresh. getRemoteData
 * then calls the view model only while loadData is true. The view model's list results switch the
 * screen between the history panel (con_history) and the results panel (con_history2). Tapping a
 * result opens the site detail screen, and a row's navigation button offers the installed map
 * apps; both need login and otherwise send the user to login and close this screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.android.library.adapter.DialogListAdapter;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.entity.MultiItemData;
import com.android.library.mvvm.BaseListActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.HistoryTagAdapter;
import com.evlaVan.appmodule.ui.adapter.HomeAdapterV4;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.MapUtils;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

public class SiteSearchActivity extends BaseListActivity<SiteListModule> {
    @BindView(R.id.edt_home_search)
    EditText edt_home_search;

    @BindView(R.id.con_history)
    ConstraintLayout con_history;
    @BindView(R.id.tag_history)
    TagFlowLayout tag_history;

    @BindView(R.id.con_history2)
    ConstraintLayout con_history2;

    /**
     * Gate for fetching: it stays false until a search or tag tap, so refreshes before any search
     * fetch nothing. It also selects which toast an empty result shows.
     */
    private boolean loadData = false;

    /**
     * In-memory copy of the stored history that backs the tag adapter. It is filled once in
     * initView and emptied by the clear button; new searches write only to preferences, not to
     * this list.
     */
    private List<String> historylist = new ArrayList<>();

    private HistoryTagAdapter historyAdapter;

    DialogPlus dialog;

    @Nullable
    @Override
    protected BaseQuickAdapter createAdapter() {
        HomeAdapterV4 homeAdapter = new HomeAdapterV4(R.layout.adapter_site_v4);
        homeAdapter.setOnItemChildClickListener(onItemChildClickListener);
        return  homeAdapter;
    }

    /**
     * Search parameters shared by every fetch: the location from the launching bundle, the title
     * of the latest search, and the page number set just before each request.
     */
    ChargeRequest request;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sitesearch;
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        request = new ChargeRequest();
        // Bundle.getDouble returns 0.0 for a missing key, so a bundle without lat or lon leaves
        // that coordinate at 0.
        if (this.bundle != null) {
            request.setLat(this.bundle.getDouble("lat"));
            request.setLng(this.bundle.getDouble("lon"));
        }


        if (!StringUtils.isEmpty(PreferencesUtils.getString(this, "HISTORY"))) {
            String history = PreferencesUtils.getString(this, "HISTORY");
            // For a stored value "a,b," split yields ["a","b"], because String.split drops
            // trailing empty strings, so the final comma adds no blank tag.
            String[] list = history.split(",");
            for (int a = 0; a < list.length; a++) {
                historylist.add(list[a]);
            }

        }
        // Only the keyboard's search action is handled. A non-empty field consumes it by returning
        // true; an empty field shows a toast and falls through to return false.
        edt_home_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(getText(edt_home_search))) {
                    // loadData and the title are set before the refresh so that getRemoteData
                    // sends the new keyword.
                    loadData = true;
                    request.setTitle(getText(edt_home_search));
                    onRefresh(mSwipeRefreshLayout);
                    if (!StringUtils.isEmpty(PreferencesUtils.getString(this, "HISTORY"))) {
                        String history = PreferencesUtils.getString(this, "HISTORY");
                        String[] list = history.split(",");
                        // Exact-match check against every stored entry. For example, history
                        // "a,b," plus a search for "c" becomes "a,b,c,", while searching "a" again
                        // leaves it unchanged.
                        boolean isHave = false;
                        for (String s : list) {
                            if (TextUtils.equals(getText(edt_home_search), s)) {
                                isHave = true;
                            }
                        }
                        if (!isHave) {
                            history += getText(edt_home_search) + ",";
                            PreferencesUtils.putString(this, "HISTORY", history);

                        }
                    } else {
                        // The first entry is stored as "c," to keep the trailing-comma format that
                        // later appends rely on.
                        String history = getText(edt_home_search) + ",";
                        PreferencesUtils.putString(this, "HISTORY", history);

                    }

                    return true;
                } else {
                    MToastUtils.ShortToast("请输入关键字搜索");
                }
            }
            return false;
        });
        historyAdapter = new HistoryTagAdapter(this, historylist);
        tag_history.setAdapter(historyAdapter);
        tag_history.setOnTagClickListener(onTagClickListener);
    }

    /**
     * Re-runs a search with the tapped history word. position indexes historylist, which matches
     * the shown tags because the adapter was built from the same list.
     */
    TagFlowLayout.OnTagClickListener onTagClickListener = (view, position, parent) -> {
        request.setTitle(historylist.get(position));
        loadData = true;
        onRefresh(mSwipeRefreshLayout);
        return false;
    };

    @Override
    protected void initData() {
        super.initData();

        // Each result list decides which panel is visible: any rows hide the history and show the
        // results.
        mViewModel.getHomeSiteDataListData().observe(this, listBeans -> {
            if (listBeans.size() == 0) {
                // With a search active, an empty list means nothing more was found; it is still
                // passed to setData.
                if (loadData) {
                    MToastUtils.ShortToast("无更多相关站点");
                    setData(listBeans);
                } else {
                    // Without an active search, an empty result falls back to the history panel.
                    MToastUtils.ShortToast("没有找到相关站点");
                    loadData = false;
                    con_history.setVisibility(View.VISIBLE);
                    con_history2.setVisibility(View.GONE);
                }
            } else {
                loadData = true;
                con_history.setVisibility(View.GONE);
                con_history2.setVisibility(View.VISIBLE);
                setData(listBeans);
            }

        });

    }

    /**
     * Both ids share one handler, told apart by view id.
     */
    @OnClick({R.id.lin_history1, R.id.lin_searchback})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.lin_history1:
                // Clearing removes the stored history, resets loadData so nothing is fetched until
                // the next search, and refreshes the tags from the emptied list.
                PreferencesUtils.cleanString(this, "HISTORY", "");
                loadData = false;
                historylist.clear();
                historyAdapter.notifyDataChanged();
                break;
            case R.id.lin_searchback:
                finish();
                break;
        }
    }


    @Override
    protected void getRemoteData() {
        // Because loadData stays false until a search, request, which is first set in initView, is
        // not read by a fetch before a keyword exists. The base list's page is copied into it
        // before each call.
        if (loadData) {
            request.setPageNo(page);
            mViewModel.getHomeList(request, 10);
        }
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        // Logged-out users are sent to login and this screen is closed before any item data is
        // read.
        if(!LoginUtils.isLogined(this)){
            startToActivity(LoginActivity.class);
            finish();
            return;
        }
        // The detail screen receives both the site id under ID and the whole parcelable item under
        // DATA.
        HomeChargeData data = (HomeChargeData)adapter.getItem(position);
        Bundle bundle =new Bundle();
        bundle.putString("ID",data.getId());
        bundle.putParcelable("DATA",data);
        startToActivity(SiteDetailNewActivity.class,bundle);
    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is read before the login check, and only the tv_navigation child is acted
            // on.
            HomeChargeData data = (HomeChargeData) adapter.getItem(position);

            if(!LoginUtils.isLogined(SiteSearchActivity.this)){
                startToActivity(LoginActivity.class);
                finish();
                return;
            }

            switch (view.getId()) {
                case R.id.tv_navigation:
                    // When none of the checked map apps is installed, a toast is shown instead of
                    // the dialog.
                    if (MapUtils.isNoMap(SiteSearchActivity.this)) {
                        MToastUtils.ShortToast("App未安装");
                    } else {
                        LatLng AMapLatLng = new LatLng(data.getLat(), data.getLng());
                        String title = data.getTitle();

                        List<MultiItemData> list = new ArrayList<>();

                        // Each installed app adds an entry whose item type (1, 2 or 3) picks the
                        // launcher in the dialog callback. With only the second and third apps
                        // installed, for instance, positions 0 and 1 carry types 2 and 3, so
                        // dispatch goes by type and not by position.
                        if (MapUtils.haveBaiduMap(SiteSearchActivity.this))
                            list.add(new MultiItemData("百度地图", 1, 1));
                        if (MapUtils.haveGaodeMap(SiteSearchActivity.this))
                            list.add(new MultiItemData("高德地图", 2, 2));
                        if (MapUtils.haveTencentMap(SiteSearchActivity.this))
                            list.add(new MultiItemData("腾讯地图", 3, 3));

                        dialog = DialogPlus.newDialog(SiteSearchActivity.this)
                                .setAdapter(new DialogListAdapter(SiteSearchActivity.this, list))
                                .setOnItemClickListener((dialog, item, view1, position1) -> {
                                    MultiItemData itemData = list.get(position1);
                                    if (itemData.getItemType() == 1) {
                                        MapUtils.openBaiduMap(SiteSearchActivity.this, AMapLatLng, title);
                                    } else if (itemData.getItemType() == 2) {
                                        MapUtils.openGaodeMap(SiteSearchActivity.this, AMapLatLng, title);
                                    } else {
                                        MapUtils.openTencentMap(SiteSearchActivity.this, AMapLatLng, title);
                                    }
                                    dialog.dismiss();
                                }).setFooter(R.layout.dialog_list_bottom).setExpanded(false).create();
                        // The footer's tvText view closes the dialog without opening an app. It is
                        // looked up after create(), once the footer has been set on the dialog.
                        dialog.getFooterView().findViewById(R.id.tvText)
                                .setOnClickListener(view12 -> dialog.dismiss());
                        dialog.show();
                    }
                    break;
            }

        }
    };

    @Nullable
    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // Transparent, zero-size divider, so rows are separated only by their own layout.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_0)
                .build();
    }
}
