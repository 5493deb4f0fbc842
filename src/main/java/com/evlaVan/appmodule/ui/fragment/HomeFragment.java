/*
 * Runs the home screen's list of nearby charging sites. It starts a one-shot location fix, writes
 * the coordinates into the shared ChargeRequest and refreshes the list with them. initData
 * registers LiveData observers on the view model that fill the banner and the current-charge card,
 * open signed web pages and show the update dialog; a one-minute timer and onResume both reload
 * the home data. A two-page shortcut grid routes taps by page and slot, and most targets need
 * login first. When a newer version is reported, down streams the package to a file, compares its
 * signatures with the installed app through isSameSigner and only then passes it to the installer.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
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
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxTimerUtil;
import com.android.library.widget.indicator.MLinePageIndicator;
import com.android.library.widget.indicator.MyViewPagerIndicator;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.HomeAdapter;
import com.evlaVan.appmodule.ui.adapter.HorizontalScrollAdapter;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc: 电站列表
 */
public class HomeFragment extends BaseListFragment<SiteListModule> implements AMapLocationListener {

    @BindView(R2.id.banner)
    Banner banner;
    private List<BannerData> bList;

    @BindView(R2.id.edt_search)
    EditText edt_search;
    @BindView(R2.id.horizontal_scrollView)
    ViewPager horizontalScrollView;
    @BindView(R2.id.indicator)
    MLinePageIndicator indicator;
    @BindView(R2.id.indicator_banner)
    MyViewPagerIndicator indicator_banner;

    @BindView(R2.id.tv_chargefee)
    TextView tv_chargefee;

    @BindView(R2.id.tv_chargetime)
    TextView tv_chargetime;

    @BindView(R2.id.tv_amount)
    TextView tv_amount;

    @BindView(R2.id.tv_remaingtime)
    TextView tv_remaingtime;

    @BindView(R2.id.tvCarNo)
    TextView tvCarNo;

    @BindView(R2.id.re_1)
    RelativeLayout re1;
    @BindView(R2.id.re_2)
    RelativeLayout re2;
    @BindView(R2.id.con_home_2)
    ConstraintLayout con_home2;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    /**
     * Latest fix delivered to onLocationChanged; its latitude and longitude are copied into
     * request at the same time.
     */
    private AMapLocation mLocation;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private boolean isFirstLoc = true;


    /**
     * Shared site query: onLocationChanged writes the coordinates, getRemoteData resets the page
     * to 1 before each load, and onclick reads the coordinates for the search screen.
     */
    ChargeRequest request;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // If the package lookup fails, versionName keeps its field default "1.0.0", which initData
        // then uses for the update comparison.
        try {
            PackageInfo packageInfo = xjzUtils.getApp().getPackageManager()
                    .getPackageInfo(xjzUtils.getApp().getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        location();
        request = new ChargeRequest();
        //关闭上拉加载
        mSwipeRefreshLayout.setEnableLoadMore(false);
        // Lets the list scroll together with its parent layout instead of capturing scroll
        // gestures itself.
        mRecyclerView.setNestedScrollingEnabled(false);

        // With 8, page 0 holds the first eight shortcut items and page 1 the remaining two; the
        // nested switch below relies on exactly this split and order.
        List<List<ItemBean>> list = initviewpagerData(8);
        HorizontalScrollAdapter adapter = new HorizontalScrollAdapter(_mActivity, list);
        horizontalScrollView.setAdapter(adapter);
        indicator.setViewPager(horizontalScrollView);
        // pos is the pager page and position is the slot on that page, so (1, 0) is the ninth item
        // in initviewpagerData's list.
        adapter.setHorItemClickListener(new HorizontalScrollAdapter.OnHorItemClickListener() {
            @Override
            public void onItemClick(int pos, int position) {
                // A logged-out user is sent to login and the host activity is finished, so no
                // shortcut target opens without a session.
                if (!LoginUtils.isLogined(_mActivity)) {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                    return;
                }
                Bundle bundle;
                switch (pos) {
                    case 0:
                        switch (position) {
                            case 0:
                                //钱包充值
                                startToActivity(TopUpActivity.class);
                                break;
                            case 1:
                                //资金流水
                                startToActivity(MoneywaterActivity.class);
                                break;
                            case 2:
                                //充电订单
                                startToActivity(MyOrderListActivity.class);
                                break;
                            case 3:
                                //优惠卡券
                                startToActivity(MyCardActivity.class);
                                break;
                            case 4:
                                //特惠商城
                                bundle = new Bundle();
                                bundle.putString(Constant.KEY, "特惠商场");
                                startToActivity(ImageInfoActivity.class, bundle);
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
                        }
                        break;
                    // Second-page items do not open an activity directly: they request a signed
                    // URL for a page under linkurl, and the result comes back through
                    // getSignLiveData, whose observer opens WebViewActivity. linkurl is "" until
                    // the first home-data response arrives, so a tap before that sends only the
                    // relative path.
                    case 1:
                        switch (position) {
                            case 0:
                                //商家中心
                                showLoadingDialog("加载中");
                                mViewModel.loadSignData(linkurl + "html/merchant_centre.html", "商家中心");
                                break;
                            case 1:
                                //场站管理
                                showLoadingDialog("加载中");
                                mViewModel.loadSignData(linkurl + "html/station_manage.html", "场站管理");
                                break;
                        }
                        break;
                }
            }
        });
        banner.isAutoLoop(true);
        // Every 60 000 ms the home data is reloaded so the current-charge card stays up to date
        // while the fragment lives; onDestroy cancels the timer.
        RxTimerUtil.interval(1000 * 60, new RxTimerUtil.IRxNext() {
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
        mViewModel.getHomeSiteDataListData().observe(this, new Observer<List<HomeChargeData>>() {
            @Override
            public void onChanged(List<HomeChargeData> siteData) {
                // The site list replaces the base list fragment's adapter contents; there is no
                // appending, because only page 1 is ever loaded.
                setData(siteData);
            }
        });

        // A non-null orderCharges means an order is present, so the charge card is shown;
        // otherwise it is hidden.
        mViewModel.getHomeDataLiveData().observe(this, cr -> {
            if (cr.getOrderCharges() != null) {
                con_home2.setVisibility(View.VISIBLE);
                // orderID and chargeStatus are kept so that the btn_myorder tap in onclick can
                // pick which detail screen to open.
                orderID = cr.getOrderCharges().getId();
                tv_chargefee.setText(cr.getOrderCharges().getPrice() + "元");
                // The amount is parsed as a double and divided by 60 with two decimals, so a value
                // of "150" shows as "2.50分"; a non-numeric value throws NumberFormatException
                // here.
                tv_chargetime.setText(String.format("%.2f", Double.valueOf(cr.getOrderCharges().getMount()) / 60) + "分");
                tv_amount.setText( cr.getOrderCharges().getEmount() + "度");
                tv_remaingtime.setText(cr.getOrderCharges().getPayPremain() + "分");
                chargeStatus = cr.getOrderCharges().getStatus();
                if (!StringUtils.isEmpty(cr.getOrderCharges().getCarNo())) {
                    tvCarNo.setText(cr.getOrderCharges().getCarNo());
                } else {
                    tvCarNo.setText("暂未绑定");
                }
            } else {
                con_home2.setVisibility(View.GONE);
            }
            // linkurl is refreshed on every response, whether or not an order is present, and is
            // the base for the second-page shortcut URLs.
            linkurl = cr.getWapBaseUrl();
        });
        // Each emission builds a new adapter and gives the indicator the item count, so the
        // indicator and the banner stay the same length.
        mViewModel.getBannerLiveData().observe(this, bannerData -> {
            banner.setAdapter(new MImageAdapter(bannerData));
            indicator_banner.setViewPager(banner.getViewPager2(), bannerData.size());
            banner.start();
        });
        // Wraps the signed URL and title in a WebData parcelable and opens the shared web view
        // screen.
        mViewModel.getSignLiveData().observe(this, dataBaseResult -> {
            WebData data = new WebData();
            data.setUrl(dataBaseResult.getUrl());
            data.setTitle(dataBaseResult.getTitle());
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, data);
            startToActivity(WebViewActivity.class, bundle);
        });
        mViewModel.getAppUpdateDataListData().observe(this, new Observer<BaseResult<AppUpdateBean>>() {
            @Override
            public void onChanged(BaseResult<AppUpdateBean> appUpdateBeanBaseResult) {

                // Both versions are compared as integers with the dots removed: a newest version
                // of "1.0.1" becomes 101 and the current "1.0.0" becomes 100, so the dialog
                // appears. Equal values show nothing, and any non-digit character left after
                // removing the dots throws NumberFormatException.
                int newverson = Integer.valueOf(appUpdateBeanBaseResult.getResult().getNewest().replace(".", ""));
                int version = Integer.valueOf(versionName.replace(".", ""));
                if (version < newverson) {
                    CommonDialogView dialog = new CommonDialogView(_mActivity);
                    dialog.setContent(appUpdateBeanBaseResult.getResult().getMemo());
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // choose between updating and ignoring.
                    dialog.setCancelable(false);
                    dialog.setsure("更新");
                    dialog.setcancle("忽略");
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the download of the reported link, then dismisses the dialog;
                            // the download reports its own progress in a separate dialog.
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
        // Both requests run once per initData; their results reach the banner and update observers
        // registered above.
        mViewModel.loadBanner();
        mViewModel.AppUpdate(versionName);
    }

    /**
     * Shows a horizontal progress dialog, then downloads the URL with an asynchronous GET; the
     * body is written to a file, its signatures are checked and it is installed.
     */
    private void down(String update_linkurl) {
        ProgressDialog dialog = new ProgressDialog(_mActivity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在下载");
        dialog.setMessage("请稍候...");
        dialog.setCancelable(false);
        dialog.setProgress(0);
        dialog.show();
        //创建一个OkHttpClient的连接对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .build();
        //创建请求对象，传入的参数是服务器接口的地址
        Request request = new Request.Builder()
                .url(update_linkurl)
                .build();
        //创建Call对象，作用就是发送我们创建的请求对象
        Call call = mOkHttpClient.newCall(request);
        //发送请求，传入请求结果的回调对象
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    int total = 0;
                    long sum = 0;
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; the value is cast to
                    // int and used as the dialog maximum, while progress counts raw bytes against
                    // it.
                    total = (int) response.body().contentLength();

                    dialog.setMax(total);

                    File file = null;
                    if (is != null) {
                        // On Android 10 and later the file goes to this app's external Downloads
                        // directory; on older versions it goes to the external storage root. Both
                        // use the same fixed name, so each download overwrites the previous file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(_mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "klc.apk");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), "klc.apk");//不是Android/data这个路径
                        }
                        Log.d("SettingPresenter", "onResponse: 不为空--" + file.getAbsolutePath() + "--" + _mActivity.getPackageName());
                        fos = new FileOutputStream(file);
                        // Copies in 1024-byte chunks and adds each chunk length to sum, so after
                        // three full reads the progress is 3072 bytes.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            int progress = (int) sum;
                            dialog.setProgress(progress);
                        }
                    }
                    fos.flush();
                    if (fos != null) {
                        fos.close();
                    }
                    dialog.setCancelable(true);
                    // A signature mismatch deletes the file and throws, which lands in the catch
                    // below: the dialog is cancelled and a failure toast is shown, so only a
                    // matching package reaches the installer.
                    if (!isSameSigner(file)) {
                        file.delete();
                        throw new IOException("apk signature mismatch");
                    }
                    // Hands the downloaded file's absolute path to the library installer helper.
                    ApkInstallUtils.install(_mActivity, file.getAbsolutePath());
                } catch (Exception e) {
                    // Every exception in the try block, including the mismatch above, ends here;
                    // the toast is posted to the UI thread because this callback runs in the
                    // background.
                    dialog.cancel();
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("SettingPresenter", "" + e.toString());
                            MToastUtils.ShortToast("更新失败");
                        }
                    });
                } finally {
                    // Both streams are closed again in the finally block with their close errors
                    // ignored; a FileOutputStream that was already closed above ignores a second
                    // close.
                    try {
                        if (null != is) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }

            }
        });

    }


    /**
     * Returns true only when the archive is readable, has at least one signature, declares this
     * app's package name and its signature array matches the installed package's.
     */
    private boolean isSameSigner(File apk) {
        PackageManager pm = _mActivity.getPackageManager();
        // getPackageArchiveInfo parses the APK file without installing it; null means the file
        // could not be parsed.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !_mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(_mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same length and element-wise equal Signature objects in
            // the same order, so a reordered or extra signature counts as a mismatch.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package cannot be found, the check fails, which blocks
            // installation.
            return false;
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        HomeAdapter adapter = new HomeAdapter( R.layout.adapter_site );
        adapter.setOnItemChildClickListener( onItemChildClickListener );
        return adapter;
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered( adapter, view, position );
        if (!LoginUtils.isLogined( _mActivity )) {
            startToActivity( LoginActivity.class );
            _mActivity.finish();
            return;
        }
        HomeChargeData data = (HomeChargeData) adapter.getItem( position );
        Bundle bundle = new Bundle();
        bundle.putString( Constant.ID, data.getId() );
        bundle.putParcelable( Constant.DATA, data );
        startToActivity( SiteDetailNewActivity.class, bundle );
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // A white divider with zero size, so rows are laid out without a visible gap.
        return new HorizontalDividerItemDecoration.Builder( _mActivity )
                .colorResId( R.color.white )
                .sizeResId( R.dimen.dp_0 )
                .build();
    }

    @Override
    protected void getRemoteData() {
        // Always resets to the first page before loading, matching the disabled load-more.
        request.setPageNo( 1 );
        mViewModel.getHomeList( request, 10 );
    }

    @Override
    protected View getLoadView() {
        // Null means no separate loading view is supplied to the base list fragment.
        return null;
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }


    @Override
    protected boolean isLoadMore() {
        return false;
    }

    /**
     * Configures the location client for one high-accuracy fix with address data and mock
     * locations refused, then starts it; results arrive in onLocationChanged.
     */
    private void location() {
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(_mActivity);
            //设置定位回调监听
            mLocationClient.setLocationListener( this );
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode( AMapLocationClientOption.AMapLocationMode.Hight_Accuracy );
            //设置是否返回地址信息
            mLocationOption.setNeedAddress( true );
            //设置是否只定位一次
            mLocationOption.setOnceLocation( true );
            mLocationOption.setWifiActiveScan( true );
            //设置是否允许模拟位置
            mLocationOption.setMockEnable( false );
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval( 2000 );
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption( mLocationOption );
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Any setup failure is only printed; mLocationClient may then be null or not started,
            // which is why onDestroy checks it for null.
            e.printStackTrace();
        }
    }

    /**
     * Builds the shortcut items in a fixed order and splits them into two pages at index sum; sum
     * must lie in 0..10 or subList throws IndexOutOfBoundsException.
     */
    private List<List<ItemBean>> initviewpagerData(int sum) {
        List<ItemBean> mlist = new ArrayList<>();
        List<List<ItemBean>> itemlist = new ArrayList<>();
        //改变图片，修改一次顺序就可以
        mlist.add( new ItemBean( R.mipmap.icon_home_wallet, "钱包充值" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_bill, "资金流水" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_order, "充电订单" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_coupons, "优惠卡券" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_mall, "特惠商城" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_activity, "优惠活动" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_detection, "充电检测" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_help, "充电帮助" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_merchants, "商家中心" ) );
        mlist.add( new ItemBean( R.mipmap.icon_home_manage, "场站管理" ) );
        // subList returns views backed by mlist, not copies; mlist is not used after this, so the
        // two pages stay consistent.
        List<ItemBean> headerItem = mlist.subList( 0, sum );
        List<ItemBean> footderItem = mlist.subList( sum, mlist.size() );
        itemlist.add( headerItem );
        itemlist.add( footderItem );
        return itemlist;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        mLocation = amapLocation;
        request.setLat( mLocation.getLatitude() );
        request.setLng( mLocation.getLongitude() );
        //存地市
        PreferencesUtils.putString( _mActivity, "LOCATION_NAME", amapLocation.getCity() );
        // Triggers the base fragment's refresh on the swipe layout, which reloads the first page
        // with the coordinates just stored in request.
        onRefresh( mSwipeRefreshLayout );
    }


    @Override
    public void onStop() {
        // Stops banner auto-play while the fragment is not visible; onResume starts it again.
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the home data on every resume so the charge card reflects orders changed on
        // other screens.
        mViewModel.loadHomeData();
        if (banner != null) {
            banner.start();
        }
        // lacksPermissions returns true when a location permission is missing; in that case re_2
        // (the permission prompt) is shown and re_1 hidden, otherwise the reverse.
        boolean isHave = PermitionUtils.lacksPermissions( _mActivity, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION} );
        if (isHave) {
            re1.setVisibility( View.GONE );
            re2.setVisibility( View.VISIBLE );
        } else {
            re1.setVisibility( View.VISIBLE );
            re2.setVisibility( View.GONE );
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the one-minute refresh timer so it no longer calls the view model after the
        // fragment is gone.
        RxTimerUtil.cancel();
        //停止定位服务
        if (mLocationClient != null) {
            // The client is stopped and then destroyed to release location resources; the null
            // check covers a failed setup in location().
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Handles only the navigation button: if no supported map app is installed it shows a toast,
     * otherwise it offers a list of only the installed map apps and opens the chosen one at the
     * site's coordinates with its title.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            HomeChargeData data = (HomeChargeData) adapter.getItem( position );
            if (view.getId() == R.id.tv_navigation) {
                if (MapUtils.isNoMap( getContext() )) {
                    MToastUtils.ShortToast( "App未安装" );
                } else {
                    // Login is checked only after the map-app check, so a logged-out user with no
                    // map app sees the toast and is not sent to login.
                    if (!LoginUtils.isLogined( _mActivity )) {
                        startToActivity( LoginActivity.class );
                        _mActivity.finish();
                        return;
                    }
                    LatLng latLng = new LatLng( data.getLat(), data.getLng() );
                    String address = data.getTitle();
                    // Item types 1, 2 and 3 tag each installed app; the dialog listener reads the
                    // type, not the position, because missing apps shift positions.
                    List<MultiItemData> dataList = new ArrayList<>();
                    if (MapUtils.haveBaiduMap( _mActivity )) {

                        dataList.add( new MultiItemData( "百度地图", 1, 1 ) );
                    }
                    if (MapUtils.haveGaodeMap( _mActivity )) {

                        dataList.add( new MultiItemData( "高德地图", 2, 2 ) );
                    }
                    if (MapUtils.haveTencentMap( _mActivity )) {

                        dataList.add( new MultiItemData( "腾讯地图", 3, 3 ) );
                    }
                    dialog = DialogPlus.newDialog( _mActivity )
                            .setAdapter( new DialogListAdapter( _mActivity, dataList ) )
                            .setOnItemClickListener( (DialogPlus dialog, Object item, View v, int position1) -> {
                                MultiItemData itemData = dataList.get( position1 );
                                if (itemData.getItemType() == 1) {
                                    MapUtils.openBaiduMap( _mActivity, latLng, address );
                                } else if (itemData.getItemType() == 2) {
                                    MapUtils.openGaodeMap( _mActivity, latLng, address );
                                } else {
                                    MapUtils.openTencentMap( _mActivity, latLng, address );
                                }
                                dialog.dismiss();
                            } )
                            .setFooter( R.layout.dialog_list_bottom )
                            .setExpanded( false )
                            .create();
                    // The footer's text view acts as a cancel button that only closes the dialog.
                    dialog.getFooterView().findViewById( R.id.tvText ).setOnClickListener( v -> {
                        dialog.dismiss();
                    } );
                    dialog.show();
                }
            }
        }
    };
    /**
     * Holds the most recent navigation dialog; each tap replaces it with a new one.
     */
    private DialogPlus dialog;
    /**
     * Empty until a home-data response with an order arrives; btn_myorder passes it to the detail
     * screen.
     */
    private String orderID = "";
    /**
     * Set from the current order; -1 or 1 opens the in-progress detail screen, any other value,
     * including this default 0, opens the finished one.
     */
    private int chargeStatus = 0;


    @OnClick({R2.id.edt_search, R2.id.btn_myorder, R2.id.tv_manage_car, R2.id.re_2})
    public void onclick(View v) {
        if (v.getId() == R.id.edt_home_search) {
            if (!TextUtils.isEmpty( request.getLat() + "" )) {
                Bundle bundle = new Bundle();
                bundle.putDouble( "lat", request.getLat() );
                bundle.putDouble( "lon", request.getLng() );
                startToActivity( SiteSearchActivity.class, bundle );
            }
        } else if (v.getId() == R.id.btn_myorder) {
            // Only status -1 or 1 is treated as in progress; every other status opens the
            // finished-order screen with isFinish set to true.
            if (chargeStatus == -1 || chargeStatus == 1) {
                Bundle bundle = new Bundle();
                bundle.putString( "ID", orderID );
                bundle.putString( "curYear", "" );
                startToActivity( RechargeDetailActivityNew.class, bundle );
            } else {
                Bundle bundle = new Bundle();
                bundle.putString( "ID", orderID );
                bundle.putBoolean( "isFinish", true );
                bundle.putString( "curYear", "" );
                startToActivity( RechargeDetailFinishActivity.class, bundle );
            }
        } else if (v.getId() == R.id.tv_manage_car) {
            startToActivity( MyCarActivity.class );
        } else if (v.getId() == R.id.re_2) {
            // Explains why the location permission is needed; confirming opens the system Settings
            // screen rather than a permission request, and cancelling just closes the dialog.
            CommonDialogView dialog = new CommonDialogView( _mActivity );
            dialog.setContent( "开启定位权限，查看附近推荐电站" );
            dialog.setsure( "去申请" );
            dialog.getSureClick().setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent( android.provider.Settings.ACTION_SETTINGS );
                    startActivity( intent );
                    dialog.dismiss();
                }
            } );
            dialog.getCancleClick().setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            } );
            dialog.show();
        }
    }

    /**
     * Base address for the web shortcut pages, filled from getWapBaseUrl on each home-data
     * response.
     */
    private String linkurl = "";
    /**
     * Default used for the update comparison when the installed version cannot be read in
     * initView.
     */
    private String versionName = "1.0.0";

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets a dark-blue status bar with light icons and fits the content below the system bars.
        ImmersionBar.with( _mActivity ).statusBarColor( com.android.library.R.color.color_0a8dff ).statusBarDarkFont( false ).fitsSystemWindows( true ).init();
    }
}
