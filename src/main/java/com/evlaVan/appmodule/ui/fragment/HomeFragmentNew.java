/*
 * Home screen of a charging-station app: a horizontal menu of ten shortcuts, an auto-looping
 * banner, a card for the current charging order and a paged list of nearby sites, all fed through
 * the SiteListModule view model. initView starts a one-shot AMap location request and a 60-second
 * timer that reloads home data. Each location fix writes coordinates into the shared ChargeRequest
 * and triggers a refresh, whose getRemoteData requests banners and a page of sites. The LiveData
 * observers registered in initData push each result into the views. Home data also sets the order
 * id, order status and web base URL that later clicks read, and an update check can download and
 * install a new APK.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.android.library.adapter.DialogListAdapter;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.constant.Constant;
import com.android.library.entity.BaseResult;
import com.android.library.entity.MultiItemData;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseListFragment;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.ApkInstallUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxTimerUtil;
import com.android.library.widget.indicator.MyViewPagerIndicator;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.HomeAdapterNew;
import com.evlaVan.appmodule.ui.adapter.HomeMenuAdapter;
import com.evlaVan.appmodule.ui.adapter.MImageAdapter;
import com.evlaVan.appmodule.ui.bean.AppUpdateBean;
import com.evlaVan.appmodule.ui.bean.BannerData;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.ItemBean;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.crash.xjzUtils;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.MapUtils;
import com.evlaVan.appmodule.ui.utils.PermitionUtils;
import com.evlaVan.appmodule.ui.view.CustomerActivity;
import com.evlaVan.appmodule.ui.view.ImageInfoActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.evlaVan.appmodule.ui.view.MoneywaterActivity;
import com.evlaVan.appmodule.ui.view.MyCarActivity;
import com.evlaVan.appmodule.ui.view.MyCardActivity;
import com.evlaVan.appmodule.ui.view.MyMessageActivity;
import com.evlaVan.appmodule.ui.view.MyOrderListActivity;
import com.evlaVan.appmodule.ui.view.NewsActivity;
import com.evlaVan.appmodule.ui.view.RechargeDetailActivityNew;
import com.evlaVan.appmodule.ui.view.SiteDetailNewActivity;
import com.evlaVan.appmodule.ui.view.SiteSearchActivity;
import com.evlaVan.appmodule.ui.view.TopUpActivity;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.youth.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers itself as the AMap location listener, so fixes arrive in onLocationChanged.
 */
public class HomeFragmentNew extends BaseListFragment<SiteListModule> implements AMapLocationListener {
    @BindView(R.id.re_menu)
    RecyclerView re_menu;
    @BindView(R.id.edt_home_search)
    EditText edt_search;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator_banner)
    MyViewPagerIndicator indicator_banner;
    @BindView(R.id.con_home2)
    ConstraintLayout con_home2;
    @BindView(R.id.tv_chargetime)
    TextView tv_chargetime;
    @BindView(R.id.tv_chargefee)
    TextView tv_chargefee;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_remaingtime)
    TextView tv_remaingtime;
    /**
     * Location-permission prompt bar: onResume shows it while coarse or fine location is missing,
     * and tapping it opens a dialog that leads to system settings.
     */
    @BindView(R.id.re_2)
    RelativeLayout re2;

    private HomeMenuAdapter menuAdapter;

    /**
     * Created and started in location(), then stopped and destroyed in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocation mLocation;
    private boolean isFirstLoc = true;

    private List<BannerData> bList;
    /**
     * Shared query state: onLocationChanged fills latitude and longitude, getRemoteData sets the
     * page number, and the search click reads the coordinates back.
     */
    ChargeRequest request;

    /**
     * Id of the order shown on the charging card, taken from the latest home data; it is sent as
     * "ID" when the order button is tapped.
     */
    private String orderID = "";
    /**
     * Status of that order; onclick opens the detail page without the isFinish flag for -1 or 1
     * and with isFinish=true for any other value.
     */
    private int chargeStatus = 0;

    /**
     * Web base URL copied from each home-data result; menu items 8 and 9 append their page paths
     * to it, so before the first result they send only the relative path.
     */
    private String linkurl = "";
    /**
     * Map-app chooser for navigation, rebuilt on every tap of a row's navigation button.
     */
    private DialogPlus dialog;

    @BindView(R.id.tvCarNo)
    TextView tvCarNo;

    /**
     * Stays "1.0.0" if the package lookup fails, and is compared against the server's newest
     * version after dots are removed.
     */
    private String versionName = "1.0.0";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_new;
    }

    public static HomeFragmentNew newInstance() {
        return new HomeFragmentNew();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        PreferencesUtils.putInt(_mActivity,"color",2);
        try {
            // Reads the installed versionName before initData, which sends it to AppUpdate and
            // uses it in the update comparison.
            PackageInfo pi = xjzUtils.getApp().getPackageManager().getPackageInfo(xjzUtils.getApp().getPackageName(), 0);
            if (pi != null) {
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Location is asynchronous: the fix comes back later through onLocationChanged, which then
        // reloads the list with the new coordinates.
        location();
        request = new ChargeRequest();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        menuAdapter = new HomeMenuAdapter(R.layout.vertical_item_new);

        re_menu.setLayoutManager(linearLayoutManager);
        re_menu.setAdapter(menuAdapter);

        // Adapter positions follow the order built in initAdapterData, and the switch below relies
        // on that order, so the list and the switch must be changed together.
        menuAdapter.setNewData(initAdapterData());
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every menu item requires login: a guest is sent to LoginActivity and the host
                // activity is finished.
                if (!LoginUtils.isLogined(_mActivity)) {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                    return;
                }

                switch (position) {
                    case 0:
                        //充值
                        startToActivity(TopUpActivity.class);
                        break;
                    case 1:
                        //资金流水
                        startToActivity(MoneywaterActivity.class);
                        break;
                    case 2:
                        //我的充电订单
                        startToActivity(MyOrderListActivity.class);
                        break;
                    case 3:
                        //优惠卡卷
                        startToActivity(MyCardActivity.class);
                        break;
                    case 4:
                        //特惠商城
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.KEY, "特惠商场");
                        startToActivity(ImageInfoActivity.class,bundle);
                        break;
                    case 5:
                        //优惠活动
                        bundle = new Bundle();
                        bundle.putString(Constant.KEY, "优惠活动");
                        startToActivity(NewsActivity.class, bundle);
                        break;
                    case 6:
                        //充电检测
                        startToActivity(MainActivity.class);
                        break;
                    case 7:
                        //充电帮助
                        startToActivity(CustomerActivity.class);
                        break;
                    case 8:
                        //商家中心
                        showLoadingDialog("加载中");
                        mViewModel.loadSignData(linkurl + "html/merchant_centre.html", "商家中心");
                        break;
                    case 9:
                        //场站管理
                        showLoadingDialog("加载中");
                        mViewModel.loadSignData(linkurl + "html/station_manage.html", "场站管理");
                        break;
                    default:
                        break;
                }

            }
        });

        banner.isAutoLoop(true);

        // Reloads home data every 60 * 1000 = 60000 ms so the charging card stays current; the
        // timer keeps running after onStop and is only cancelled in onDestroy.
        RxTimerUtil.interval(60 * 1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                mViewModel.loadHomeData();
            }

            @Override
            public void doComplete() {

            }

            @Override
            public void doStart() {

            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        // Each page of nearby sites is handed to the base list fragment's setData.
        mViewModel.getHomeSiteDataListData().observe(HomeFragmentNew.this, new Observer<List<HomeChargeData>>() {
            @Override
            public void onChanged(List<HomeChargeData> homeSiteData) {
                setData(homeSiteData);
            }
        });

        // A non-null order shows the charging card, and a null order hides it.
        mViewModel.getHomeDataLiveData().observe(this, data -> {
            if (data.getOrderCharges() != null) {
                con_home2.setVisibility(View.VISIBLE);
                orderID = data.getOrderCharges().getId();
                tv_chargefee.setText(data.getOrderCharges().getPrice() + "元");
                // getMount is divided by 60 and shown with two decimals plus the minute unit, for
                // example 150 gives "2.50分".
                tv_chargetime.setText(String.format("%.2f分", Double.valueOf(Double.valueOf(data.getOrderCharges().getMount()) / 60)));
                tv_amount.setText(data.getOrderCharges().getEmount() + "度");
                tv_remaingtime.setText(data.getOrderCharges().getPayPremain() + "分");
                chargeStatus = data.getOrderCharges().getStatus();

                // A non-empty car number is shown and cached under "carNo"; an empty one only
                // clears the label and leaves the cached value.
                if (!StringUtils.isEmpty(data.getOrderCharges().getCarNo())){
                    PreferencesUtils.putString(_mActivity,"carNo", data.getOrderCharges().getCarNo());
                    tvCarNo.setText(data.getOrderCharges().getCarNo());
                }else {
                    tvCarNo.setText("");
                }
            } else {
                con_home2.setVisibility(View.GONE);
            }
            // The base URL is updated whether or not an order is present.
            linkurl = data.getWapBaseUrl();
        });

        // Each banner result replaces the adapter, rebinds the indicator to the new item count and
        // restarts looping; loadBanner is also called on every list request, so this runs again on
        // refresh and load-more.
        mViewModel.getBannerLiveData().observe(this, banners -> {
            banner.setAdapter(new MImageAdapter(banners));
            indicator_banner.setViewPager(banner.getViewPager2(), banners.size());
            banner.start();
        });

        // Wraps the signed URL and title in a WebData parcel and opens it in the in-app web view.
        mViewModel.getSignLiveData().observe(this, data -> {

            WebData webData = new WebData();
            webData.setUrl(data.getUrl());
            webData.setTitle(data.getTitle());

            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            startToActivity(WebViewActivity.class, bundle);
        });

        mViewModel.getAppUpdateDataListData().observe(this, new Observer<BaseResult<AppUpdateBean>>() {
            @Override
            public void onChanged(BaseResult<AppUpdateBean> appUpdateBeanBaseResult) {
                //判断是否有更新
                int appVersion = Integer.valueOf(appUpdateBeanBaseResult.getResult().getNewest().replace(".", ""));
                // Versions are compared as integers with the dots removed, for example installed
                // "1.2.3" becomes 123 and newest "1.3.0" becomes 130, so 123 < 130 shows the
                // dialog.
                int nowVersion = Integer.valueOf(versionName.replace(".", ""));
                if (nowVersion < appVersion) {
                    CommonDialogView dialog = new CommonDialogView(_mActivity);
                    dialog.setContent(appUpdateBeanBaseResult.getResult().getMemo());

                    // Back cannot dismiss the dialog; only "更新", which starts the download, and
                    // "忽略" close it.
                    dialog.setCancelable(false);
                    dialog.setsure("更新");
                    dialog.setcancle("忽略");
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            down(appUpdateBeanBaseResult.getResult().getLink());
                            dialog.dismiss();
                        }
                    });
                    dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Observers are registered first, then the first banner load and the update check are
        // sent.
        mViewModel.loadBanner();
        mViewModel.AppUpdate(versionName);
    }

    /**
     * Shows a non-cancelable horizontal progress dialog, then downloads the APK asynchronously and
     * hands the saved file to ApkInstallUtils.install.
     */
    private void down(String apkUrl) {
        ProgressDialog progressDialog = new ProgressDialog(_mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.show();

        // A new OkHttpClient is built for each download; the request is a plain GET to apkUrl.
        OkHttpClient client = new OkHttpClient();
        new FormBody.Builder().build();
        Request request = new Request.Builder().url(apkUrl).build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, which is why the error toast below
        // is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // Reads in 1024-byte chunks; the progress is the running byte count, for example
                // 3072 after three full reads.
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                File file = null;
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The total length from the response is cast to int to become the progress
                    // maximum.
                    progressDialog.setMax((int) total);
                    if (is != null) {
                        // From API 29 the file goes to the app-specific Downloads folder, and on
                        // older versions to the external storage root, always named "klc.apk" so
                        // each download overwrites the last.
                        if (Build.VERSION.SDK_INT >= 29){
                            file = new File(_mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "klc.apk");
                        }else {
                            file = new File(Environment.getExternalStorageDirectory(), "klc.apk");
                        }
                        Log.d("SettingPresenter", "onResponse: 不为空" + "--" + file.getAbsolutePath() + "--" + _mActivity.getPackageName());
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            progressDialog.setProgress((int) sum);
                        }
                    }
                    fos.flush();
                    if (fos != null) {
                        fos.close();
                    }
                    // Once the file is written, the dialog becomes cancelable and the installer is
                    // started with the file's absolute path.
                    progressDialog.setCancelable(true);
                    ApkInstallUtils.install(_mActivity, file.getAbsolutePath());
                } catch (final Exception e) {
                    // Any exception in reading, writing or installing cancels the dialog and shows
                    // "更新失败" on the UI thread.
                    progressDialog.cancel();
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("SettingPresenter", e.toString());
                            MToastUtils.ShortToast("更新失败");
                        }
                    });
                } finally {
                    // Closes both streams again whatever happened above, ignoring close errors;
                    // closing the already closed output stream has no effect.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Row adapter for sites, which routes child clicks to onItemChildClickListener for the
        // navigation button.
        HomeAdapterNew homeAdapter = new HomeAdapterNew(R.layout.adapter_site_new);
        homeAdapter.setOnItemChildClickListener(onItemChildClickListener);
        return homeAdapter;
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);

        // Opening a site needs login, as the menu does; a guest goes to login and the host
        // activity finishes.
        if (!LoginUtils.isLogined(_mActivity)) {
            startToActivity(LoginActivity.class);
            _mActivity.finish();
            return;
        }
        // Sends both the site id and the whole parcelable item to the detail screen.
        HomeChargeData item = (HomeChargeData) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ID, item.getId());
        bundle.putParcelable(Constant.DATA, item);
        startToActivity(SiteDetailNewActivity.class, bundle);
    }

    @Override
    protected void getRemoteData() {
        // The page number comes from the base list fragment; each request also reloads banners and
        // asks for 10 sites at the current coordinates.
        request.setPageNo(page);
        mViewModel.loadBanner();
        mViewModel.getHomeList(request, 10);
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // Row divider built from the white color and the dp_0 size resources.
        return new HorizontalDividerItemDecoration.Builder(_mActivity)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.dp_0)
                .build();
    }

    private void location() {
        //定位初始化
        try {
            // Any exception while creating or configuring the client is only printed, so no fix
            // arrives and the list is not reloaded by location.
            mLocationClient = new AMapLocationClient(_mActivity);

            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);

            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ten menu entries; index order is the contract with the switch in initView (0
     * top-up through 9 station management).
     */
    private List<ItemBean> initAdapterData() {
        List<ItemBean> itemBeanList = new ArrayList<>();

        itemBeanList.add(new ItemBean(R.mipmap.icon_home_wallet, "钱包充值"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_bill, "资金流水"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_order, "充电订单"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_coupons, "优惠卡券"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_mall, "特惠商城"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_activity, "优惠活动"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_detection, "充电检测"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_help, "充电帮助"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_merchants, "商家中心"));
        itemBeanList.add(new ItemBean(R.mipmap.icon_home_manage, "场站管理"));

        return itemBeanList;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Called for every location fix, including one-shot results.
        mLocation = aMapLocation;

        // Coordinates go into the shared request so the next list fetch and the search screen both
        // use them.
        request.setLat(aMapLocation.getLatitude());
        request.setLng(aMapLocation.getLongitude());

        // Caches the city name under "LOCATION_NAME".
        PreferencesUtils.putString(_mActivity, "LOCATION_NAME", aMapLocation.getCity());

        // Reloads the list through the base class's refresh path with the new coordinates.
        onRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops banner looping while hidden; onResume starts it again.
        if (banner != null)
            banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Home data is reloaded each time the fragment resumes, in addition to the 60-second
        // timer.
        mViewModel.loadHomeData();
        if (banner != null)
            banner.start();

        // Re-checks location permissions on every resume, so the prompt disappears after the user
        // grants them in settings.
        if (PermitionUtils.lacksPermissions(_mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            re2.setVisibility(View.VISIBLE);
        } else {
            re2.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected View getLoadView() {
        return recyclerview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the polling timer, then stops and releases the location client.
        RxTimerUtil.cancel();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @OnClick({R.id.edt_home_search, R.id.btn_myorder, R.id.tv_manage_car, R.id.re_2, R.id.iv_left, R.id.iv_right})
    public void onclick(View view) {
        Bundle bundle;
        // One handler for all six bound views, chosen by view id.
        int id = view.getId();
        if (id == R.id.edt_home_search) {
            if (!TextUtils.isEmpty(request.getLat() + "")) {
                bundle = new Bundle();
                bundle.putDouble("lat", request.getLat());
                bundle.putDouble("lon", request.getLng());
                startToActivity(SiteSearchActivity.class, bundle);
            }
        } else if (id == R.id.btn_myorder) {
            // Both branches open the same detail screen with the current orderID and an empty
            // curYear; only statuses other than -1 and 1 add isFinish=true.
            if (chargeStatus == -1 || chargeStatus == 1) {
                bundle = new Bundle();
                bundle.putString("ID", orderID);
                bundle.putString("curYear","");
                startToActivity(RechargeDetailActivityNew.class, bundle);
            } else {
                bundle = new Bundle();
                bundle.putString("ID", orderID);
                bundle.putBoolean("isFinish", true);
                bundle.putString("curYear","");
                startToActivity(RechargeDetailActivityNew.class, bundle);
            }
        } else if (id == R.id.tv_manage_car) {
            //跳转添加车辆页面
            startToActivity(MyCarActivity.class);
        } else if (id == R.id.re_2) {
            // Explains why location is needed and offers a path to grant it.
            CommonDialogView dialog = new CommonDialogView(_mActivity);
            dialog.setContent("开启定位权限，查看附近推荐电站");
            dialog.setsure("去申请");
            dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system settings root, not the app's own permission page.
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    dialog.dismiss();
                }
            });
            dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (id == R.id.iv_left) {
            // Messages and customer service both require login, and a guest is sent to login with
            // the host activity finished.
            if (!LoginUtils.isLogined(_mActivity)) {
                startToActivity(LoginActivity.class);
                _mActivity.finish();
                return;
            }

            startToActivity(MyMessageActivity.class);
        } else if (id == R.id.iv_right) {
            if (!LoginUtils.isLogined(_mActivity)) {
                startToActivity(LoginActivity.class);
                _mActivity.finish();
                return;
            }

            startToActivity(CustomerActivity.class);
        }
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status bar color from the library resources with light icons, and lets the
        // layout fit the system windows.
        ImmersionBar.with(_mActivity)
                .statusBarColor(com.android.library.R.color.color_0a8dff)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    /*
     * 导航
     * */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only taps on the row's navigation button are handled; other child clicks are
            // ignored.
            HomeChargeData item = (HomeChargeData) adapter.getItem(position);
            if (view.getId() == R.id.tv_navigation) {

                // With no supported map app installed, only a toast is shown and no login check
                // happens.
                if (MapUtils.isNoMap(getContext())) {
                    MToastUtils.ShortToast("App未安装");
                } else {
                    if (!LoginUtils.isLogined(_mActivity)) {
                        startToActivity(LoginActivity.class);
                        _mActivity.finish();
                        return;
                    }
                    // The destination and title are captured as final so the chooser's click
                    // lambda can use them.
                    final LatLng lng = new LatLng(item.getLat(), item.getLng());
                    final String title = item.getTitle();
                    final List<MultiItemData> list = new ArrayList<>();
                    // Lists only installed apps, tagging Baidu 1, Gaode 2 and Tencent 3, so
                    // positions in the dialog map to these types and not to fixed slots.
                    if (MapUtils.haveBaiduMap(_mActivity))
                        list.add(new MultiItemData("百度地图", 1, 1));
                    if (MapUtils.haveGaodeMap(_mActivity))
                        list.add(new MultiItemData("高德地图", 2, 2));
                    if (MapUtils.haveTencentMap(_mActivity))
                        list.add(new MultiItemData("腾讯地图", 3, 3));

                    // The dialog is stored in the field and dismisses itself after launching the
                    // chosen app.
                    dialog = DialogPlus.newDialog(_mActivity)
                            .setAdapter(new DialogListAdapter(_mActivity, list))
                            .setOnItemClickListener((dialog, o, view1, position1) -> {
                                MultiItemData data = list.get(position1);

                                // The final else covers type 3, the only other value the list can
                                // hold.
                                if (data.getItemType() == 1)
                                    MapUtils.openBaiduMap(_mActivity, lng, title);
                                else if (data.getItemType() == 2)
                                    MapUtils.openGaodeMap(_mActivity, lng, title);
                                else
                                    MapUtils.openTencentMap(_mActivity, lng, title);
                                dialog.dismiss();
                            })

                            .setFooter(R.layout.dialog_list_bottom)
                            .setExpanded(false)
                            .create();

                    // The footer's text view is wired to dismiss the dialog.
                    View footerView = dialog.getFooterView();
                    TextView textView = footerView.findViewById(R.id.tvText);
                    textView.setOnClickListener(v -> dialog.dismiss());

                    dialog.show();
                }
            }
        }
    };
}
