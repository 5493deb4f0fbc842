/*
 * Runs the home screen of a charging-site app: an AMap map with one marker per site, a pull-up
 * HrLayout panel listing the same sites, filter labels, a banner and notice strip, a card for the
 * user's current order, and an in-app update flow. A location fix, a city pick, a label toggle or
 * a filter choice changes one part of the shared ChargeRequest, sets page to 1 and asks the view
 * model for 15 sites. The observed result comes back in onChanged, which replaces or appends list
 * rows and redraws markers, while page and loadedPage together drive scroll paging. Home data
 * (order card, web base URL) reloads on every resume and on a timer for logged-in users. Updating
 * goes from version compare to dialog, storage permission, download, signature check and install.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.an.anble.utils.OkGoUtils;
import com.an.anble.widget.MarqueeTextView;
import com.android.library.adapter.DialogListAdapter;
import com.android.library.constant.Constant;
import com.android.library.entity.BaseResult;
import com.android.library.entity.MultiItemData;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseFragment;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.ApkInstallUtils;
import com.android.library.util.ListUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxTimerUtil;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.HomeAdapterV4;
import com.evlaVan.appmodule.ui.adapter.MBannerImageAdapter;
import com.evlaVan.appmodule.ui.bean.AppUpdateBean;
import com.evlaVan.appmodule.ui.bean.BanBean;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.crash.xjzUtils;
import com.evlaVan.appmodule.ui.mview.ChoosePopuWindow;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.mview.HrLayout;
import com.evlaVan.appmodule.ui.utils.Gps;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.MapUtils;
import com.evlaVan.appmodule.ui.utils.PermissionDialog;
import com.evlaVan.appmodule.ui.utils.PermitionUtils;
import com.evlaVan.appmodule.ui.utils.PositionUtil;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.view.CityChooseActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MoreSettingActivity;
import com.evlaVan.appmodule.ui.view.RechargeDetailActivityNew;
import com.evlaVan.appmodule.ui.view.SiteDetailNewActivity;
import com.evlaVan.appmodule.ui.view.SiteSearchActivity;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Implements AMapLocationListener so setUpMap can register this fragment for fixes, and
 * HrLayout.OnScrollStateListener so the panel reports its state to onState.
 */
public class HomeFragmentV4 extends BaseFragment<SiteListModule> implements AMapLocationListener, HrLayout.OnScrollStateListener {

    /**
     * Fields bound through R2 ids are injected by ButterKnife and stay null until binding has run,
     * so they must not be touched before initView.
     */
    @BindView(R2.id.mapView)
    MapView mapView;
    @BindView(R2.id.tv_site_city)
    TextView tv_site_city;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.hrLayout)
    HrLayout hrLayout;
    @BindView(R2.id.tv_label1)
    TextView tv_label1;
    @BindView(R2.id.tv_label2)
    TextView tv_label2;

    @BindView(R2.id.tv_label3)
    TextView tv_label3;

    @BindView(R2.id.tv_label4)
    TextView tv_label4;
    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.tv_marquee)
    MarqueeTextView tv_marquee;
    @BindView(R2.id.re_banner)
    RelativeLayout re_banner;
    @BindView(R2.id.lin_choose)
    LinearLayout lin_choose;
    /**
     * Text is chosen from the order status in the home-data observer; statuses other than -1, 1, 2
     * and 4 leave the previous text.
     */
    @BindView(R2.id.btn_status)
    AppCompatButton btn_status;
    @BindView(R2.id.tv_charge_info)
    TextView tv_charge_info;
    /**
     * Prompt shown by onResume while either location permission is missing; tapping it reopens the
     * permission explanation dialog.
     */
    @BindView(R2.id.re)
    RelativeLayout re;
    /**
     * Card for the user's current order; visible only while home data carries an order with a
     * non-empty id, and tapping it opens the order detail.
     */
    @BindView(R2.id.re_charge)
    RelativeLayout re_charge;
    @BindView(R2.id.iv_close)
    ImageView iv_close;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //地图
    private AMap aMap;
    //个人位置
    private MyLocationStyle myLocationStyle;
    // 站点列表适配器
    private HomeAdapterV4 adapter;
    /**
     * Chooser of installed navigation apps, rebuilt on every navigation tap.
     */
    private DialogPlus dialog;

    // 电站类型
    private String type = "";
    // 收费类型
    private String chfeetype = "";
    // 充电速度
    private String chspeed = "";

    /**
     * Id of the current order from the last home data, passed as "ID" when the order card is
     * tapped.
     */
    private String orderID = "";
    /**
     * Page number of the most recent list request; every filter, city or location change resets it
     * to 1, which makes onChanged replace the list and clear the markers.
     */
    private int page = 0;
    /**
     * Page whose result arrived last; onChanged copies page into it and the scroll listener asks
     * for loadedPage + 1.
     */
    private int loadedPage = 0;

    /**
     * Last location fix, 0 until the first successful fix; passed to the search screen as "lat"
     * and "lon".
     */
    double mlat = 0f;//纬度（中心点）
    double mlon = 0f;//经度（中心点）

    /**
     * False until the first fix writes the city name or the user opens the city chooser; after
     * that fixes no longer overwrite the city label, and a chosen city name is shown on return.
     */
    private boolean boolCity = false;

    /**
     * Shared request built once in initView; each path changes only its own fields, so location,
     * city, title, station flags and filters combine in every later request.
     */
    ChargeRequest request;

    /**
     * 条件选择器
     */
    private ChoosePopuWindow menuWindow;

    /**
     * Toggle states of the four labels; each pairs with one code kept in labelList while that
     * label is on.
     */
    private boolean check1 = false;
    private boolean check2 = false;
    private boolean check3 = false;
    private boolean check4 = false;
    /**
     * Selected label codes in the order they were switched on; labelSearch joins them into the
     * station flags.
     */
    private List<String> labelList;
    /**
     * Copy of the "ssp" preference; once it is true the location explanation dialog is skipped on
     * resume and the list is requested directly.
     */
    private boolean ssp = false;
    /**
     * True when the last scroll step had a positive dy, so the next page is only loaded when the
     * user was scrolling toward the end of the list.
     */
    private boolean isSlidingUpward = false;
    /**
     * Banner entries gathered by getBanner and shown by setBanner.
     */
    private List<BanBean.ResultDTO> banList1;
    /**
     * Status of the current order; -1 and 1 open the detail as ongoing, any other value opens it
     * with "isFinish" set.
     */
    private int chargeStatus = 0;

    public static HomeFragmentV4 newInstance() {
        return new HomeFragmentV4();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_v4;
    }

    /**
     * Public and static so it can be read without an instance of this fragment; overwritten with
     * the web base URL every time home data arrives.
     */
    public static String linkurl = "";
    /**
     * Default used only when the installed version cannot be read in initView; sent to AppUpdate
     * and compared with the newest version.
     */
    public static String versionName = "4.0.4";

    @Override
    public void onResume() {
        super.onResume();
        // A new empty selection list is created on every resume.
        labelList = new ArrayList<>();
        mViewModel.loadHomeData();
        if (PermitionUtils.lacksPermissions(_mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            re.setVisibility(View.VISIBLE);
        } else {
            re.setVisibility(View.GONE);
            initMap();
        }
        locationPermission();
    }

    /**
     * Until the user has answered the explanation dialog no list request is made here; afterwards
     * page 1 is requested with whatever the request holds, which has no coordinates before the
     * first fix.
     */
    private void locationPermission() {
        ssp = PreferencesUtils.getBoolean(_mActivity, "ssp");
        if (!ssp) {
            showDialogPremission();
        } else {
            page = 1;
            mViewModel.getHomeSiteList(request, 15, page);
        }
    }

    /**
     * Cancel stores "ssp" so the dialog is not shown again. Confirm asks for both location
     * permissions at once: if all are granted the map is set up and "ssp" stored; if a permission
     * was denied but may still be asked again "ssp" is also stored; if one was denied for good
     * nothing is stored and the dialog returns on the next resume.
     */
    private void showDialogPremission() {
        PermissionDialog permissionDialog = new PermissionDialog(_mActivity, getString(R.string.location_permission_specification), getString(R.string.location_permission_info));
        permissionDialog.create();
        permissionDialog.show();
        permissionDialog.getCancle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ssp = PreferencesUtils.putBoolean(_mActivity, "ssp", true);
                permissionDialog.dismiss();
            }
        });
        permissionDialog.getSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(_mActivity);
                rxPermissions.requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(permission -> {
                    if (permission.granted) {
                        initMap();
                        ssp = PreferencesUtils.putBoolean(_mActivity, "ssp", true);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ssp = PreferencesUtils.putBoolean(_mActivity, "ssp", true);
                    }
                });
                // The dialog closes right after the request is sent, before the system result
                // reaches the subscriber.
                permissionDialog.dismiss();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // AMap's MapView needs the host's onCreate forwarded before it can draw or return a map.
        mapView.onCreate(savedInstanceState);
        banList1 = new ArrayList<>();
        // Reads the installed version name for the update check; if the package lookup fails the
        // default stays in place.
        try {
            PackageManager manager = xjzUtils.getApp().getPackageManager();
            PackageInfo info = manager.getPackageInfo(xjzUtils.getApp().getPackageName(), 0);
            if (info != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        request = new ChargeRequest();
        // A raised Z draws the pull-up panel above the map view it overlaps.
        hrLayout.setZ(100f);
        adapter = new HomeAdapterV4(R.layout.adapter_site_v4);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.setAdapter(adapter);
        // Loads more only when scrolling has stopped, the last row is fully visible and the last
        // step moved down. Example: with loadedPage 2 the request is for page 3; because the
        // number comes from loadedPage, a second stop before the reply asks for page 3 again
        // instead of skipping to 4.
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (isSlidingUpward) {
                            page = loadedPage + 1;
                            mViewModel.getHomeSiteList(request, 15, page);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingUpward = dy > 0;
            }
        });
        // Refreshes the order card on the RxTimerUtil interval of 60 * 1000, but only while the
        // user is logged in; guests get home data only on resume.
        RxTimerUtil.interval(60 * 1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (LoginUtils.isLogined(_mActivity)) {
                    mViewModel.loadHomeData();
                }

            }

            @Override
            public void doComplete() {

            }

            @Override
            public void doStart() {
            }
        });
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        // Guests are sent to login, which also finishes this activity; logged-in users get the
        // site detail with the site id and the site itself.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!LoginUtils.isLogined(_mActivity)){
                    getPermissions();
                    return;
                }
                HomeChargeData data = (HomeChargeData) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ID, data.getId());
                bundle.putParcelable(Constant.DATA, data);
                startToActivity(SiteDetailNewActivity.class, bundle);
            }
        });
        hrLayout.setOnScrollStateListener(this);
        hrLayout.addTouchView(mapView);
        // Banner data is fetched once per view creation.
        getBanner();
    }

    @Override
    public void initData() {
        super.initData();


        // Every list reply, for any page, goes through onChanged.
        mViewModel.getHomeSiteDataListData().observe(this, this::onChanged);
        // An order with a non-empty id shows the card, saves a non-empty car number under "carNo",
        // sets the status text and builds the fee and energy line; with no order the card is
        // hidden. The web base URL is stored in both cases.
        mViewModel.getHomeDataLiveData().observe(this, homeData -> {
            if (homeData.getOrderCharges() != null && !TextUtils.isEmpty(homeData.getOrderCharges().getId())) {
                re_charge.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(homeData.getOrderCharges().getCarNo())) {
                    PreferencesUtils.putString(_mActivity, "carNo", homeData.getOrderCharges().getCarNo());
                }
                switch (homeData.getOrderCharges().getStatus()) {
                    case -1:
                        btn_status.setText(getString(R.string.starting));
                        break;
                    case 1:
                        btn_status.setText(getString(R.string.charging));
                        break;
                    case 2:
                        btn_status.setText(getString(R.string.settling));
                        break;
                    case 4:
                        btn_status.setText(getString(R.string.complete));
                        break;
                }
                orderID = homeData.getOrderCharges().getId();
                tv_charge_info.setText(getString(R.string.charging_fee) + homeData.getOrderCharges().getPrice() + getString(R.string.yuan) + "  " + getString(R.string.charging_capacity) + homeData.getOrderCharges().getEmount() + getString(R.string.du));
                // Kept for the card tap, which picks between ongoing and finished detail screens.
                chargeStatus = homeData.getOrderCharges().getStatus();
            } else {
                re_charge.setVisibility(View.GONE);
            }
            linkurl = homeData.getWapBaseUrl();
        });
        // The update check is started before the observer is added; LiveData hands its latest
        // value to a newly added observer, so the reply is not lost.
        mViewModel.AppUpdate(versionName);
        mViewModel.getAppUpdateDataListData().observe(this, new Observer<BaseResult<AppUpdateBean>>() {
            @Override
            public void onChanged(BaseResult<AppUpdateBean> appUpdateBeanBaseResult) {
                // Versions are compared part by part as numbers. For example, installed "4.0.4" is
                // older than newest "4.1.0", so the update dialog is shown.
                if (MoreSettingActivity.compareVersions(versionName, appUpdateBeanBaseResult.getResult().getNewest()) < 0) {
                    CommonDialogView dialog = new CommonDialogView(_mActivity);
                    dialog.setContent(appUpdateBeanBaseResult.getResult().getMemo());
                    // Not cancelable, so only the update or ignore button closes the dialog.
                    dialog.setCancelable(false);
                    dialog.setsure(getString(R.string.update));
                    dialog.setcancle(getString(R.string.ignore));
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Update goes through the storage permission step before downloading
                            // from the given link.
                            initWritePermissions(appUpdateBeanBaseResult.getResult().getLink());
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

    }

    /**
     * Page 1 replaces the list, and an empty result clears it and shows a toast. Any other page
     * appends, and an empty result only shows a toast. A marker is added for every received site
     * whenever the map exists; page 1 first clears the old markers.
     */
    private void onChanged(List<HomeChargeData> homeChargeData) {
        // The reply is credited to the most recently requested page; the scroll listener builds
        // the next page number from this value.
        loadedPage = page;
        if (page == 1) {
            if (ListUtils.listIsNull(homeChargeData)) {
                adapter.setNewData(null);
                MToastUtils.ShortToast(getString(R.string.no_data_available));
            } else {
                adapter.setNewData(homeChargeData);
            }
        } else {
            if (ListUtils.listIsNull(homeChargeData)) {
                MToastUtils.ShortToast(getString(R.string.no_data_available));
            } else {
                adapter.addData(homeChargeData);
            }
        }

        // Markers are drawn only once initMap has created the map, which needs the location
        // permissions.
        if (this.aMap != null) {
            if (page == 1) {
                // Clearing with true removes all markers but keeps the my-location overlay.
                aMap.clear(true);
            }
            for (int i = 0; i < homeChargeData.size(); i++) {
                //站点坐标为百度坐标，转换为高德坐标后再标注
                Gps gps = PositionUtil.bd09_To_Gcj02(homeChargeData.get(i).getLng(), homeChargeData.get(i).getLat());
                // The converted coordinates are read back through getWgLat and getWgLon.
                LatLng latLng = new LatLng(gps.getWgLat(), gps.getWgLon());
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(homeChargeData.get(i).getTitle()).icon(BitmapDescriptorFactory.fromView(getMapView(homeChargeData.get(i))));

                Marker marker = aMap.addMarker(markerOptions);
                // The site is attached to its marker so onMarkerClickListener can open the right
                // detail.
                marker.setObject(homeChargeData.get(i));
            }
        }

    }

    /**
     * Handles only the navigation button. With no map app installed a toast is shown; guests are
     * sent to login; otherwise the chooser lists each installed app with item type 1, 2 or 3, and
     * a tap opens that app for the site. Any type other than 1 or 2 opens the Tencent app.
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
                // Built from the site's raw lat and lng, without the conversion used for the map
                // markers.
                LatLng latLng = new LatLng(data.getLat(), data.getLng());
                String title = data.getTitle();
                List<MultiItemData> mList = new ArrayList<>();
                if (MapUtils.haveBaiduMap(_mActivity)) {
                    mList.add(new MultiItemData("百度地图", 1, 1));
                }
                if (MapUtils.haveGaodeMap(_mActivity)) {
                    mList.add(new MultiItemData("高德地图", 2, 2));
                }
                if (MapUtils.haveTencentMap(_mActivity)) {
                    mList.add(new MultiItemData("腾讯地图", 3, 3));
                }
                dialog = DialogPlus.newDialog(_mActivity).setAdapter(new DialogListAdapter(_mActivity, mList)).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        MultiItemData data = mList.get(position);
                        if (data.getItemType() == 1) {
                            MapUtils.openBaiduMap(_mActivity, latLng, title);
                        } else if (data.getItemType() == 2) {
                            MapUtils.openGaodeMap(_mActivity, latLng, title);
                        } else {
                            MapUtils.openTencentMap(_mActivity, latLng, title);
                        }
                        dialog.dismiss();
                    }
                }).setFooter(R.layout.dialog_list_bottom).setExpanded(false).create();
                View footerView = dialog.getFooterView();
                // The footer text button only closes the chooser.
                footerView.findViewById(R.id.tvText).setOnClickListener(view12 -> dialog.dismiss());
                dialog.show();
            }
        }
    };

    /**
     * Inflates a fresh marker_title layout per site and fills in the idle count, the memo and the
     * fast and slow pillar counts; BitmapDescriptorFactory.fromView then turns the view into the
     * marker icon.
     */
    private View getMapView(HomeChargeData homeChargeData) {
        View v = getLayoutInflater().inflate(R.layout.marker_title, null);
        AppCompatButton btn = (AppCompatButton) v.findViewById(R.id.btn_c);
        TextView tv_2 = (TextView) v.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) v.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) v.findViewById(R.id.tv_4);
        btn.setText(getString(R.string.idle) + homeChargeData.getAvailNums());
        tv_2.setText(homeChargeData.getMemo());
        tv_3.setText(getString(R.string.fast2) + homeChargeData.getPillarnums());
        tv_4.setText(getString(R.string.slow) + homeChargeData.getLowpillarnums());
        return v;
    }

    // 标签选择设置
    private void changeLabel(TextView tv_label1, boolean isCheck) {
        if (isCheck) {
            tv_label1.setTextColor(getResources().getColor(R.color.white));
            tv_label1.setBackgroundResource(R.drawable.radius15_bg2);
        } else {
            tv_label1.setTextColor(getResources().getColor(R.color.color_999999));
            tv_label1.setBackgroundResource(R.drawable.radius15_bg1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (banner != null) {
            banner.destroy();
        }
    }

    /**
     * Guarded by the aMap null check, so onResume and the permission grant can both call it
     * without setting up the location client twice.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * Does nothing when no banner entries were collected. Loop time is given in seconds and
     * converted to milliseconds, for example 3 gives 3000. Tapping an image opens WebViewActivity
     * with the entry's title and direct URL under "DATA".
     */
    private void setBanner(int loopSeconds) {
        if (banList1 != null && banList1.size() > 0) {
            re_banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new MBannerImageAdapter<BanBean.ResultDTO>(banList1) {
                @Override
                public void onBindView(BannerImageHolder holder, BanBean.ResultDTO data, int position, int size) {
                    Glide.with(_mActivity).load(data.getSourceUrl()).into(holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebData webData = new WebData();
                            webData.setTitle(data.getSetTitle());
                            webData.setUrl(data.getDirectUrl());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("DATA", webData);
                            startToActivity(WebViewActivity.class, bundle);
                        }
                    });
                }
            });
            banner.isAutoLoop(true);
            banner.setIndicator(new CircleIndicator(getContext()));
            banner.setLoopTime(loopSeconds * 1000);
            banner.setScrollBarFadeDuration(1000);
            banner.setIndicatorSelectedColor(Color.WHITE);
            banner.start();
        }
    }

    /**
     * If the location client cannot be created it stays null and no fix is requested, but the map
     * style, camera and listeners are still set. The location option must exist before initOption
     * fills it in.
     */
    private void setUpMap() {
        try {
            locationClient = new AMapLocationClient(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        initOption();
        if (locationClient != null) {
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);//定位蓝点的展现模式
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location));
        // Alpha 0 on the stroke and the fill hides the accuracy circle around the location icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        aMap.setMyLocationStyle(myLocationStyle);

        // Starts the camera at zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位


        aMap.setOnMarkerClickListener(onMarkerClickListener);
        // Any touch-down on the map collapses the panel through toLittleBottom.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hrLayout.toLittleBottom();
                }
            }
        });
    }

    /**
     * Guests go to the login screen and this activity is finished; logged-in users see the info
     * window and the site detail. Returning false leaves AMap's default click handling in place.
     */
    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (!LoginUtils.isLogined(_mActivity)){
                Intent intent = new Intent(_mActivity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                _mActivity.finish();
                return false;
            }
            marker.showInfoWindow();
            HomeChargeData data = (HomeChargeData) marker.getObject();
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ID, data.getId());
            bundle.putParcelable(Constant.DATA, data);
            startToActivity(SiteDetailNewActivity.class, bundle);
            return false;
        }
    };

    /**
     * An address is needed because onLocationChanged reads the city and the ad code; with a
     * one-time fix the client reports once per start and then stops.
     */
    private void initOption() {
        //设置定位参数
        locationOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        //设置是否使用缓存定位
        locationOption.setLocationCacheEnable(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);
        //设置是否只定位一次
        locationOption.setOnceLocation(true);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            mlat = aMapLocation.getLatitude();
            mlon = aMapLocation.getLongitude();
            if (!boolCity) {
                tv_site_city.setText(aMapLocation.getCity());
                boolCity = true;
            }
            request.setLat(aMapLocation.getLatitude());
            request.setLng(aMapLocation.getLongitude());
            String adcode = aMapLocation.getAdCode();
            PreferencesUtils.putString(_mActivity, "pCode", adcode.substring(0, 4));
            page = 1;
            mViewModel.getHomeSiteList(request, 15, page);
        }
    }


    /**
     * 初始化条件选择器
     */
    private void initOptionPicker() {
        menuWindow = new ChoosePopuWindow(_mActivity, itemsOnClick, type, chspeed, chfeetype);
        menuWindow.showAtLocation((View) _mActivity.findViewById(R.id.con), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (boolCity) {
                    tv_site_city.setText(data.getStringExtra("cityname"));
                }
                request.setCityCode(data.getStringExtra("citycode"));
                page = 1;
                mViewModel.getHomeSiteList(request, 15, page);
                if (aMap != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0))));
                }
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, with the content fitted below system bars.
        ImmersionBar.with(_mActivity).statusBarColor(com.android.library.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * One handler for all bound click targets; the ids run through an else-if chain, and tv_map is
     * tested separately after it.
     */
    @OnClick({R2.id.edt_vsearch, R2.id.lin_choose, R2.id.tv_site_city, R2.id.tv_map, R2.id.tv_label1, R2.id.tv_label2, R2.id.tv_label3, R2.id.tv_label4, R2.id.re_charge, R2.id.tv_site_search, R2.id.lin_hr, R2.id.re, R2.id.lin_close})
    public void onclick(View view) {
        if (view.getId() == R.id.edt_vsearch) {
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", mlat);
            bundle.putDouble("lon", mlon);
            startToActivity(SiteSearchActivity.class, bundle);
        } else if (view.getId() == R.id.re) {
            showDialogPremission();
        } else if (view.getId() == R.id.lin_close) {
            re_banner.setVisibility(View.GONE);
        } else if (view.getId() == R.id.re_charge) {
            // Statuses -1 and 1 open the order as ongoing; every other status adds "isFinish" =
            // true.
            if (chargeStatus == -1 || chargeStatus == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("ID", orderID);
                bundle.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ID", orderID);
                bundle.putBoolean("isFinish", true);
                bundle.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle);
            }

        } else if (view.getId() == R.id.tv_label1) {
            // Each label toggles one code in labelList, restyles itself and reloads through
            // labelSearch; remove drops the first matching code only.
            if (check1) {
                labelList.remove("3");
                changeLabel(tv_label1, false);
                check1 = false;
            } else {
                labelList.add("3");
                changeLabel(tv_label1, true);
                check1 = true;
            }
            labelSearch();
        } else if (view.getId() == R.id.tv_label2) {
            if (check2) {
                labelList.remove("7");
                changeLabel(tv_label2, false);
                check2 = false;
            } else {
                labelList.add("7");
                changeLabel(tv_label2, true);
                check2 = true;
            }
            labelSearch();

        } else if (view.getId() == R.id.tv_label3) {
            if (check3) {
                labelList.remove("6");
                changeLabel(tv_label3, false);
                check3 = false;
            } else {
                labelList.add("6");
                changeLabel(tv_label3, true);
                check3 = true;
            }
            labelSearch();
        } else if (view.getId() == R.id.tv_site_search) {
            // Collapses the panel, clears any search title in the request and reloads from page 1.
            hrLayout.toBottom();
            request.setTitle("");
            page = 1;
            mViewModel.getHomeSiteList(request, 15, page);
        } else if (view.getId() == R.id.tv_label4) {
            if (check4) {
                labelList.remove("2");
                changeLabel(tv_label4, false);
                check4 = false;
            } else {
                labelList.add("2");
                changeLabel(tv_label4, true);
                check4 = true;
            }
            labelSearch();

        } else if (view.getId() == R.id.lin_hr) {
            // Toggles the panel between its top and bottom positions.
            if (!hrLayout.isTop()) {
                hrLayout.toTop();
            } else {
                hrLayout.toBottom();
            }
        } else if (view.getId() == R.id.lin_choose) {
            initOptionPicker();
        } else if (view.getId() == R.id.tv_site_city) {
            // Set before launching so the chosen city name is shown on return.
            boolCity = true;
            startToActivityForResult(CityChooseActivity.class, 1001);
        }
        if (view.getId() == R.id.tv_map) {
            // Guests go to login; logged-in users get the customer-service chat page in
            // WebViewActivity.
            if (!LoginUtils.isLogined(_mActivity)) {
                getPermissions();
                return;
            }
            WebData webData = new WebData();
            webData.setUrl("https://service.example/html/chat.html");
            webData.setTitle("智能客服");
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            startToActivity(WebViewActivity.class, bundle);
        }
    }

    /**
     * 访问需要授权的页面，去登陆
     */
    private void getPermissions() {
        // A new task is started and the current activity finished, so back does not lead back to
        // this screen.
        Intent intent = new Intent(_mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        _mActivity.finish();
    }

    /**
     * Joins the selected codes with commas in the order they were picked, for example ["3","6"]
     * gives "3,6". No selection gives "". The list reloads from page 1.
     */
    private void labelSearch() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < labelList.size(); i++) {
            if (i == labelList.size() - 1) {
                buffer.append(labelList.get(i));
            } else {
                buffer.append(labelList.get(i) + ",");
            }
        }
        // Both branches give "" when nothing is selected, so turning off the last label clears the
        // station filter.
        if (labelList.size() > 0) {
            request.setStationFlags(buffer.toString());
        } else {
            request.setStationFlags("");
        }
        page = 1;
        mViewModel.getHomeSiteList(request, 15, page);
    }

    /**
     * 条件选择器的点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // tv_10 resets all three filters to empty, tv_11 takes the popup's choices, and any other
        // view keeps the old values; in every case the popup closes, the three values are copied
        // into the request and page 1 is reloaded.
        public void onClick(View v) {
            mMaterialDialog = null;
            if (v.getId() == R.id.tv_10) {
                //默认电站类型，收费电站，充电速度（全部）
                type = "";
                chfeetype = "";
                chspeed = "";
            }
            if (v.getId() == R.id.tv_11) {
                //选择后的电站类型
                type = menuWindow.getType();
                //选择后的收费类型
                chfeetype = menuWindow.getChfeeType();
                //选择后的充电速度
                chspeed = menuWindow.getchspeed();
            }
            menuWindow.dismiss();
            request.setType(type);
            request.setChfeetype(chfeetype);
            request.setChspeed(chspeed);
            page = 1;
            mViewModel.getHomeSiteList(request, 15, page);
        }
    };

    @Override
    public void onState(int state) {
        if (state <= 0) {
            if (adapter.getData().size() > 0) {
                page = 1;
                rv.scrollToPosition(0);
            }
        }

    }

    /**
     * Posts a "setChannel" parameter with the login token and parses the reply with Gson; results
     * are sorted by BanBean.ResultDTO's own ordering before use.
     */
    private void getBanner() {
        final HttpParams params = new HttpParams();
        params.put("setChannel", "4", new boolean[0]);
        OkGoUtils.postParamsToken(URLS.BASE_URL + "/mini/sysUrlSetList", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BanBean banBean = gson.fromJson(response.body(), BanBean.class);
                Collections.sort(banBean.getResult());
                int LoopSeconds = 2;//获取轮播时间
                // A total of 0 hides the notice strip.
                if (banBean.getTotal() == 0) {
                    tv_marquee.setVisibility(View.GONE);
                }
                for (BanBean.ResultDTO resultDTO : banBean.getResult()) {
                    //1-首页轮播 2-系统公告
                    if (resultDTO.getSetPage().equals("1")) {
                        if (resultDTO.getSetType().equals("2")) {
                            if (!TextUtils.isEmpty(resultDTO.getSetTitle()) && !resultDTO.getSetTitle().equals("null")) {
                                tv_marquee.setVisibility(View.VISIBLE);
                                tv_marquee.setText(resultDTO.getSetTitle());
                            } else {
                                tv_marquee.setVisibility(View.GONE);
                            }
                        } else {
                            tv_marquee.setVisibility(View.GONE);
                            LoopSeconds = resultDTO.getTurnSecords();
                            banList1.add(resultDTO);
                        }
                    }
                }
                //这里设置轮播图
                setBanner(LoopSeconds);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**************************************应用升级****************************************/
    private void initWritePermissions(String link) {
        if (!PreferencesUtils.getBoolean(_mActivity, "storage_ssp")) {
            PermissionDialog permissionDialog = new PermissionDialog(_mActivity, "读写权限说明", "获取本地文件读取与操作权限，用于往本地写入下载的安装包进行升级使用！");
            permissionDialog.create();
            permissionDialog.show();
            permissionDialog.getCancle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.getSure().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxPermissions rxPermissions = new RxPermissions(_mActivity);
                    rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
                        if (permission.granted) {
                            permissionDialog.dismiss();
                            PreferencesUtils.putBoolean(_mActivity, "storage_ssp", true);
                            down(link);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            down(link);
                            permissionDialog.dismiss();
                        }
                    });
                }
            });
        } else {
            down(link);
        }
    }

    /**
     * True only when the downloaded archive can be read, carries at least one signature, has the
     * installed app's package name and has an equal signature array; an unreadable archive gives
     * false.
     */
    private boolean hasSameSignature(String apkPath) throws PackageManager.NameNotFoundException {
        PackageManager pm = _mActivity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        PackageInfo own = pm.getPackageInfo(_mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
        return archive != null && archive.signatures != null && archive.signatures.length > 0
                && own.packageName.equals(archive.packageName)
                && Arrays.equals(archive.signatures, own.signatures);
    }

    /**
     * Shows a non-cancelable horizontal progress dialog and downloads with an OkHttp GET. Failures
     * are reported on the UI thread; the reply is read on OkHttp's background thread.
     */
    private void down(String url) {
        ProgressDialog progressDialog = new ProgressDialog(_mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.show();

        OkHttpClient okHttpClient = new OkHttpClient();
        //创建表单请求体
        new FormBody.Builder().build();
        //创建请求对象
        Request request = new Request.Builder().url(url).build();
        //发送请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                _mActivity.runOnUiThread(() -> {
                    progressDialog.cancel();
                    MToastUtils.ShortToast("更新失败");
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                InputStream is = null;
                // Copies the body in 1024-byte chunks.
                byte[] buf = new byte[1024];
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The progress maximum is the body length in bytes, and progress is the
                    // running byte total, for example 2048 after two full chunks.
                    long total = response.body().contentLength();
                    progressDialog.setMax((int) total);
                    File file = null;
                    if (is != null) {
                        // From API 29 the file goes into the app-specific downloads folder, which
                        // needs no storage permission; older systems write to the root of external
                        // storage.
                        if (Build.VERSION.SDK_INT >= 29) {
                            file = new File(_mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), "update.apk");
                        }
                        Log.d("SettingPresenter", "onResponse: 不为空--" + file.getAbsolutePath() + "--" + _mActivity.getPackageName());
                        fos = new FileOutputStream(file);
                        int len;
                        int sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            progressDialog.setProgress(sum);
                        }
                    }
                    //将流数据强制推出
                    fos.flush();
                    if (fos != null) {
                        fos.close();
                    }
                    // Once the file is written the dialog may be dismissed by the user.
                    progressDialog.setCancelable(true);
                    // A package with another name or signature is deleted and the thrown
                    // IOException is handled like any failure below: dialog cancelled and failure
                    // toast shown.
                    if (!hasSameSignature(file.getAbsolutePath())) {
                        file.delete();
                        throw new IOException("安装包签名与当前应用不一致");
                    }
                    //安装apk文件
                    ApkInstallUtils.install(_mActivity, file.getAbsolutePath());
                } catch (Exception e) {
                    progressDialog.cancel();
                    final Exception finalException = e;
                    // Toasts need the UI thread, while this callback runs on OkHttp's worker.
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("SettingPresenter", finalException.toString());
                            MToastUtils.ShortToast("更新失败");
                        }
                    });
                } finally {
                    // Both streams are closed here whatever happened above; each close has its own
                    // try so one failure does not skip the other.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
