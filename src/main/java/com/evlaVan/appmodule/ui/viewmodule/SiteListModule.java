/*
 * Fetches charging-site, station, banner, home, sign-in and QR-scan data for the home and station
 * screens. Each load method builds an ApiService call, applies RxSchedulers.io_main and subscribes
 * an RxSubscriber. That subscriber's callbacks publish the unwrapped result on the matching
 * LiveData, call complete(), or toast the failure message. Views get each LiveData through its
 * getter and observe it, so a request's result only reaches observers registered on that same
 * instance. The QR flow chains two requests and keeps the scanned gun id and order id in fields
 * between them. When station or QR requests fail with the not-logged-in message, LoginActivity is
 * opened.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Event;
import com.android.library.entity.BaseResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.GsonUtils;
import com.android.library.util.ListUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.exception.ApiException;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.MApplication;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.AppUpdateBean;
import com.evlaVan.appmodule.ui.bean.BannerData;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.HomeData;
import com.evlaVan.appmodule.ui.bean.PillarDetailResult;
import com.evlaVan.appmodule.ui.bean.ReadyChargeData;
import com.evlaVan.appmodule.ui.bean.ScanData;
import com.evlaVan.appmodule.ui.bean.SignData;
import com.evlaVan.appmodule.ui.bean.SignJsonData;
import com.evlaVan.appmodule.ui.bean.StationInfoData;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class SiteListModule extends BaseViewModel {
    /**
     * Each LiveData here starts null and is created by its getter on first use; every callback in
     * this class publishes through the getter, so a response arriving before any view subscribed
     * still finds an instance.
     */
    private MutableLiveData<List<HomeChargeData>> mHomeSiteListLiveData = null;
    private MutableLiveData<StationInfoData> mStationInfoLiveData = null;
    private MutableLiveData<PillarDetailResult> mReadyChargeData = null;
    private MutableLiveData<List<BannerData>> mBannerLiveData = null;
    private MutableLiveData<HomeData> mHomeDataLiveData = null;
    private MutableLiveData<SignJsonData> mSignDataLiveData = null;
    private MutableLiveData<ReadyChargeData> mQrCodeScanLiveData = null;
    //升级接口
    private MutableLiveData<BaseResult<AppUpdateBean>> mAppUpdateLiveData = null;
    /**
     * Built once in the constructor from the shared Retrofit instance and reused by every request
     * of this view model.
     */
    private ApiService apiService;
    /**
     * Snapshot of the stored USERID taken at construction; loadSignData instead rereads the
     * preference each time it runs.
     */
    private String mUserID;
    private Application application;

    public SiteListModule(Application application) {
        super(application);
        // Kept so AppUpdate can read the stored "APP" preference when it is called.
        this.application = application;
        mUserID = PreferencesUtils.getString(application, "USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }


    /**
     * Holds the whole BaseResult rather than just the AppUpdateBean, so observers can inspect the
     * response wrapper as well as the payload.
     */
    public MutableLiveData<BaseResult<AppUpdateBean>> getAppUpdateDataListData() {
        if (mAppUpdateLiveData == null) {
            mAppUpdateLiveData = new MutableLiveData<>();
        }
        return mAppUpdateLiveData;
    }

    public MutableLiveData<List<HomeChargeData>> getHomeSiteDataListData() {
        if (mHomeSiteListLiveData == null) {
            mHomeSiteListLiveData = new MutableLiveData<>();
        }
        return mHomeSiteListLiveData;
    }

    public MutableLiveData<StationInfoData> getStationInfoLiveData() {
        if (mStationInfoLiveData == null) {
            mStationInfoLiveData = new MutableLiveData<>();
        }
        return mStationInfoLiveData;
    }

    public MutableLiveData<PillarDetailResult> getReadyChargeData() {
        if (mReadyChargeData == null) {
            mReadyChargeData = new MutableLiveData<>();
        }
        return mReadyChargeData;
    }

    public MutableLiveData<List<BannerData>> getBannerLiveData() {
        if (mBannerLiveData == null) {
            mBannerLiveData = new MutableLiveData<>();
        }
        return mBannerLiveData;
    }

    public MutableLiveData<HomeData> getHomeDataLiveData() {
        if (mHomeDataLiveData == null) {
            mHomeDataLiveData = new MutableLiveData<>();
        }
        return mHomeDataLiveData;
    }

    public MutableLiveData<SignJsonData> getSignLiveData() {
        if (mSignDataLiveData == null) {
            mSignDataLiveData = new MutableLiveData<>();
        }
        return mSignDataLiveData;
    }

    public MutableLiveData<ReadyChargeData> getQrCodeScanLiveData() {
        if (mQrCodeScanLiveData == null) {
            mQrCodeScanLiveData = new MutableLiveData<>();
        }
        return mQrCodeScanLiveData;
    }

    /**
     * 升级接口
     */
    public void AppUpdate(String version) {
        // Sends the stored "APP" preference together with the caller's version string; on success
        // the full response is published with setValue, and errors only reach the base onError.
        apiService.needUpdate(PreferencesUtils.getString(application, "APP"), version)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<AppUpdateBean>>() {
                    @Override
                    public void onSuccess(BaseResult<AppUpdateBean> searchBeanBaseResult) {
                        getAppUpdateDataListData().setValue(searchBeanBaseResult);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * 首页充电数据
     */
    public void getHomeList(ChargeRequest request, int pageSize) {
        // Page number comes from request.getPageNo() while pageSize comes from the argument; this
        // variant shows the loading indicator when the request starts.
        apiService.getChargeDataList(request.getCityCode(), request.getLat(), request.getLng(), request.getPageNo(), request.getTitle(), request.getType(), request.getChfeetype(), request.getChspeed(),pageSize,request.getStationFlags()).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult<List<HomeChargeData>>>() {
            @Override
            protected void onLoading() {
                super.onLoading();
                showLoading();
            }

            @Override
            public void onSuccess(BaseResult<List<HomeChargeData>> listBaseResult) {

                // When ListUtils reports the result empty, it is replaced by a fresh ArrayList
                // before posting, so observers are handed a list object they can iterate.
                if (ListUtils.isEmpty(listBaseResult.getResult())) {
                    listBaseResult.setResult(new ArrayList<>());
                }
                getHomeSiteDataListData().postValue(listBaseResult.getResult());

            }

            @Override
            protected void onComplete(String msg) {
                super.onComplete(msg);
                complete();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Besides the toast, failure here posts load Event "4" for the screen's load-state
                // observer; getHomeSiteList does not post this event.
                getLoad().postValue(new Event("4"));
                MToastUtils.ShortToast(msg);
            }
        });
    }

    /**
     * 获取站点列表
     */
    public void getHomeSiteList(ChargeRequest request, int pageSize, int pageNo) {
        // Same endpoint as getHomeList, but the page number is the pageNo argument, overriding
        // whatever the request holds, and no loading indicator is shown.
        apiService.getChargeDataList(request.getCityCode(), request.getLat(), request.getLng(), pageNo, request.getTitle(), request.getType(), request.getChfeetype(), request.getChspeed(), pageSize, request.getStationFlags()).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult<List<HomeChargeData>>>() {
            @Override
            protected void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(BaseResult<List<HomeChargeData>> listBaseResult) {
                if (ListUtils.isEmpty(listBaseResult.getResult())) {
                    listBaseResult.setResult(new ArrayList<>());
                }
                getHomeSiteDataListData().postValue(listBaseResult.getResult());
            }

            @Override
            protected void onComplete(String msg) {
                super.onComplete(msg);
                complete();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
            }
        });
    }

    /**
     * Loads one station's details and posts the result object on the station LiveData.
     */
    public void loadStation(String stationId) {
        apiService.stationInfo(stationId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<StationInfoData>>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult<StationInfoData> searchPileBaseResult) {
                        getStationInfoLiveData().postValue(searchPileBaseResult.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        MToastUtils.ShortToast(msg);
                        // Only an exact match of the not-logged-in/no-permission message opens the
                        // login screen; any other failure message just produces the toast.
                        if (TextUtils.equals(msg, "未登录或无权限")) {
                            Intent intent = new Intent(MApplication.getInstance(), LoginActivity.class);
                            // The activity is started from the Application context rather than an
                            // Activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK set.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MApplication.getInstance().startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Requests the pre-charge details for one pillar and gun pair and posts the
     * PillarDetailResult; failures only toast.
     */
    public void loadReadyCharging(String pillarId, String gunId) {
        apiService.readyCharging(pillarId, gunId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<PillarDetailResult>>() {

                    @Override
                    public void onSuccess(BaseResult<PillarDetailResult> baseResult) {

                        getReadyChargeData().postValue(baseResult.getResult());

                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        MToastUtils.ShortToast(msg);
                    }
                });
    }

    /**
     * Publishes the banner list with setValue; on error only the base handling runs, so observers
     * keep their previous value.
     */
    public void loadBanner() {
        apiService.banner()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<List<BannerData>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<BannerData>> dataBaseResult) {
                        getBannerLiveData().setValue(dataBaseResult.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Publishes home data on success; a failure only goes to the base handler, with no toast or
     * event.
     */
    public void loadHomeData() {
        apiService.homeData()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<HomeData>>() {
                    @Override
                    public void onSuccess(BaseResult<HomeData> dataBaseResult) {
                        getHomeDataLiveData().setValue(dataBaseResult.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                });
    }

    /**
     * Reads USERID at call time, so a login that happens after this view model was built is still
     * picked up.
     */
    public void loadSignData(final String url, final String title) {
        String userId = PreferencesUtils.getString(getApplication(), "USERID");
        apiService.getSignData(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<SignData>>() {
                    @Override
                    public void onSuccess(BaseResult<SignData> signDataBaseResult) {
                        // The loading indicator is hidden before the result is processed.
                        hideLoading();
                        SignData data = signDataBaseResult.getResult();
                        SignJsonData signJsonData = new SignJsonData();
                        // For a url "u", the address becomes "u?loginJson=" followed by the
                        // URL-encoded Gson output of getSignStr().
                        signJsonData.setUrl(String.format("%s?loginJson=%s", url, Uri.encode(GsonUtils.toJson(data.getSignStr()))));
                        signJsonData.setTitle(title);
                        // Observers receive the composed address together with the caller's title.
                        getSignLiveData().setValue(signJsonData);
                    }
                });
    }

    /**
     * Written inside flatMap and read in onSuccess, carrying the first response's ids to the
     * second; each scan overwrites both, so overlapping scans share them.
     */
    String gunId;
    String orderId;

    public void loadQrcode(String qrCode) {
        apiService.qrCodeScan(qrCode)
                .flatMap((ScanData data) -> {
                    // An empty id stops the chain: throwing ApiException with code "E0001" and a
                    // site-does-not-exist message turns into an error signal, so readyCharge is
                    // never called.
                    if (StringUtils.isEmpty(data.getId())) {
                        throw new ApiException("E0001", "站点不存在");
                    }

                    gunId = data.getId();
                    orderId = data.getOrderId();

                    return apiService.readyCharge(data.getId());
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<ReadyChargeData>() {


                    @Override
                    public void onSuccess(ReadyChargeData readyChargeData) {
                        // An empty error field means success: the response is stamped with the gun
                        // and order ids saved from the scan and posted; otherwise only the error
                        // text is toasted and nothing is posted.
                        if (StringUtils.isEmpty(readyChargeData.getError())) {
                            readyChargeData.setGunId(gunId, orderId);
                            getQrCodeScanLiveData().postValue(readyChargeData);
                        } else {
                            MToastUtils.ShortToast(readyChargeData.getError());
                        }
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        MToastUtils.ShortToast(msg);
                        // Same login redirect as loadStation, triggered only by the exact
                        // not-logged-in/no-permission message.
                        if (TextUtils.equals(msg, "未登录或无权限")) {
                            Intent intent = new Intent(MApplication.getInstance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MApplication.getInstance().startActivity(intent);
                        }
                    }
                });

    }
}
