/*
 * Shows the user's saved charging sites as a paged list fed by CollectionViewModel, and lets them
 * open a site's details or start navigation in an installed map app. getRemoteData and the reload
 * button both ask the view model for the current page. initData observes two LiveData streams: the
 * list stream goes to setData, and the base-result stream confirms a removal and refreshes the
 * list. Tapping an item opens SiteDetailNewActivity. Tapping the navigation child view opens a
 * dialog that lists only the map apps found on the device.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.android.library.adapter.DialogListAdapter;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.constant.Constant;
import com.android.library.entity.MultiItemData;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.HomeAdapterV4;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.mview.BaseListSlideActivity;
import com.evlaVan.appmodule.ui.utils.MapUtils;
import com.evlaVan.appmodule.ui.viewmodule.CollectionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseListSlideActivity<CollectionViewModel> {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onNetReload(View v) {
        // The reload button sits in the error view handed in by the base class. It retries the
        // same page number, so a failure on page 3 reloads page 3 and does not restart the list.
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.loadCollectionList(page);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的收藏",0,0);
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        // The cast needs every adapter item to be a HomeChargeData. The detail screen receives the
        // id under Constant.ID and the whole parcelled item under Constant.DATA.
        HomeChargeData data = (HomeChargeData)adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ID, data.getId());
        bundle.putParcelable(Constant.DATA, data);
        startToActivity(SiteDetailNewActivity.class, bundle);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        HomeAdapterV4 adapter = new HomeAdapterV4(R.layout.adapter_site_v4_2);
        // Child-view clicks, such as the navigation button, go to onItemChildClickListener below,
        // which reacts only to tv_navigation.
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // The divider is transparent and zero-sized, so rows touch with no visible separator while
        // the base class still gets a decoration.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_0)
                .build();
    }

    @Override
    protected void getRemoteData() {
        mViewModel.loadCollectionList(page);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getCollectionListData().observe(this, collectionBeanList -> {
            setData(collectionBeanList);
        });
        // Every emission of the base result is treated as a successful removal from favourites: a
        // toast shows and onRefresh reloads the list so the removed site disappears.
        mViewModel.getBaseResult().observe(this, result -> {
            MToastUtils.ShortToast("取消收藏成功");
            onRefresh(mSwipeRefreshLayout);
        });
    }

    /**
     * Holds the latest map-chooser dialog so the footer's close handler can dismiss it; each
     * navigation tap builds a new dialog and replaces it.
     */
    private DialogPlus dialog;
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            HomeChargeData chargeData = (HomeChargeData) adapter.getItem(position);
            if(view.getId() == R.id.tv_navigation){
                // When MapUtils reports no map app, a toast is shown and no dialog opens.
                if(MapUtils.isNoMap(CollectionActivity.this)){
                    MToastUtils.ShortToast("App未安装");
                    return;
                }
                LatLng  endPoint = new LatLng(chargeData.getLat(),chargeData.getLng());
                String title = chargeData.getTitle();

                // Each entry's item type is the code the click handler switches on: 1 opens Baidu,
                // 2 opens Gaode, 3 opens Tencent. Rows follow insertion order, so with only Gaode
                // and Tencent installed, row 0 has type 2 and row 1 has type 3.
                List<MultiItemData> dataList = new ArrayList<MultiItemData>();
                if(MapUtils.haveBaiduMap(CollectionActivity.this)){
                    dataList.add(new MultiItemData("百度地图",1,1));
                }
                if(MapUtils.haveGaodeMap(CollectionActivity.this)){
                    dataList.add(new MultiItemData("高德地图",2,2));
                }
                if(MapUtils.haveTencentMap(CollectionActivity.this)){
                    dataList.add(new MultiItemData("腾讯地图",3,3));
                }

                dialog = DialogPlus.newDialog(CollectionActivity.this)
                        .setAdapter(new DialogListAdapter(CollectionActivity.this,dataList))
                        .setOnItemClickListener(((dialog, item, v, position1) -> {
                            // position1 indexes dataList directly, which works because the
                            // DialogListAdapter was built from that same list.
                            MultiItemData data = dataList.get(position1);
                            if(data.getItemType() == 1){
                                MapUtils.openBaiduMap(CollectionActivity.this,endPoint,title);
                            }else if(data.getItemType() == 2){
                                MapUtils.openGaodeMap(CollectionActivity.this,endPoint,title);
                            }else{
                                MapUtils.openTencentMap(CollectionActivity.this,endPoint,title);
                            }
                            dialog.dismiss();

                        }))
                        .setFooter(R.layout.dialog_list_bottom)
                        .setExpanded(false)
                        .create();

                // The footer layout dialog_list_bottom must contain a view with id tvText, or the
                // setOnClickListener call below fails on null; that view acts as the cancel
                // button.
                View footerView = dialog.getFooterView();
                View tvText = footerView.findViewById(R.id.tvText);
                tvText.setOnClickListener(view1 -> dialog.dismiss());
                dialog.show();
            }
        }
    };

    /**
     * The click is wired through CollectionActivity_ViewBinding. For iv_sub_title the handler only
     * shows a placeholder toast.
     */
    @OnClick({R.id.iv_sub_title})
    public void onclick(View view){
        if(view.getId() == R.id.iv_sub_title){
            MToastUtils.ShortToast("API待开发");
        }
    }
}
