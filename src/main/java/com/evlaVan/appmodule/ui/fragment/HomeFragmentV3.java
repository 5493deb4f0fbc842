/*
 * Builds the home screen of a charging-station app. It shows a two-page shortcut grid, a card for
 * the user's current charging order, and a paged list of nearby stations that is fetched from a
 * shared view model. LiveData observers registered in initData feed the screen, while a 60-second
 * timer and onResume reload the home data. Location fixes from the AMap client write coordinates
 * into the shared list request and trigger a refresh. The wap base URL and the order id and status
 * received from the home data are kept in fields and read later by the click handlers. QR scans,
 * app updates and map navigation start other screens or outside apps.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.android.library.util.DensityUtil;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxTimerUtil;
import com.android.library.widget.MDialogView;
import com.android.library.widget.indicator.MLinePageIndicator;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.HomeAdapterNew;
import com.evlaVan.appmodule.ui.adapter.HorizontalScrollAdapter;
import com.evlaVan.appmodule.ui.bean.AppUpdateBean;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.ItemBean;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.crash.xjzUtils;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.MapUtils;
import com.evlaVan.appmodule.ui.utils.PermitionUtils;
import com.evlaVan.appmodule.ui.view.ChargeMainActivityV3;
import com.evlaVan.appmodule.ui.view.CustomizedViewActivity;
import com.evlaVan.appmodule.ui.view.InvoiceListActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MapActivity;
import com.evlaVan.appmodule.ui.view.MoneywaterActivity;
import com.evlaVan.appmodule.ui.view.MyCarActivity;
import com.evlaVan.appmodule.ui.view.MyCardActivity;
import com.evlaVan.appmodule.ui.view.MyMessageActivity;
import com.evlaVan.appmodule.ui.view.MyOrderListActivity;
import com.evlaVan.appmodule.ui.view.RechargeDetailActivityNew;
import com.evlaVan.appmodule.ui.view.SiteDetailNewActivity;
import com.evlaVan.appmodule.ui.view.SiteSearchActivity;
import com.evlaVan.appmodule.ui.view.TopUpActivity;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.ml.scan.HmsScan;
import com.orhanobut.dialogplus.DialogPlus;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as both the list fragment and the AMap location listener, so onLocationChanged receives the
 * fixes started by location().
 */
public class HomeFragmentV3 extends BaseListFragment<SiteListModule> implements AMapLocationListener {
    @BindView(R2.id.re_2)
    RelativeLayout re2;
    @BindView(2131427745)
    ViewPager horizontalScrollView;
    @BindView(R2.id.edt_home_search)
    EditText edt_search;
    @BindView(2131427762)
    MLinePageIndicator indicator;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R2.id.con_home2)
    ConstraintLayout con_home2;

    @BindView(R2.id.tv_chargefee)
    TextView tv_chargefee;
    @BindView(R2.id.tv_amount)
    TextView tv_amount;
    @BindView(R2.id.tv_chargetime)
    TextView tv_chargetime;
    @BindView(R2.id.tv_remaingtime)
    TextView tv_remaingtime;


    /**
     * Request shared by getRemoteData and the search click. It carries the page number and the
     * latest latitude and longitude.
     */
    ChargeRequest request;
    /**
     * Bottom sheet for picking a map app. It is kept in a field so the footer click listener can
     * dismiss it.
     */
    private DialogPlus dialog;
    /**
     * Mirror of the "ssp" preference. While it is false, locationPermission shows its explanation
     * dialog on every resume.
     */
    private boolean ssp = false;


    private AMapLocation mLocation; // 当前地点

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Id of the current charging order, taken from the home data. The order button passes it to
     * the recharge detail screen.
     */
    private String orderID = "";
    /**
     * Status of the current charging order. The order button opens the detail screen with isFinish
     * only when this is neither -1 nor 1.
     */
    private int chargeStatus = 0;
    /**
     * Base URL from the home data. Several grid shortcuts append page paths to it, so it stays
     * empty until the first home response arrives.
     */
    private  String linkurl = "";
    /**
     * Fallback version name. initView replaces it with the installed package's version, and the
     * update check compares against it.
     */
    private String versionName = "3.0.2";

    public static HomeFragmentV3 newInstance() {
        return new HomeFragmentV3();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_v3;
    }


    /**
     * Reads the installed version, builds the shortcut pager and its click routing, and starts the
     * periodic home-data reload.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        PreferencesUtils.putInt(_mActivity, "color", 2);

        try {
            // If the package lookup fails, the exception is only printed and the default version
            // name stays in place for the update check.
            PackageInfo pi = xjzUtils.getApp().getPackageManager().getPackageInfo(xjzUtils.getApp().getPackageName(), 0);
            if (pi != null) {
                //获取版本名
                versionName = pi.versionName;

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        request = new ChargeRequest();

        // Splits the 12 shortcuts into pages of 8 and 4. The pager position is therefore the page
        // index, and type is the item index within that page.
        List<List<ItemBean>> listViewPager = initviewpagerData(8);
        HorizontalScrollAdapter adapter = new HorizontalScrollAdapter(_mActivity, listViewPager);
        horizontalScrollView.setAdapter(adapter);
        indicator.setViewPager(horizontalScrollView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // Every shortcut first checks login; when logged out it opens the login screen and does
        // nothing else.
        adapter.setHorItemClickListener(new HorizontalScrollAdapter.OnHorItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                if (!LoginUtils.isLogined(_mActivity)) {
                   getPermissions();
                    return;
                }

                // Position 0 is the first page with items 0 to 7, and position 1 is the second
                // page with items 0 to 3. Any other pair falls through without action.
                switch (position) {
                    case 0:
                        switch (type) {
                            case 0:
                                startToActivity(MapActivity.class);
                                break;
                            case 1:
                                //充电发票
                                startToActivity(InvoiceListActivity.class);
                                break;
                            case 2:
                                //账单明细
                                startToActivity(MoneywaterActivity.class);
                                break;
                            case 3:
                              //线上领卡
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 2);
                                startToActivity(MyCardActivity.class, bundle);

                                break;
                            case 4:
                                //实体领卡
                                bundle = new Bundle();
                                bundle.putInt("type", 1);
                                startToActivity(MyCardActivity.class, bundle);
                                break;
                            // Signed web pages show a loading dialog and ask the view model to
                            // sign the link. The sign observer in initData then opens the web view
                            // with the returned URL and title.
                            case 5:
                                showLoadingDialog("加载中");
                                // Uses linkurl, so before the home data has loaded the path is
                                // appended to an empty base.
                                mViewModel.loadSignData(linkurl+"html/merchant_centre.html","商家中心");
                                break;
                            case 6:
                                showLoadingDialog("加载中");
                                mViewModel.loadSignData(linkurl+"html/detection.html","充电检测");
                                break;
                            case 7:
                                // Opens a fixed chat page directly in the web view, without the
                                // signing round trip.
                                WebData webData = new WebData();
                                webData.setUrl("https://wx.charge.example/html/chat.html");
                                webData.setTitle("智能客服");
                                Bundle bundle1 = new Bundle();
                                bundle1.putParcelable(Constant.DATA, webData);
                                startToActivity(WebViewActivity.class, bundle1);
                                break;
                        }
                        break;
                    // Second page. Item 0 builds on linkurl, while items 1 to 3 sign fixed
                    // absolute links.
                    case 1:
                        switch (type) {
                            case 0:
                                showLoadingDialog("加载中");
                                mViewModel.loadSignData(linkurl+"html/station_manage.html","场站管理");
                                break;
                            case 1:
                                showLoadingDialog("加载中");
                                mViewModel.loadSignData("http://m.mall.example/Member/EJiaFenXiang.aspx","头条资讯");
                                break;
                            case 2:
                                showLoadingDialog("加载中");
                                mViewModel.loadSignData("http://m.mall.example/Mall/Default.aspx","盟品联盟");
                                break;
                            case 3:
                                showLoadingDialog("加载中");
                                mViewModel.loadSignData("http://m.mall.example/Skin/ShopMall/Default.aspx","礼品超市");
                                break;
                        }
                        break;
                }
            }
        });


        // Reloads the home data every 60 seconds for as long as the timer runs. onDestroy cancels
        // it through RxTimerUtil.cancel.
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


    /**
     * Registers all LiveData observers, bound to this fragment's lifecycle, and then starts the
     * update check.
     */
    @Override
    public void initData() {
        super.initData();

        mViewModel.getHomeSiteDataListData().observe(this, new Observer<List<HomeChargeData>>() {
            @Override
            public void onChanged(List<HomeChargeData> allBeans) {
                // Each station list emitted by the view model is handed to the base list
                // fragment's setData.
                setData(allBeans);
            }
        });


        // Shows the order card only when the home data holds a charging order with a non-empty id.
        // Otherwise the card is hidden, and orderID and chargeStatus keep their last values.
        mViewModel.getHomeDataLiveData().observe(this, data -> {
            if (data.getOrderCharges() != null&&!TextUtils.isEmpty(data.getOrderCharges().getId())) {
                con_home2.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(data.getOrderCharges().getCarNo())){
                    // Stores the car number only when the order has one, so an empty value never
                    // replaces a stored one.
                    PreferencesUtils.putString(_mActivity,"carNo",data.getOrderCharges().getCarNo());
                }
                orderID = data.getOrderCharges().getId();
                tv_chargefee.setText(data.getOrderCharges().getPrice() + "元");
                // The mount value is divided by 60 and shown with two decimals. For example, "150"
                // becomes 150 / 60 = 2.50. Double.valueOf throws if the value is not numeric.
                tv_amount.setText(String.format("%.2f分", Double.valueOf(data.getOrderCharges().getMount()) / 60));
                tv_chargetime.setText(data.getOrderCharges().getEmount() + "度");
                tv_remaingtime.setText(data.getOrderCharges().getPayPremain() + "分");
                chargeStatus = data.getOrderCharges().getStatus();
            } else {
                con_home2.setVisibility(View.GONE);
            }
            // Runs on every emission, including those without an order, so the shortcut links
            // always use the latest base URL.
            linkurl = data.getWapBaseUrl();
        });


        // Receives the signed link requested by the grid shortcuts and opens it in the web view
        // with its title.
        mViewModel.getSignLiveData().observe(this, data -> {
            WebData webData = new WebData();
            webData.setUrl(data.getUrl());
            webData.setTitle(data.getTitle());
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            startToActivity(WebViewActivity.class, bundle);

        });


        // Compares the newest version from the server with the installed one. It shows a
        // non-cancelable dialog only when the server's version is larger.
        mViewModel.getAppUpdateDataListData().observe(this, new Observer<BaseResult<AppUpdateBean>>() {
            @Override
            public void onChanged(BaseResult<AppUpdateBean> homeChargeDataBaseResult) {
                // Versions are compared as integers after removing the dots. For example, "3.0.2"
                // becomes 302 and "3.1.0" becomes 310, so 302 < 310 shows the dialog.
                int xversion = Integer.valueOf(homeChargeDataBaseResult.getResult().getNewest().replace(".",""));

                if(Integer.valueOf(versionName.replace(".","")) < xversion){

                    CommonDialogView dialog = new CommonDialogView(_mActivity);
                    dialog.setContent(homeChargeDataBaseResult.getResult().getMemo());
                    dialog.setCancelable(false);
                    dialog.setsure("更新");
                    dialog.setcancle("忽略");
                    // "Update" starts the download of the given link and closes the dialog.
                    // "Ignore" only closes it, so the check runs again the next time initData
                    // runs.
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            down(homeChargeDataBaseResult.getResult().getLink());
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

        // The observer above is registered before the request is sent, so its result reaches the
        // update dialog.
        mViewModel.AppUpdate(versionName);

        // A scan result without an order id opens charging for the scanned pillar and gun. A
        // result with an order id opens that order's recharge detail.
        mViewModel.getQrCodeScanLiveData().observe(this, data -> {

            if (TextUtils.isEmpty(data.getOrderId())) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ID, data.getPillarId());
                bundle.putString(Constant.KEY, data.getGunId());
                startToActivity(ChargeMainActivityV3.class, bundle);
            } else {
                //orderId != null
                Bundle bundle = new Bundle();
                bundle.putString("ID", data.getOrderId());
                bundle.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle);
            }

        });


    }


    /**
     * 下载apk
     */
    private void down(String urlApk) {
        // Non-cancelable horizontal progress dialog, advanced in bytes as the file downloads. It
        // becomes cancelable only after the write completes.
        ProgressDialog pd = new ProgressDialog(_mActivity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("正在下载");
        pd.setMessage("请稍候...");
        pd.setCancelable(false);
        pd.setProgress(0);
        pd.show();
        //使用OkHttpClient框架来进行管理
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().build();
        //配置url地址
        final Request request = new Request.Builder()
                .url(urlApk)
                .build();
        Call call = okHttpClient.newCall(request);
        //开启异步线程访问网络
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int sum = 0, len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The length comes from the response headers, and OkHttp reports -1 when it is
                    // unknown. It is cast to int to become the dialog's maximum.
                    long contentLength = response.body().contentLength();//获取下载文件的总长度
                    pd.setMax((int) contentLength);
                    File apkFile = null;
                    if (is != null) {
                        //判断当前安卓版本，如果sdk不低于29，那么采用新的储存方式
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            //获取应用专属目录
                            File targetSdcardPackageDir = _mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            apkFile = new File(targetSdcardPackageDir, "klc.apk");
                        } else {
                            //外部存储根目录
                            File sdcard = Environment.getExternalStorageDirectory();
                            apkFile = new File(sdcard, "klc.apk");
                        }
                        Log.d("SettingPresenter", "onResponse: 不为空--" + apkFile.getAbsolutePath() + "--" + _mActivity.getPackageName());
                        fos = new FileOutputStream(apkFile);
                        // Copies in 1 KB chunks. sum is the running byte count, so the progress
                        // shows bytes written against the content length.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            int progress = (int) (sum);
                            pd.setProgress(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    if (fos != null) {
                        fos.close();
                    }

                    // The APK is installed only after its package name and signatures match this
                    // app. On mismatch it is deleted and an IOException routes control to the
                    // catch block.
                    pd.setCancelable(true);
                    if (!hasSameSigner(apkFile.getAbsolutePath())) {
                        apkFile.delete();
                        throw new IOException("apk signature mismatch");
                    }
                    ApkInstallUtils.install(_mActivity, apkFile.getAbsolutePath());
                } catch (Exception e) {
                    pd.cancel();
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("SettingPresenter", e.toString());
                            MToastUtils.ShortToast("更新失败");
                        }
                    });
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }


    /**
     * Returns true only when the archive at the path parses, declares this app's package name and
     * has a non-empty signature array equal to the installed package's.
     */
    private boolean hasSameSigner(String apkPath) {
        PackageManager pm = _mActivity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !_mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(_mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element in order, so a different
            // count or order counts as a mismatch.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Station list adapter whose child clicks, such as the navigation button, go to
     * onItemChildClickListener.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        HomeAdapterNew home = new HomeAdapterNew(R.layout.adapter_site_new2);
        home.setOnItemChildClickListener(onItemChildClickListener);
        return home;
    }

    /**
     * Row taps require login and then open the station detail with both the id and the whole item.
     */
    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        if (!LoginUtils.isLogined(_mActivity)) {
            getPermissions();
            return;
        }
        HomeChargeData data = (HomeChargeData) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ID, data.getId());
        bundle.putParcelable(Constant.DATA, data);
        startToActivity(SiteDetailNewActivity.class, bundle);
    }

    /**
     * Sends the base fragment's current page with a page size of 10. The coordinates come from
     * whatever onLocationChanged last stored in request.
     */
    @Override
    protected void getRemoteData() {
        request.setPageNo(page);
        mViewModel.getHomeList(request, 10);
    }


    /**
     * Handles only the navigation button. It requires at least one map app and a login, then
     * offers the installed map apps in a bottom sheet.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            HomeChargeData data = (HomeChargeData) adapter.getItem(position);
            if (view.getId() == R.id.tv_navigation) {
                if (MapUtils.isNoMap(getContext())) {
                    MToastUtils.ShortToast("App未安装");
                    return;
                }
                if (!LoginUtils.isLogined(_mActivity)) {
                    getPermissions();
                    return;
                }

                LatLng location = new LatLng(data.getLat(), data.getLng());
                String addressName = data.getTitle();
                // Each installed map app gets an entry whose item type 1, 2 or 3 selects the app
                // on tap. The list order follows the checks, so position and type can differ.
                List<MultiItemData> list = new ArrayList<>();
                if (MapUtils.haveBaiduMap(_mActivity)) {
                    list.add(new MultiItemData("百度地图", 1, 1));
                }
                if (MapUtils.haveGaodeMap(_mActivity)) {
                    list.add(new MultiItemData("高德地图", 2, 2));
                }
                if (MapUtils.haveTencentMap(_mActivity)) {
                    list.add(new MultiItemData("腾讯地图", 3, 3));
                }

                dialog = DialogPlus.newDialog(_mActivity)
                        .setAdapter(new DialogListAdapter(_mActivity, list))
                        .setOnItemClickListener((dialog14, item, view14, position14) -> {
                            MultiItemData data1 = list.get(position14);
                            if (data1.getItemType() == 1) {
                                MapUtils.openBaiduMap(_mActivity, location, addressName);
                            } else if (data1.getItemType() == 2) {
                                MapUtils.openGaodeMap(_mActivity, location, addressName);
                            } else {
                                // Any type other than 1 or 2 falls here, so type 3 opens the third
                                // map app.
                                MapUtils.openTencentMap(_mActivity, location, addressName);
                            }
                            dialog14.dismiss();
                        })
                        .setFooter(R.layout.dialog_list_bottom)
                        .setExpanded(false)
                        .create();

                // The footer view's text acts as a cancel button that only closes the sheet.
                View textViewFooter = dialog.getFooterView().findViewById(R.id.tvText);
                textViewFooter.setOnClickListener(v -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        }
    };


    /**
     * A transparent divider of size 0, so rows carry no visible separator.
     */
    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(_mActivity)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_0)
                .build();
    }


    /**
     * Creates a new AMap client, asks for one high-accuracy fix with address and mock locations
     * turned off, and starts it. Errors are only printed.
     */
    private void location() {
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(_mActivity);
            //设置定位回调监听
            mLocationClient.setLocationListener(this);

            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            // With one-shot location, each start delivers a single fix to onLocationChanged, so
            // the interval setting has no repeating effect.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, it opens the login screen in a new task. Every logged-out click is routed
     * here.
     */
    private void getPermissions() {
        Intent intent = new Intent(_mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds the 12 shortcuts in display order and splits them at size. With size 8, page one
     * holds items 0 to 7 and page two holds items 8 to 11. A size above 12 would throw.
     */
    private List<List<ItemBean>> initviewpagerData(int size) {
        List<ItemBean> listAll = new ArrayList<>();
        List<List<ItemBean>> letpageList = new ArrayList<>();
        listAll.add(new ItemBean(R.mipmap.iconv3_1, "站点地图"));
        listAll.add(new ItemBean(R.mipmap.iconv3_9, "充电发票"));
        listAll.add(new ItemBean(R.mipmap.iconv3_3, "账单流水"));
        listAll.add(new ItemBean(R.mipmap.iconv3_4, "绑卡充电"));
        listAll.add(new ItemBean(R.mipmap.iconv3_7, "优惠卡券"));
        listAll.add(new ItemBean(R.mipmap.iconv3_10, "商家中心"));
        listAll.add(new ItemBean(R.mipmap.iconv3_11, "充电检测"));
        listAll.add(new ItemBean(R.mipmap.iconv3_8, "智能客服"));
        listAll.add(new ItemBean(R.mipmap.iconv3_12, "场站管理"));
        listAll.add(new ItemBean(R.mipmap.iconv3_21,"头条资讯"));
        listAll.add(new ItemBean(R.mipmap.iconv3_22, "盟品联盟"));
        listAll.add(new ItemBean(R.mipmap.iconv3_23,"礼品超市"));
        // subList returns views of listAll, so both pages share one backing list.
        List<ItemBean> listleft = listAll.subList(0, size);
        List<ItemBean> listright = listAll.subList(size, listAll.size());
        letpageList.add(listleft);
        letpageList.add(listright);
        return letpageList;
    }


    /**
     * Stores the fix, copies its coordinates into the shared request and the city name into
     * preferences, then refreshes the list so stations load near the new position.
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        mLocation = loc;
        request.setLat(loc.getLatitude());
        request.setLng(loc.getLongitude());

        PreferencesUtils.putString(_mActivity, "LOCATION_NAME", loc.getCity());
        onRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each resume reloads the home data. It shows the location banner when location permission is
     * missing, or hides it and requests a fresh fix. It then offers the first-time permission
     * dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        mViewModel.loadHomeData();

        // The banner shows if either the coarse or the fine location permission is missing.
        if (PermitionUtils.lacksPermissions(_mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            re2.setVisibility(View.VISIBLE);
        } else {
            re2.setVisibility(View.GONE);
            location();
        }


        locationPermission();
    }

    /**
     * Stops the home-data timer and releases the location client, if one was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        RxTimerUtil.cancel();
        // 停止并销毁定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Turns on paging for the base list fragment, so more pages are loaded through getRemoteData.
     */
    @Override
    protected boolean isLoadMore() {
        return true;
    }

    /**
     * Single handler for the header buttons, dispatched by view id.
     */
    @OnClick({R2.id.edt_home_search, R2.id.lin_v3_1, R2.id.re_2, R2.id.lin_v3_2,
            R2.id.lin_v3_3, R2.id.lin_v3_4, R2.id.btn_myorder, R2.id.iv_left, R2.id.iv_right})
    public void onclick(View v) {
        if (v.getId() == R.id.lin_v3_1) {
            // Scanning checks a stored user id, not LoginUtils, before asking for the camera.
            if (StringUtils.isEmpty(PreferencesUtils.getString(_mActivity, "USERID"))) {
                getPermissions();
                return;
            }
            scanCode();
        } else if (v.getId() == R.id.lin_v3_2) {

            startToActivity(MyCarActivity.class);

        } else if (v.getId() == R.id.lin_v3_3) {
            startToActivity(TopUpActivity.class);

        } else if (v.getId() == R.id.lin_v3_4) {
            startToActivity(MyOrderListActivity.class);

        } else if (v.getId() == R.id.edt_home_search) {
            if (TextUtils.isEmpty(request.getLat() + "")) {
                return;
            }
            // Passes the current request coordinates to the search screen.
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", request.getLat());
            bundle.putDouble("lon", request.getLng());
            startToActivity(SiteSearchActivity.class, bundle);
        } else if (v.getId() == R.id.btn_myorder) {
            // Status -1 or 1 opens the order detail as it is. Any other status opens it with
            // isFinish set. Both use the last stored orderID.
            if (chargeStatus == -1 || chargeStatus == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("ID", orderID);
                bundle.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ID", orderID);
                bundle.putBoolean("isFinish",true);
                bundle.putString("curYear","");
                startToActivity(RechargeDetailActivityNew.class, bundle);
            }

        } else if (v.getId() == R.id.re_2) {

            // The location banner explains itself and sends the user to the system settings
            // screen.
            CommonDialogView dialog = new CommonDialogView(_mActivity);
            dialog.setContent("开启定位权限，查看附近推荐电站");
            dialog.setsure("去申请");
            dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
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

        } else if (v.getId() == R.id.iv_left) {
            // The message and chat icons both require login first.
            if (!LoginUtils.isLogined(_mActivity)) {
                getPermissions();
                return;
            }

            startToActivity(MyMessageActivity.class);
        } else if (v.getId() == R.id.iv_right) {
            if (!LoginUtils.isLogined(_mActivity)) {
                getPermissions();
                return;
            }
            WebData webData = new WebData();
            webData.setUrl("https://wx.charge.example/html/chat.html");
            webData.setTitle("智能客服");
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            startToActivity(WebViewActivity.class, bundle);

        }
    }


    //首次申请定位权限
    private void locationPermission() {
         // Reads the persisted flag on every call, so the dialog stops appearing once any path has
         // set "ssp" to true.
         ssp = PreferencesUtils.getBoolean(_mActivity, "ssp");

        // The dialog is non-cancelable. Each of its buttons marks the prompt as handled or
        // requests the permissions.
        if (!ssp) {
            AlertDialog dlg = new AlertDialog.Builder(_mActivity).create();
            dlg.setCancelable(false);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_item_n, null);
            view.setBackgroundResource(R.drawable.radius24_bg);
            ((TextView) view.findViewById(R.id.tv_ys2)).setText("用于向你推荐附近站点，开启定位权限后可获取附近更为精确数据！");
            view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "Cancel" marks the prompt as handled, so it is not shown again.
                    ssp = PreferencesUtils.putBoolean(_mActivity, "ssp", true);
                    dlg.dismiss();
                }
            });
            view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Allow" requests coarse and fine location together. The dialog closes right
                    // away while the result arrives asynchronously.
                    RxPermissions rxPermissions = new RxPermissions(_mActivity);
                    rxPermissions
                            .requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(permission -> {
                                // The flag is set when the request is granted, or when it is
                                // denied without "never ask again". A permanent denial leaves it
                                // false, so the dialog returns on the next resume.
                                if (permission.granted) {
                                    // All permissions are granted !
                                    location();
                                    ssp = PreferencesUtils.putBoolean(_mActivity, "ssp", true);

                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // At least one denied permission without ask never again
                                    ssp = PreferencesUtils.putBoolean(_mActivity, "ssp", true);
                                }
                            });
                    dlg.dismiss();
                }
            });
            dlg.setView(view);
            dlg.show();
            // The window is set after show(), 500 dp wide with wrapping height.
            dlg.getWindow().setLayout(DensityUtil.dip2px(_mActivity, 500), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Requests the camera permission and opens the scanner for a result. Its result comes back
     * through onActivityResult with Constant.REQUEST_CODE.
     */
    private void scanCode() {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    // A plain denial that may be asked again does nothing. Only a permanent denial
                    // reaches the settings branch below.
                    if (permission.granted) {
                        // All permissions are granted !

                        startToActivity(CustomizedViewActivity.class, Constant.REQUEST_CODE);

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // At least one denied permission without ask never again
                    } else {
                        // The settings prompt appears only when no user id is stored. It offers to
                        // open the system settings screen.
                        if (StringUtils.isEmpty(PreferencesUtils.getString(_mActivity, "USERID"))) {
                            MDialogView view = new MDialogView(_mActivity);
                            view.setMeesage("未获取相机权限，请前往设置");
                            view.setCallback(new MDialogView.YesOrNoDialogCallback() {
                                @Override
                                public void onClickButton(MDialogView.ClickedButton button, String tag) {
                                    if (button == MDialogView.ClickedButton.POSITIVE) {
                                        startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                                        view.dismiss();

                                    } else if (button == MDialogView.ClickedButton.NEGATIVE) {

                                        view.dismiss();
                                    }
                                }
                            });
                            view.show();
                        }
                        // At least one denied permission with ask never again
                        // Need to go to the settings
                    }
                });

    }

    /**
     * Tells the base fragment to use the station RecyclerView as the loading view.
     */
    @Override
    protected View getLoadView() {
        return recyclerview;
    }

    /**
     * Uses a fixed blue status bar with light icons and fits the content to the system windows.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(_mActivity)
                .statusBarColor(com.android.library.R.color.color_0a8dff)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Handles only successful scanner results with data. It reads the HMS scan object and sends
     * its query part to the view model, whose result reaches the QR-code observer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == Constant.REQUEST_CODE) {
                HmsScan obj = data.getParcelableExtra("scanResult");
                if (obj != null) {

                    String val = obj.getOriginalValue();
                    // Keeps the text after the first "?". For example, "x?a=1&b=2" becomes
                    // "a=1&b=2". With no "?", indexOf returns -1, so the whole value is sent.
                    String str = val.substring(val.indexOf("?") + 1, val.length());
                    mViewModel.loadQrcode(str);
                }
            }
        }

    }

    /**
     * Turns on pull-to-refresh for the base list fragment.
     */
    @Override
    public boolean isEnableRefresh() {
        return true;
    }
}
