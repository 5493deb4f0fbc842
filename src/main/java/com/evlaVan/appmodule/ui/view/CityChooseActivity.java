/*
 * Lets the user pick a city from a list and returns the choice to the caller. getRemoteData asks
 * CityModule for the cities, and the observer on getCityLiveData hands each result list to
 * setData. The public OnClickListener method sends the chosen city back and closes the screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.mvvm.BaseWhiteListActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.CityAdapter;
import com.evlaVan.appmodule.ui.bean.CityBean;
import com.evlaVan.appmodule.ui.viewmodule.CityModule;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CityChooseActivity extends BaseWhiteListActivity<CityModule> {

    /**
     * Returns false, so the whole list comes from the single getCity call and is not paged.
     */
    @Override
    protected boolean isLoadMore() {
        return false;
    }

    /**
     * Puts citycode, cityname, lat and lng into the result intent with RESULT_OK, then finishes. A
     * caller that started this screen for a result reads the city back under those four keys.
     */
    public void OnClickListener(String cityCode, String cityName,double lat,double lng) {
        Intent intent = new Intent();
        intent.putExtra("citycode", cityCode);
        intent.putExtra("cityname", cityName);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // A white divider sized dp_0 draws no visible separation between rows.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white).sizeResId(R.dimen.dp_0)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new CityAdapter(R.layout.adapter_city);
        return adapter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("城市选择",0,0);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getCityLiveData().observe(this, new Observer<CityBean>() {
            @Override
            public void onChanged(CityBean cityBean) {
                // Each emission replaces the shown list with getResult(). A null cityBean would
                // throw here.
                setData(cityBean.getResult());
            }
        });
    }

    @Override
    protected void getRemoteData() {
        mViewModel.getCity();
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }
}
