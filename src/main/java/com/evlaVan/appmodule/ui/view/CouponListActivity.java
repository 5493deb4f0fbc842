/*
 * Lists coupons in one of two modes, chosen by the "KEY" extra. Without a key, it shows coupons
 * usable for the CouponRequest passed as "DATA", or a default request with use type 2; these load
 * through CouponViewModel and are observed in initData. With a key, it fetches the user's own
 * coupons straight from ApiService using the stored USERID and the current page. Tapping a coupon
 * returns it to the caller and closes the screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.library.entity.BaseResult;
import com.android.library.mvvm.BaseWhiteListActivity;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.CouponListAdapter;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.request.CouponRequest;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.viewmodule.CouponViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListActivity extends BaseWhiteListActivity<CouponViewModel> {

    /**
     * A null or empty key selects usable-coupon mode; any non-empty value selects my-coupons mode
     * and is also passed to CouponListAdapter.
     */
    String key;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CouponListAdapter(R.layout.coupon_list_item,key);
    }

    CouponRequest request;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // bundle is the extras holder inherited from the base class; without it, key stays null
        // and the default request is used.
        if(bundle != null){
            request = bundle.getParcelable("DATA");
            key = bundle.getString("KEY");
        }

        // A missing "DATA" request falls back to use type 2, with money, business id and station
        // id left at CouponRequest's defaults.
        if(request == null){
            request = new CouponRequest();
            request.setUseType(2);
        }

        setTVTitle("优惠券",0,0);
    }



    @Override
    protected void initData() {
        super.initData();
        // Only usable-coupon mode observes the view model; my-coupons mode passes results to
        // setData directly from its subscriber.
        if(StringUtils.isEmpty(key)) {
            mViewModel.getCanUseCouponDataLiveData().observe(this, data -> setData(data));
        }
    }

    @Override
    protected void onNetReload(View v) {
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isEmpty(key)) {
                    // The use type becomes a string by concatenation, so 2 is sent as "2".
                    mViewModel.loadCanUseCouponList(request.getUseMoney(),""+request.getUseType(),request.getUseBizId(),request.getUseStationId());
                }else {
                    getRemoteData();
                }
            }
        });
    }

    @Override
    protected void getRemoteData() {
        if(StringUtils.isEmpty(key)) {
            mViewModel.loadCanUseCouponList(request.getUseMoney(), "" + request.getUseType(), request.getUseBizId(), request.getUseStationId());
        }else {
            String id = PreferencesUtils.getString(getApplicationContext(), "USERID");
            // The request goes through RetrofitUtils on the io_main schedulers, so setData runs on
            // the main thread.
            RetrofitUtils.getInstance().create(ApiService.class).getMyCouponList(id, page)
                    .compose(RxSchedulers.<BaseResult<List<CouponData>>>io_main())
                    .subscribe(new RxSubscriber<BaseResult<List<CouponData>>>() {
                        @Override
                        public void onSuccess(BaseResult<List<CouponData>> data) {
                            setData(data.getResult());
                        }
                    });
        }
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        CouponData item = (CouponData)adapter.getItem(position);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA",item);
        intent.putExtras(bundle);
        // -1 equals Activity.RESULT_OK; the caller reads the chosen coupon from the "DATA" extra.
        setResult(-1,intent);
        finish();

    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }
}
