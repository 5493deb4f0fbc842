/*
 * Home screen fragment of the charging app: it lists nearby charging sites, shows a banner and a
 * horizontal shortcut menu, and shows a panel for the user's current charge order. A one-shot AMap
 * location fix writes the coordinates into the shared ChargeRequest and then triggers a refresh,
 * which loads the banner and the site list page by page through the SiteListModule view model.
 * Results come back through LiveData observers set up in initData. A 60-second timer and every
 * onResume reload the home data. App-update data can open a dialog that downloads an APK, checks
 * its signature against the installed app and then hands it to the installer.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.evlaVan.appmodule.ui.adapter.HomeAdapterColor;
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
import com.evlaVan.appmodule.ui.view.RechargeDetailFinishActivity;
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 首页
 */
public class HomeFragmentColor extends BaseListFragment<SiteListModule> implements AMapLocationListener {

    public static HomeFragmentColor newInstance() {
        return new HomeFragmentColor();
    }

    @BindView(R.id.edt_home_search)
    EditText edt_search;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shows the car number of the active charge order; filled or cleared by the home-data
     * observer.
     */
    @BindView(2131428361)
    TextView tvCarNo;
    @BindView(R.id.tv_chargefee)
    TextView tv_chargefee;
    @BindView(R.id.tv_chargetime)
    TextView tv_chargetime;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_remaingtime)
    TextView tv_remaingtime;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Charge-in-progress panel, visible only while the latest home data carries an order charge.
     */
    @BindView(R.id.con_home2)
    ConstraintLayout con_home2;
    @BindView(R.id.indicator_banner)
    MyViewPagerIndicator indicator_banner;
    @BindView(R.id.re_menu)
    RecyclerView re_menu;
    /**
     * Location-permission prompt row; onResume shows it when either location permission is
     * missing, and tapping it opens the prompt dialog in onclick.
     */
    @BindView(R.id.re_2)
    RelativeLayout re2;
    @BindView(R.id.lin_bg)
    LinearLayout lin_bg;
    private HomeMenuAdapter menuAdapter;
    /**
     * Holds the map-picker dialog so the footer's click lambda can dismiss the same instance it
     * was created as.
     */
    private DialogPlus dialog;
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private boolean isFirstLoc = true;
    /**
     * Shared query for the site list: onLocationChanged sets the coordinates, getRemoteData sets
     * the page, and the search button reads the coordinates back out.
     */
    ChargeRequest request;
    private List<BannerData> bList;
    private AMapLocation mLocation;
    /**
     * Id of the current charge order, copied from home data; it stays empty until an order charge
     * has been received.
     */
    private String orderID = "";
    /**
     * Status of the current charge order; the "my order" button picks its detail screen from this
     * value, and it stays 0 until home data arrives.
     */
    private int chargeStatus = 0;
    /**
     * Base URL from home data; menu items 8 and 9 append page paths to it, so before the first
     * home-data result those paths are requested with an empty base.
     */
    private String linkurl = "";
    /**
     * Installed version name, read in initView; it keeps "1.0.0" if the package lookup fails, and
     * it is later sent to the update check and compared with the newest version.
     */
    private String versionName="1.0.0";//手机当前版本

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_color;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initColor();
        try {
            // Reads this app's own package info so the update check compares against the version
            // that is actually installed.
            PackageInfo packageInfo =  xjzUtils.getApp().getPackageManager().getPackageInfo(xjzUtils.getApp().getPackageName(),0);
            if (packageInfo!=null){
                versionName=packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        location();
        request = new ChargeRequest();

        //首页菜单
        LinearLayoutManager gridLayoutManager=new LinearLayoutManager(_mActivity);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        menuAdapter = new HomeMenuAdapter(R.layout.vertical_item_new);
        re_menu.setLayoutManager(gridLayoutManager);
        re_menu.setAdapter(menuAdapter);
        // Menu positions come from the list order in initAdapterData, so the click switch below
        // must keep the same order: position 0 is wallet top-up and position 9 is station
        // management.
        menuAdapter.setNewData(initAdapterData());

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every menu item needs a login: without one, the login screen opens and the host
                // activity is finished, so the user leaves the home screen.
                if (!LoginUtils.isLogined(_mActivity)) {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                } else {
                    switch (position) {
                        case 0://钱包充值
                            startToActivity(TopUpActivity.class);
                            break;
                        case 1://资金流水
                            startToActivity(MoneywaterActivity.class);
                            break;
                        case 2://充电订单
                            startToActivity(MyOrderListActivity.class);
                            break;
                        case 3://优惠卡券
                            startToActivity(MyCardActivity.class);
                            break;
                        case 4://特惠商城
                            Bundle bundle=new Bundle();
                            bundle.putString(Constant.KEY,"特惠商场");
                            startToActivity(ImageInfoActivity.class,bundle);
                            break;
                        case 5://优惠活动
                            Bundle bundle1=new Bundle();
                            bundle1.putString(Constant.KEY,"优惠活动");
                            startToActivity(NewsActivity.class,bundle1);
                            break;
                        case 6://充电检测
                            startToActivity(MainActivity.class);
                            break;
                        case 7://充电帮助
                            startToActivity(CustomerActivity.class);
                            break;
                        case 8://商家中心
                            // These two entries do not open a page directly; they ask the view
                            // model for sign data, and the sign observer in initData opens the web
                            // view once a result arrives.
                            showLoadingDialog("加载中");
                            mViewModel.loadSignData(linkurl+"html/merchant_centre.html","商家中心");
                            break;
                        case 9://场站管理
                            showLoadingDialog("加载中");
                            mViewModel.loadSignData(linkurl+"html/station_manage.html","场站管理");
                            break;
                    }
                }
            }
        });

        //设置Banner是否自动循环，true为自动循环
        banner.isAutoLoop(true);
        //60秒请求一次
        RxTimerUtil.interval(60000, new RxTimerUtil.IRxNext() {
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
     * Picks the header background from the stored "color" preference; every stored value,
     * including unknown ones through the default branch, ends up as gradient_bg2.
     */
    private void initColor() {
        int bid = R.drawable.gradient_bg;
        int drawableType = PreferencesUtils.getInt(_mActivity, "color");
        switch (drawableType) {
            case 0:
            case 1:
            case 2:
            default:
                bid = R.drawable.gradient_bg2;
                break;
            case 3:
                bid = R.drawable.gradient_bg2;
                break;
            case 4:
                bid = R.drawable.gradient_bg2;
                break;
            case 5:
                bid = R.drawable.gradient_bg2;
                break;

        }
        lin_bg.setBackgroundResource(bid);
    }

    @Override
    public void initData() {
        super.initData();
        // Each site-list result goes to setData from the list base class, which fills or appends
        // to the adapter for the current page.
        mViewModel.getHomeSiteDataListData().observe(this, new Observer<List<HomeChargeData>>() {
            @Override
            public void onChanged(List<HomeChargeData> adsListBeans) {
                setData(adsListBeans);
            }
        });
        // Home data drives the charge panel; a null order charge hides the panel and leaves
        // orderID and chargeStatus at their previous values.
        mViewModel.getHomeDataLiveData().observe(this, data -> {
            if (data.getOrderCharges() != null) {
                con_home2.setVisibility(View.VISIBLE);//充电中显示
                orderID = data.getOrderCharges().getId();
                tv_chargefee.setText(data.getOrderCharges().getPrice() + "元");
                // The mount value is treated as seconds and shown as minutes with two decimals;
                // for example 150 becomes 150 / 60 = 2.50 and shows as "2.50分".
                double amun = Double.valueOf(data.getOrderCharges().getMount()).doubleValue();
                tv_chargetime.setText(String.format("%.2f分", amun / 60));
                tv_amount.setText(data.getOrderCharges().getEmount() + "度");
                tv_remaingtime.setText(data.getOrderCharges().getPayPremain() + "分");
                chargeStatus = data.getOrderCharges().getStatus();
                if (!StringUtils.isEmpty(data.getOrderCharges().getCarNo())) {
                    // A non-empty car number is also saved under "carNo" in preferences, so other
                    // screens can read it; an empty one only clears the label.
                    PreferencesUtils.putString(_mActivity, "carNo", data.getOrderCharges().getCarNo());
                    tvCarNo.setText(data.getOrderCharges().getCarNo());
                } else {
                    tvCarNo.setText("");
                }

            } else {
                con_home2.setVisibility(View.GONE);
            }
            // Updated on every home-data result, whether or not there is an order charge.
            linkurl=data.getWapBaseUrl();
        });
        // Each banner result replaces the adapter, sizes the indicator to the same item count and
        // restarts auto-play.
        mViewModel.getBannerLiveData().observe(this, data -> {
            banner.setAdapter(new MImageAdapter(data));
            indicator_banner.setViewPager(banner.getViewPager2(), data.size());
            banner.start();
        });
        // Opens the signed page in the shared web view, passing the URL and title inside a WebData
        // parcelable.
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
                // Versions are compared as integers after the dots are removed; for example the
                // newest "1.0.1" becomes 101 and the installed "1.0.0" becomes 100, so 100 < 101
                // and the dialog is shown.
                int newVersionName= Integer.valueOf(appUpdateBeanBaseResult.getResult().getNewest().replace(".",""));
                int oldVersionName=Integer.valueOf(versionName.replace(".",""));

                if (oldVersionName<newVersionName){
                    CommonDialogView dialog = new CommonDialogView(_mActivity);
                    dialog.setContent(appUpdateBeanBaseResult.getResult().getMemo());
                    // The dialog cannot be dismissed by back or by tapping outside; only the two
                    // buttons close it.
                    dialog.setCancelable(false);
                    dialog.setsure("更新");
                    dialog.setcancle("忽略");
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the download and closes the dialog; progress is then shown in
                            // a separate progress dialog.
                            down(appUpdateBeanBaseResult.getResult().getLink());
                            dialog.dismiss();
                        }
                    });
                    dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Requests the banner and the update check once, after all observers are registered, so
        // their results are not missed.
        mViewModel.loadBanner();
        mViewModel.AppUpdate(versionName.toString());
    }
    /**
     * Downloads the APK at url with OkHttp into a fixed "klc.apk" file while a non-cancelable
     * horizontal progress dialog is shown. The download runs through an asynchronous enqueue, so
     * onResponse runs on an OkHttp thread, not on the UI thread. After the write finishes, the
     * file must pass isSignedLikeThisApp before ApkInstallUtils.install receives its path.
     */
    private void down(String url){
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(_mActivity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("正在下载");
        pd.setMessage("请稍候...");
        pd.setCancelable(false);
        pd.setProgress(0);
        pd.show();
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int len;
                byte[] buf = new byte[1024];
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The progress maximum is the byte length reported by the response body; the
                    // loop below reports the running byte count against it.
                    pd.setMax((int) total);

                    long sum = 0;
                    File file =null;
                    if (is != null) {
                        // From Android 10 (Q) on, the file goes into the app's own external
                        // Downloads directory; before that, it goes to the root of shared external
                        // storage.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            file = new File(_mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "klc.apk");
                        }else{
                            file = new File(Environment.getExternalStorageDirectory(), "klc.apk");
                        }

                        Log.d("SettingPresenter","onResponse: 不为空--"+file.getAbsolutePath()+"--"+_mActivity.getPackageName());


                        fos = new FileOutputStream(file);
                        // Copies the stream in 1024-byte chunks; after each chunk the total so far
                        // becomes the progress value, for example 3 full chunks give 3072.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            //计算下载进度
                            pd.setProgress((int) sum);
                        }
                    }
                    fos.flush();
                    if (fos!=null){
                        fos.close();
                    }
                    // Install only proceeds if the archive has this app's package name and the
                    // same signer set. On a mismatch the file is deleted and the thrown
                    // IOException goes to the catch block, so the user sees the failure toast.
                    if (!isSignedLikeThisApp(file)) {
                        file.delete();
                        throw new IOException("apk signature mismatch");
                    }
                    //下载完成
                    pd.setCancelable(true);
                    ApkInstallUtils.install(_mActivity,file.getAbsolutePath());

                } catch (Exception e) {

                    // Any failure during download, write, check or install cancels the progress
                    // dialog and posts the "更新失败" toast to the UI thread, because this callback
                    // does not run there.
                    pd.cancel();
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("SettingPresenter",e.toString());
                            MToastUtils.ShortToast("更新失败");
                        }
                    });

                } finally {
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

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Returns true only when the archive can be parsed, has signatures, declares the same package
     * name as this app, and its signature set equals the installed app's non-empty signature set.
     * Any failed check returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = _mActivity.getPackageManager();
        String packageName = _mActivity.getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // The comparison is set equality, so order does not matter: installed {A, B} against
            // archive {B, A} matches, while {A} against {A, B} does not.
            return installed.signatures != null && installed.signatures.length > 0
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //item数据
    @Override
    protected BaseQuickAdapter createAdapter() {
        // Site rows use HomeAdapterColor; child clicks, such as the navigation button, go to
        // onItemChildClickListener, which is declared further down.
        HomeAdapterColor adapter = new HomeAdapterColor(R.layout.adapter_site_new);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        return adapter;
    }


    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        if (!LoginUtils.isLogined(_mActivity)) {
            startToActivity(LoginActivity.class);
            _mActivity.finish();
        } else {
            HomeChargeData data = (HomeChargeData) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ID, data.getId());
            bundle.putParcelable(Constant.DATA, data);
            startToActivity(SiteDetailNewActivity.class, bundle);
        }
    }


    @Override
    protected void getRemoteData() {
        request.setPageNo(page);
        mViewModel.loadBanner();
        mViewModel.getHomeList(request, 10);

    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(_mActivity)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.dp_0)
                .build();
    }

    @Override
    protected View getLoadView() {
        return recyclerview;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    /**
     * One handler for the header and panel buttons, which are told apart by view id.
     */
    @OnClick({R.id.edt_home_search,
            R.id.btn_myorder,
            R.id.tv_manage_car,
            R.id.re_2,
            R.id.iv_left,
            R.id.iv_right})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.edt_home_search) {
            // The search screen receives the coordinates stored in the request, which stay at
            // their initial values until onLocationChanged has set them.
            if (!TextUtils.isEmpty(request.getLat() + "")) {
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", request.getLat());
                bundle.putDouble("lon", request.getLng());
                startToActivity(SiteSearchActivity.class, bundle);
            }
        } else if (id == R.id.btn_myorder) { //首页充电中
            // Status -1 or 1 opens the in-progress detail; any other value, including the initial
            // 0, opens the finished-order detail with isFinish set to true.
            if (chargeStatus == -1 || chargeStatus == 1) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("ID", orderID);
                bundle1.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ID", orderID);
                bundle.putBoolean("isFinish",true);
                bundle.putString("curYear", "");
                startToActivity(RechargeDetailFinishActivity.class, bundle);
            }
        } else if (id == R.id.tv_manage_car) { //选择车辆
            startToActivity(MyCarActivity.class);
        } else if (id == R.id.re_2) { //定位权限
            // Explains why location is needed; the confirm button opens the general system
            // settings screen, not a permission request.
            CommonDialogView dialog = new CommonDialogView(_mActivity);
            dialog.setContent("开启定位权限，查看附近推荐电站");
            dialog.setsure("去申请");
            dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeFragmentColor.this.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                    dialog.dismiss();
                }
            });
            dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (id == R.id.iv_left) {
            // The message and customer-service icons use the same login gate as the menu: without
            // a login, the host activity is finished after the login screen is started.
            if (!LoginUtils.isLogined(_mActivity)) {
                startToActivity(LoginActivity.class);
                _mActivity.finish();
            } else {
                startToActivity(MyMessageActivity.class);
            }
        } else if (id == R.id.iv_right) {
            if (!LoginUtils.isLogined(_mActivity)) {
                startToActivity(LoginActivity.class);
                _mActivity.finish();
            } else {
                startToActivity(CustomerActivity.class);
            }
        }
    }

    //首页导航规划
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            HomeChargeData homechargedata = (HomeChargeData) adapter.getItem(position);
            if (view.getId() == R.id.tv_navigation) {//导航规划
                if (MapUtils.isNoMap(getContext())) {
                    MToastUtils.ShortToast("App未安装");
                } else {
                    if (!LoginUtils.isLogined(_mActivity)) {
                        startToActivity(LoginActivity.class);
                        _mActivity.finish();
                    } else {
                        LatLng lng = new LatLng(homechargedata.getLat(), homechargedata.getLng());
                        String haddress = homechargedata.getTitle();
                        List<MultiItemData<Integer>> dataList = new ArrayList<>();
                        // Each entry carries an item type (1 Baidu, 2 Gaode, 3 Tencent), and the
                        // picker dispatches on that type, not on the row position, because missing
                        // apps shift the positions.
                        if (MapUtils.haveBaiduMap(_mActivity)) {
                            dataList.add(new MultiItemData<>("百度地图", 1, 1));

                        }

                        if (MapUtils.haveGaodeMap(_mActivity)) {
                            dataList.add(new MultiItemData<>("高德地图", 2, 2));
                        }

                        if (MapUtils.haveTencentMap(_mActivity)) {
                            dataList.add(new MultiItemData<>("腾讯地图", 3, 3));
                        }

                        // The picker builds its rows from dataList, so position1 indexes the same
                        // list and selects the app that was tapped.
                        dialog = DialogPlus.newDialog(_mActivity)
                                .setAdapter(new DialogListAdapter(_mActivity, dataList))
                                .setOnItemClickListener(((plus_dialog, item, view12, position1) -> {
                                    MultiItemData<Integer> data = dataList.get(position1);
                                    // Any type other than 1 or 2 opens Tencent Maps; type 3 is the
                                    // only other value added above.
                                    if (1 == data.getItemType()) {
                                        MapUtils.openBaiduMap(_mActivity, lng, haddress);
                                    } else if (2 == data.getItemType()) {
                                        MapUtils.openGaodeMap(_mActivity, lng, haddress);
                                    } else {
                                        MapUtils.openTencentMap(_mActivity, lng, haddress);
                                    }
                                    plus_dialog.dismiss();
                                }))
                                .setFooter(R.layout.dialog_list_bottom)
                                .setExpanded(false)
                                .create();
                        // The footer layout's tvText view closes the picker without choosing an
                        // app.
                        View footerView = dialog.getFooterView();
                        footerView.findViewById(R.id.tvText).setOnClickListener(view1 -> dialog.dismiss());
                        dialog.show();
                    }

                }
            }
        }

    };

    /**
     * Starts one high-accuracy AMap fix with address lookup and mock locations disabled; the
     * result arrives in onLocationChanged. Errors during setup are only printed, and then no
     * location request runs.
     */
    private void location() {
        try {
            //声明mLocationOption对象,初始化定位参数
            mLocationClient = new AMapLocationClient(_mActivity);
            mLocationClient.setLocationListener(this);//设置定位监听
            mLocationOption = new AMapLocationClientOption();//声明mLocationOption对象,初始化定位参数
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
            mLocationOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
            // Once mode is set, so the fix arrives a single time and the 2000 ms interval below
            // has no repeating effect.
            mLocationOption.setOnceLocation(true);//设置是否只定位一次
            mLocationOption.setWifiActiveScan(true);//设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setMockEnable(false);//设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setInterval(2000);//设置定位间隔,单位毫秒,默认为2000ms
            mLocationClient.setLocationOption(mLocationOption);//设置定位参数
            mLocationClient.startLocation();// 启动定位
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //首页菜单数据
    private List<ItemBean> initAdapterData() {
        // Order defines menu positions 0 to 9 used by the click switch in initView; adding or
        // moving an entry requires changing that switch as well.
        List<ItemBean> data = new ArrayList<>();
        data.add(new ItemBean(R.mipmap.icon_home_wallet, "钱包充值"));
        data.add(new ItemBean(R.mipmap.icon_home_bill, "资金流水"));
        data.add(new ItemBean(R.mipmap.icon_home_order, "充电订单"));
        data.add(new ItemBean(R.mipmap.icon_home_coupons, "优惠卡券"));
        data.add(new ItemBean(R.mipmap.icon_home_mall, "特惠商城"));
        data.add(new ItemBean(R.mipmap.icon_home_activity, "优惠活动"));
        data.add(new ItemBean(R.mipmap.icon_home_detection, "充电检测"));
        data.add(new ItemBean(R.mipmap.icon_home_help, "充电帮助"));
        data.add(new ItemBean(R.mipmap.icon_home_merchants, "商家中心"));
        data.add(new ItemBean(R.mipmap.icon_home_manage, "场站管理"));
        return data;
    }

    //定位
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stores the fix in the shared request, saves the city name under "LOCATION_NAME", then
        // refreshes the list so the first page is loaded with these coordinates.
        mLocation = aMapLocation;
        request.setLat(aMapLocation.getLatitude());
        request.setLng(aMapLocation.getLongitude());
        PreferencesUtils.putString(_mActivity, "LOCATION_NAME", aMapLocation.getCity());
        onRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner stops in onStop and restarts in onResume, so it does not auto-scroll while
        // the screen is hidden.
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Home data is reloaded on every resume, in addition to the 60-second timer, so the charge
        // panel updates as soon as the user returns.
        mViewModel.loadHomeData();
        if (banner != null) {
            banner.start();
        }


        // The prompt row is shown if either the coarse or the fine location permission is missing,
        // and hidden only when both are granted.
        if ((PermitionUtils.lacksPermissions(_mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}))) {
            re2.setVisibility(View.VISIBLE);

        } else {
            re2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the polling timer and releases the location client so neither keeps running
        // after the fragment is destroyed.
        RxTimerUtil.cancel();//结束定时
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        int id = R.color.color_0a8dff;
        int drawableType = PreferencesUtils.getInt(_mActivity, "color");
        switch (drawableType) {
            case 0:
            case 1:
            case 2:
            default:
                id = R.color.color_a;
                break;
            case 3:
                id = R.color.color_b;
                break;
            case 4:
                id = R.color.color_c;
                break;
            case 5:
                id = R.color.color_d;
                break;

        }
        ImmersionBar.with(_mActivity)
                .statusBarColor(id)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }


}
