/*
 * Shows one charging station, picked by the "ID" extra, and keeps it up to date. initView builds
 * the header, the app-bar colour switch and a two-page ViewPager (terminals, details). It also
 * creates the comment list the later callbacks write into, so initviewpager must have run before
 * any data arrives. initData wires SiteListModule LiveData: each station update fills counts,
 * prices, tags and the terminal list, and RxTimerUtil reloads the station every minute until
 * onDestroy cancels it. Clicks cover favourites, map navigation, scanning, comments and web pages.
 * A scan result comes back through onActivityResult, goes to loadQrcode, and its observer opens
 * the charging screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.an.anble.utils.OkGoUtils;
import com.android.library.adapter.DialogListAdapter;
import com.android.library.constant.Constant;
import com.android.library.entity.BaseResult;
import com.android.library.entity.MultiItemData;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.android.library.util.rx.RxTimerUtil;
import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.SiteCommentAdapter;
import com.evlaVan.appmodule.ui.adapter.SitePeripheryAdapter;
import com.evlaVan.appmodule.ui.adapter.TerminalAdapter;
import com.evlaVan.appmodule.ui.adapter.TipTagAdapter;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.bean.BanBean;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.HomeData;
import com.evlaVan.appmodule.ui.bean.ReadyChargeData;
import com.evlaVan.appmodule.ui.bean.SiteCommentItem;
import com.evlaVan.appmodule.ui.bean.StationInfoData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.utils.CheckGetUtil;
import com.evlaVan.appmodule.ui.utils.MapUtils;
import com.evlaVan.appmodule.ui.utils.SoftHideKeyBoardUtil;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.viewmodule.CollectionViewModel;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huawei.hms.ml.scan.HmsScan;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteDetailNewActivity extends BaseActivity<SiteListModule> {

    @BindView(R2.id.coor)
    CoordinatorLayout coor;
    @BindView(2131427863)
    LinearLayout l_thru;
    @BindView(R2.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R2.id.vp_detail)
    ViewPager vp_detail;
    @BindView(R2.id.tab_detail)
    TabLayout tab_detail;
    @BindView(R2.id.toolbar)
    Toolbar mtoolbar;
    @BindView(R2.id.iv_back)
    ImageView iv_back;
    @BindView(R2.id.tv_title_info)
    TextView tv_title_info;
    @BindView(R2.id.iv_collect)
    ImageView iv_collect;
    @BindView(R2.id.iv_scan)
    ImageView iv_scan;
    @BindView(R2.id.iv_activity)
    ImageView iv_activity;
    @BindView(R2.id.bottom_tool)
    RelativeLayout bottom_tool;
    @BindView(R2.id.bottom_2)
    RelativeLayout bottom_2;
    @BindView(R2.id.tv_f1)
    TextView tv_f1;
    @BindView(R2.id.tv_f2)
    TextView tv_f2;
    @BindView(R2.id.tv_s1)
    TextView tv_s1;
    @BindView(R2.id.tv_s2)
    TextView tv_s2;
    @BindView(R2.id.tv_s)
    TextView tv_s;
    @BindView(R2.id.tv_detail_name)
    TextView tv_detail_name;
    @BindView(R2.id.tv_company)
    TextView tv_company;
    @BindView(R2.id.tv_detail_distance)
    TextView tv_detail_distance;
    @BindView(R2.id.tv_detail_fee)
    TextView tv_detail_fee;
    @BindView(R2.id.tv_detail_location)
    TextView tv_detail_location;
    @BindView(R2.id.tv_u_name)
    TextView tv_u_name;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.tv_tip)
    TextView tv_tip;
    @BindView(R2.id.tv_desc)
    TextView tv_desc;
    @BindView(R2.id.tv_bottom_free)
    TextView tv_bottom_free;
    @BindView(R2.id.tv_bottom_free2)
    TextView tv_bottom_free2;

    @BindView(R2.id.head_layout)
    ConstraintLayout head_layout;
    @BindView(2131428362)
    TagFlowLayout tipTag;


    /**
     * Created and bound in initData; its result only flips the selected state of iv_collect.
     */
    CollectionViewModel collectionViewModel;

    /**
     * Pages served by the PagerAdapter by index, added in tab order: terminals first, then
     * details.
     */
    private List<View> viewPages = new ArrayList<>();
    private String[] titles;
    private PagerAdapter adapter;

    /**
     * The same list object is handed to terminalAdapter, so updates clear and refill it in place
     * and then notify the adapter.
     */
    private List<StationInfoData.PillarDTOSBean> PillarDTOList = new ArrayList<>();
    private RecyclerView re_terminal;
    private RecyclerView re_detail;
    private TerminalAdapter terminalAdapter;
    private SitePeripheryAdapter SitePeripheryAdapter;
    /**
     * Current station. After the first update it is never null, because a null station is replaced
     * by an empty StationBean.
     */
    private StationInfoData.StationBean item;
    //地址导航url
    private String url;
    /**
     * Prefix for the nearby-service web links, taken from the getPeriphery result with
     * String.valueOf; the periphery grid appends a category word to it.
     */
    private String urlnear;
    private SiteCommentAdapter commentAdapter;

    /**
     * Backs commentAdapter. Page 1 from the server is appended on load, and each successfully
     * posted comment is appended locally.
     */
    private List<SiteCommentItem> SiteCommentList = new ArrayList<>();
    /**
     * Station id from the "ID" extra. It stays null without a bundle and is used for loading, the
     * timed refresh, favourites, comments and the activity banner match.
     */
    private String id_2;
    /**
     * Station coordinates as "lng,lat", e.g. "120.1,30.2". It keeps its previous value when an
     * update carries no station.
     */
    private String center;
    /**
     * Tab index whose selected background is applied once at setup.
     */
    private int DEFAULT_POSITION = 0;
    private TextView tv_vpdetail_name;
    private TextView tv_vpdetail_phone;
    private TextView tv_vpdetail_time;
    private TextView tv_vpdetail_fee;
    private TextView tv_2;
    /**
     * Set by the second station observer and sent with each new comment; null until the first
     * station load.
     */
    private String bizId;
    private TextView tv_opentime;
    private ImageView iv_empty;

    /**
     * Status of the user's current order from home data. -1 or 1 makes the scan button open that
     * order (orderID) instead of the scanner.
     */
    int code = 0;
    String orderID = "";
    /**
     * chType, chSpeed and stateType hold tag labels across updates. The speed and type switches
     * have no default, so an unmatched code leaves the earlier label, or "" before any.
     */
    String chType = "";
    String chSpeed = "";
    String stateType = "";
    @BindView(R2.id.edt_comment)
    EditText edt_comment;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sitedetail_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        SoftHideKeyBoardUtil.assistActivity(this);

        if (bundle != null)
            id_2 = bundle.getString("ID");
        getLin_back().setOnClickListener(new View.OnClickListener() {
            // Same rule as the hardware back key in onKeyDown.
            @Override
            public void onClick(View v) {
                // With no "DATA" parcelable the screen was not opened from a list. Home is
                // restarted with CLEAR_TOP so leaving does not exit the app. A missing bundle
                // counts as no "DATA".
                if (bundle == null || bundle.getParcelable("DATA") == null) {
                    Intent intent = new Intent(SiteDetailNewActivity.this, MainActivity.class);//跳转到home页面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset goes negative as the app bar collapses. Once it passes 72 px up
                // (e.g. -100), the toolbar turns white with a dark icon and title; otherwise it
                // stays transparent with white ones.
                if (verticalOffset < -72) {

                    mtoolbar.setBackgroundResource(R.color.white);
                    iv_back.setBackgroundResource(R.drawable.back);
                    tv_title_info.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    mtoolbar.setBackground(null);
                    iv_back.setBackgroundResource(R.drawable.backwhite);
                    tv_title_info.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });


        // Must come before data arrives: the station observer and the comment callback write into
        // views and adapters created here.
        initviewpager();
        getChargeActivity();
    }

    @Override
    public int setImmersionBarColor() {

        return R.color.white;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, not auto-repeats. Returning true stops the default back
        // handling, since finish() is called here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (bundle == null || bundle.getParcelable("DATA") == null) {
                Intent intent = new Intent(SiteDetailNewActivity.this, MainActivity.class);//跳转到home页面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        super.initData();
        // Main station observer. It runs on the first load and on every 60-second reload.
        mViewModel.getStationInfoLiveData().observe(SiteDetailNewActivity.this, new Observer<StationInfoData>() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(StationInfoData stationInfoData) {
                if (stationInfoData.getStation() != null)
                    center = String.format("%s,%s", stationInfoData.getStation().getLngGoode(), stationInfoData.getStation().getLatGoode());
                // Counts go per gun, not per pillar, and a gun counts as free when its status is
                // "0". Example: one "快充桩" pillar with guns "0" and "2" gives s_fast 2 and
                // s_fast_free 1. Pillars with an empty or other type are counted nowhere.
                int s_fast_free = 0;
                int  s_fast = 0;
                int s_slow_free = 0;
                int s_slow= 0;
                for (StationInfoData.PillarDTOSBean pillarDTOSBean : stationInfoData.getPillarDTOS()) {
                    //按充电桩类型统计枪数及空闲枪数
                    for (StationInfoData.PillarDTOSBean.GunsBean gun : pillarDTOSBean.getGuns()) {
                        if(!TextUtils.isEmpty(pillarDTOSBean.getCType())){
                            if(pillarDTOSBean.getCType().equals("快充桩")){//快充桩
                                s_fast++;
                                if(gun.getStatus().equals("0"))
                                    s_fast_free++;
                            }else if(pillarDTOSBean.getCType().equals("慢充桩")){//慢充桩
                                s_slow++;
                                if(gun.getStatus().equals("0"))
                                    s_slow_free++;
                            }
                        }
                    }
                }
                // The empty StationBean keeps the getters below from running on a null item.
                item = stationInfoData.getStation();
                if (item == null) {
                    item = new StationInfoData.StationBean();
                }
                initDetailData();
                // Refilled in place because terminalAdapter holds this list; notifyDataSetChanged
                // follows further down.
                PillarDTOList.clear();
                for (StationInfoData.PillarDTOSBean pillarDTOSBean : stationInfoData.getPillarDTOS()) {
                    PillarDTOList.add(pillarDTOSBean);
                }
                tv_f1.setText("空闲" + s_fast_free);
                tv_f2.setText("共" + s_fast);
                tv_s1.setText("空闲" + s_slow_free);
                tv_s2.setText("共" + s_slow);

                url = stationInfoData.getNavigationUrl();
                tv_tip.setText("停车收费方式:" + "以现场公示为准");
                terminalAdapter.notifyDataSetChanged();
                // The server's favourite flag overrides any local toggle on each reload.
                iv_collect.setSelected(stationInfoData.isCollect());
                tv_vpdetail_name.setText(stationInfoData.getBizName());
                tv_company.setText(stationInfoData.getBizName());
                tv_vpdetail_phone.setText(item.getServiceTel());

                // Undiscounted price. It is overwritten below when a current time band and a
                // discount apply.
                tv_2.setText(item.getContent() + " 元/度");
                tv_bottom_free.setText(item.getContent());

                // Only station type "1" parses the time-band price list; other types hide tv_desc.
                if("1".equals(item.getStationType())){
                    if(stationInfoData.getFreeList().size()>0){
                        // Each freeList entry is split on ",价格：". The time part loses "时间段：" and
                        // is split on " - ". With the time 10:30 as 1030, a band "08:00 - 12:00"
                        // gives 800 < 1030 < 1200 and matches. The comparisons are strict, so a
                        // band's exact start or end minute matches nothing. If several bands
                        // match, the last one wins.
                        String curTime = CheckGetUtil.stampToDate2(System.currentTimeMillis());
                        for (int i=0;i<stationInfoData.getFreeList().size();i++){
                            String cts = stationInfoData.getFreeList().get(i);
                            String[] split = cts.split(",价格：");
                            String[] timeList = split[0].replace("时间段：", "").split(" - ");
                            if(curTime(timeList[0])<curTime(curTime) && curTime(timeList[1])>curTime(curTime)) {
                                String[] split1 = split[1].split(",");
                                tv_desc.setText("电价:"+split1[0]+"|"+split1[1].replace(";", ""));
                                // Discounted price = content − content×chargeDerate −
                                // serviceFee×serviceDerate. Example: 1.5 − 1.5×0.1 − 0.5×0.2 =
                                // 1.25, shown as "1.25元/度" with 1.5 struck through. Texts are
                                // written only after all parsing, so a parse failure hides l_thru
                                // and leaves the undiscounted price.
                                if(!TextUtils.isEmpty(stationInfoData.getChargeDerate())){
                                    try{
                                        /*替换档期的电费增加优惠活动*/
                                        l_thru.setVisibility(View.VISIBLE);
                                        Double serviceFee = Double.valueOf(split1[1].replace(";","").replace("服务费：", "").replace("元/度",""));
                                        Double chargeF = Double.valueOf(item.getContent()) * Double.valueOf(stationInfoData.getChargeDerate());
                                        Double serviceF = serviceFee * Double.valueOf(stationInfoData.getServiceDerate());
                                        Double aDouble = Double.valueOf(item.getContent()) - chargeF - serviceF;
                                        tv_2.setText(aDouble+"元/度");
                                        tv_bottom_free.setText( aDouble+"");
                                        tv_bottom_free2.setText(item.getContent() + "元/度");
                                        // OR keeps the view's existing paint flags while adding
                                        // the strike-through.
                                        tv_bottom_free2.setPaintFlags(tv_bottom_free2.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                                    }catch (Exception e){
                                        Log.e("=========","data error");
                                        l_thru.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }else{
                  tv_desc.setVisibility(View.GONE);
                }

                // Without free text the detail page shows "暂无说明".
                if (StringUtils.isEmpty(stationInfoData.getFree())) {
                    tv_vpdetail_time.setText("暂无说明");
                } else {
                    String free = stationInfoData.getFree();
                    // Anything from the last newline on is dropped, unless that newline is the
                    // first character.
                    int i = free.lastIndexOf('\n');
                    String temp = free;
                    if (i > 0) {
                        temp = free.substring(0, i);
                    }

                    // Segments split by ";" and without a comma are skipped. Fields go: first
                    // field then newline, second field followed by "," when more fields follow,
                    // last field then newline. Example: "08:00-12:00,1.0,0.5" becomes
                    // "08:00-12:00\n1.0,0.5\n".
                    String[] split = temp.split(";");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String s : split) {
                        if (!s.contains(",")) {
                            continue;
                        }
                        int index = 0;
                        String[] split1 = s.split(",");
                        for (String s1 : split1) {
                            if (index == 0) {
                                stringBuffer.append(s1);
                                stringBuffer.append("\n");
                            } else {
                                stringBuffer.append(s1);
                                if (index == 1 && split1.length > 2) {
                                    stringBuffer.append(",");
                                }
                            }

                            if (index == split1.length - 1) {
                                stringBuffer.append("\n");
                            }
                            index++;
                        }
                    }
                    String s2 = stringBuffer.toString();
                    // The final newline is trimmed. If no segment qualified, the field keeps its
                    // earlier text.
                    if (s2.length() > 0) {

                        tv_vpdetail_time.setText(stringBuffer.substring(0, s2.length() - 1));
                    }
                }
                tv_vpdetail_fee.setText(item.getChfee() + " 元");

                // boolOpen "1" means public and "2" dedicated; any other value, null included,
                // means other.
                if (StringUtils.isEquals("1", item.getBoolOpen()))
                    chType = "公用";
                else if (StringUtils.isEquals("2", item.getBoolOpen()))
                    chType = "专用";
                else
                    chType = "其他";
                switch (item.getChspeed()) {
                    case "1":
                        chSpeed = "快充";
                        break;
                    case "2":
                        chSpeed = "慢充";
                        break;
                    case "3":
                        chSpeed = "快慢充";
                        break;
                }
                switch (item.getStationType()) {
                    case "1":
                        stateType = "汽车站点";
                        break;
                    case "2":
                        stateType = "电瓶车站点";
                        break;
                    case "3":
                        stateType = "岸电桩";
                        break;
                }
                // Only non-empty labels become tags, and a new TipTagAdapter is set on every
                // update.
                List<String> mTitles = new ArrayList<>();
                if(!StringUtils.isEmpty(chType))
                    mTitles.add(chType);
                if(!StringUtils.isEmpty(chSpeed))
                    mTitles.add(chSpeed);
                if(!StringUtils.isEmpty(stateType))
                    mTitles.add(stateType);
                tipTag.setAdapter(new TipTagAdapter(SiteDetailNewActivity.this, mTitles));
            }
        });
        // First station load. Home data is loaded for the current order status that drives the
        // scan button.
        mViewModel.loadStation(id_2);
        mViewModel.loadHomeData();
        /*===周边信息加载===*/
        RetrofitUtils.getInstance().create(ApiService.class).getPeriphery("", "", "").compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                urlnear = String.valueOf(baseResult.getResult());
            }
        });


        // Reloads every 60000 ms, which reruns both station observers. onDestroy cancels it.
        RxTimerUtil.interval(60000l, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                mViewModel.loadStation(id_2);
            }

            @Override
            public void doComplete() {
            }

            @Override
            public void doStart() {
            }
        });

        collectionViewModel = (CollectionViewModel) VMProviders(this, CollectionViewModel.class);
        bindViewModel(collectionViewModel);
        // Flips the icon instead of reading a server state, so each result is taken as the
        // response to a collect or cancel request.
        collectionViewModel.getBaseResult().observe(this, new Observer<BaseResult>() {
            @Override
            public void onChanged(BaseResult deviceAbnormalParam) {
                //手动设置收藏
                iv_collect.setSelected(!iv_collect.isSelected());
            }
        });

        // Second observer on the same LiveData; each update reaches both, and this one records
        // only bizId.
        mViewModel.getStationInfoLiveData().observe(SiteDetailNewActivity.this, new Observer<StationInfoData>() {
            @Override
            public void onChanged(StationInfoData stationInfoData) {
                if (stationInfoData.getStation() != null)
                    bizId = stationInfoData.getStation().getBizId();
            }
        });

        //加载评论列表
        RetrofitUtils.getInstance().create(ApiService.class).commentList(this.id_2, 1).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult<List<SiteCommentItem>>>() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(BaseResult<List<SiteCommentItem>> listBaseResult) {
                // Only page 1 is requested. A null or empty result shows the empty image;
                // otherwise the items are appended and the list refreshed.
                if(listBaseResult.getResult()==null||listBaseResult.getResult().size()==0){
                    iv_empty.setVisibility(View.VISIBLE);
                }else{
                    for (SiteCommentItem siteCommentItem : listBaseResult.getResult()) {
                        SiteCommentList.add(siteCommentItem);
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });

        mViewModel.getHomeDataLiveData().observe(this, new Observer<HomeData>() {
            @Override
            public void onChanged(HomeData data) {
                // Status -1 or 1 shows the order icon on the scan button, and onclick then opens
                // that order instead of the scanner.
                if (data.getOrderCharges() != null) {
                    orderID = data.getOrderCharges().getId();
                    code = data.getOrderCharges().getStatus();
                    if (code == -1 || code == 1) {
                        iv_scan.setBackgroundResource(R.mipmap.morder);
                    } else {
                        iv_scan.setBackgroundResource(R.mipmap.icon_bar_scan);
                    }
                }
            }
        });

        mViewModel.getQrCodeScanLiveData().observe(this, new Observer<ReadyChargeData>() {
            @Override
            public void onChanged(ReadyChargeData readyChargeData) {
                // A scanned code resolved by loadQrcode gives pillar and gun ids, which are passed
                // on to start charging.
                Bundle bundle2 = new Bundle();
                bundle2.putString(Constant.ID, readyChargeData.getPillarId());
                bundle2.putString(Constant.KEY, readyChargeData.getGunId());
                startToActivity(ChargeMainActivityV3.class, bundle2);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 60-second station reload started in initData.
        RxTimerUtil.cancel();
    }

    /**
     * Fills the header from item. Distance comes from the "DATA" parcelable as HomeChargeData and
     * is hidden when absent. Status "1" shows the running badge; any other value shows "暂未上线".
     */
    private void initDetailData() {
        tv_opentime.setText(item.getRunduring());
        tv_detail_name.setText(item.getTitle());
        tv_detail_fee.setText(item.getContent());
        tv_detail_location.setText(item.getAddr());
        if(bundle.getParcelable("DATA")!= null){
            tv_detail_distance.setText(((HomeChargeData)bundle.getParcelable("DATA")).getDistance()+ "km");
        }else{
            tv_detail_distance.setVisibility(View.INVISIBLE);
        }

        if (item.getStatus().equals("1")) {
            tv_s.setBackgroundResource(R.drawable.radius12_0a8dff);
            tv_s.setText("正常运行");
        } else {
            tv_s.setBackgroundResource(R.drawable.radius12_f29130);
            tv_s.setText("暂未上线");
        }
        tv_phone.setText(item.getContactmobile());
        tv_u_name.setText(item.getContactmain());
    }

    /**
     * Inflates the terminal, detail and comment views and caches the detail TextViews the station
     * observer fills. It then attaches the pager and tabs with custom tab views and backgrounds.
     */
    private void initviewpager() {

        final LayoutInflater inflater = LayoutInflater.from(this);
        View view1 = inflater.inflate(R.layout.viewpager_terminal, null);
        re_terminal = (RecyclerView) view1.findViewById(R.id.re_terminal);

        terminalAdapter = new TerminalAdapter(SiteDetailNewActivity.this, PillarDTOList, R.layout.item_terminal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        re_terminal.setLayoutManager(linearLayoutManager);
        re_terminal.setAdapter(terminalAdapter);
        re_terminal.setNestedScrollingEnabled(false);
        View view2 = inflater.inflate(R.layout.viewpager_detail, null);
        tv_opentime = view2.findViewById(R.id.tv_opentime);
        tv_vpdetail_name = view2.findViewById(R.id.tv_detail_name);
        tv_vpdetail_phone = view2.findViewById(R.id.tv_detail_phone);
        tv_vpdetail_time = view2.findViewById(R.id.tv_detail_time2);
        tv_vpdetail_fee = view2.findViewById(R.id.tv_detail_fee);
        tv_2 = view2.findViewById(R.id.tv_2);

        re_detail = (RecyclerView) view2.findViewById(R.id.re_detail);
        // Four categories in a 4-column grid, so they fill one row.
        String[] asSpace = new String[]{"洗车", "便利店", "美食", "卫生间"};
        SitePeripheryAdapter = new SitePeripheryAdapter(this, Arrays.asList(asSpace), R.layout.site_preiphery_item);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        re_detail.setLayoutManager(gridLayoutManager);
        re_detail.setAdapter(SitePeripheryAdapter);
        SitePeripheryAdapter.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // The position indexes asSpace directly, because the adapter was built from the
                // same array.
                String title = asSpace[position];
                // The URL is urlnear, then the category word, then "&center=" and the station's
                // "lng,lat". String.format prints "null" for either value if it has not arrived
                // yet.
                WebData data = new WebData(title, String.format("%s%s&center=%s", urlnear, title, center));
                data.setHeader(false);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.DATA, data);
                startToActivity(WebViewActivity.class, bundle);
            }
        });

        // Comment list over SiteCommentList; iv_empty is shown or hidden by the load and post
        // callbacks.
        View view3 = inflater.inflate(R.layout.viewpager_comments, null);
        RecyclerView re_comment =  view3.findViewById(R.id.re_comment);
        iv_empty = view3.findViewById(R.id.iv_empty);
        commentAdapter = new SiteCommentAdapter(R.layout.site_comment_item, SiteCommentList);
        re_comment.setLayoutManager(new LinearLayoutManager(this));
        re_comment.setAdapter(commentAdapter);
        viewPages.add(view1);
        viewPages.add(view2);


        // Each page is a stored view. instantiateItem attaches it and returns the view itself, so
        // isViewFromObject is an identity check and destroyItem detaches it.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewPages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewPages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        };
        vp_detail.setAdapter(adapter);
        // Passing false as autoRefresh means the tabs are created once from the adapter count,
        // without titles, because getPageTitle is not overridden. The loop below then sets custom
        // views on each tab, and needs titles.length not to exceed that count (2 and 2).
        tab_detail.setupWithViewPager(vp_detail, false);
        titles = new String[]{"终端", "详情"};
        // A limit equal to the page count keeps every page attached, so the cached TextViews can
        // be updated while off screen.
        vp_detail.setOffscreenPageLimit(titles.length);

        for (int i = 0; i < titles.length; i++) {
            tab_detail.getTabAt(i).setCustomView(getTabView(i));
        }

        tab_detail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabBackground(tab, true);
                // the pager measures the newly selected page again, as tall as that page
                vp_detail.requestLayout();
                // Position 2 shows bottom_tool; every other position shows bottom_2.
                if (tab.getPosition() == 2) {
                    bottom_2.setVisibility(View.GONE);
                    bottom_tool.setVisibility(View.VISIBLE);
                } else {
                    bottom_tool.setVisibility(View.GONE);
                    bottom_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabBackground(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Tab 0 is already selected when the listener is added, so its selected background is
        // applied here.
        setTabBackground(tab_detail.getTabAt(DEFAULT_POSITION), true);
    }

    /**
     * Selected tabs get a per-position image and unselected ones a flat colour. A position without
     * a case gets a null background.
     */
    private void setTabBackground(TabLayout.Tab tab, boolean isSelect) {
        int position = tab.getPosition();
        Drawable drawable = null;
        switch (position) {
            case 0:
                if (isSelect) {
                    drawable = getDrawable(R.mipmap.s1);
                } else {
                    drawable = getDrawable(R.color.color_e7f5fc);
                }
                break;
            case 1:
                if (isSelect) {
                    drawable = getDrawable(R.mipmap.s3);
                } else {
                    drawable = getDrawable(R.color.color_e7f5fc);
                }
                break;
            case 2:
                if (isSelect) {
                    drawable = getDrawable(R.mipmap.s2);
                } else {
                    drawable = getDrawable(R.color.color_e7f5fc);
                }

                break;
        }
        ViewCompat.setBackground(tab.view, drawable);
    }


    /**
     * Request code used to launch CustomizedViewActivity and matched in onActivityResult.
     */
    private final int REQUEST_CODE = 10001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == REQUEST_CODE) {
                HmsScan obj = data.getParcelableExtra("scanResult");
                if (obj != null) {
                    String result = obj.getOriginalValue();
                    result = result.substring(result.indexOf("?") + 1, result.length());
                    mViewModel.loadQrcode(result);
                }
            }
        }
    }


    private View getTabView(int i) {
        // Each tab view is inflated from icon_view with its title from titles[i].
        View view = LayoutInflater.from(this).inflate(R.layout.icon_view, null);
        LinearLayout l_t = view.findViewById(R.id.lin_t);
        TextView textView = view.findViewById(R.id.tabtext);
        textView.setText(titles[i]);
        return view;
    }


    @OnClick({R2.id.iv_collect, R2.id.lin_daohang, R2.id.btn_scan, R2.id.re_detail_guide
            , R2.id.btn_comment, R2.id.lin_kefu})
    public void onclick(View view) {
        // One handler for the six bound clicks, dispatched by view id.
        int i = view.getId();
        if (i == R.id.lin_kefu) {
            WebData webData = new WebData();
            webData.setUrl("https://service.example/html/chat.html");
            webData.setTitle("智能客服");
            Bundle bundleData = new Bundle();
            bundleData.putParcelable(Constant.DATA, webData);
            startToActivity(WebViewActivity.class, bundleData);

        } else if (i == R.id.btn_scan) {
            // With an order in progress (status -1 or 1) the button opens that order's detail;
            // otherwise it opens the scanner for a result.
            if (code == -1 || code == 1) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("ID", orderID);
                bundle2.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle2);
            } else {
                startToActivity(CustomizedViewActivity.class, REQUEST_CODE);
            }
        } else if (i == R.id.iv_collect) {
            // Selected means already collected, so a tap cancels; otherwise it collects. The icon
            // flips only when the CollectionViewModel result arrives.
            if (view.isSelected()) {
                collectionViewModel.loadCancelCollection(id_2);
            } else {
                collectionViewModel.loadCollection(id_2);
            }
        } else if (i == R.id.re_detail_guide) {
            // Does nothing until a station update has supplied a navigation url.
            if (StringUtils.isEmpty(url)) {
                return;
            }
            WebData webData = new WebData();
            webData.setUrl(url);
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            startToActivity(WebViewActivity.class, bundle);

        } else if (i == R.id.lin_daohang) {

            //是否安装了地图应用
            if (MapUtils.isNoMap(this)) {
                MToastUtils.ShortToast("App未安装");
                return;
            }
            // Needs the station loaded for its coordinates and title. Only installed map apps are
            // offered, and each item type 1/2/3 picks Baidu, Amap or Tencent, with any other type
            // going to Tencent.
            if (item == null) {
                return;
            }
            LatLng latLng = new LatLng(item.getLat(), item.getLng());
            String addrs = item.getTitle();
            final List<MultiItemData> multiItemData = new ArrayList<>();
            if (MapUtils.haveBaiduMap(this))
                multiItemData.add(new MultiItemData("百度地图", 1, 1));
            if (MapUtils.haveGaodeMap(this))
                multiItemData.add(new MultiItemData("高德地图", 2, 2));
            if (MapUtils.haveTencentMap(this))
                multiItemData.add(new MultiItemData("腾讯地图", 3, 3));
            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setAdapter(new DialogListAdapter(this, multiItemData))
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            MultiItemData multiItemDatas = multiItemData.get(position);
                            if (multiItemDatas.getItemType() == 1)//百度地图
                                MapUtils.openBaiduMap(SiteDetailNewActivity.this, latLng, addrs);
                            else if (multiItemDatas.getItemType() == 2)
                                MapUtils.openGaodeMap(SiteDetailNewActivity.this, latLng, addrs);
                            else
                                MapUtils.openTencentMap(SiteDetailNewActivity.this, latLng, addrs);
                            dialog.dismiss();
                        }
                    })
                    .setFooter(R.layout.dialog_list_bottom)
                    .setExpanded(false)
                    .create();
            // The footer's tvText acts as a cancel button for the dialog.
            View footer = dialog.getFooterView();
            footer.findViewById(R.id.tvText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else if (i == R.id.btn_comment) {
            // Posts with the stored user id, the typed text and bizId. On success it appends a
            // local entry with the review note, then clears the field and the empty image. The
            // text is read again when the response arrives.
            RetrofitUtils.getInstance().create(ApiService.class).comment(PreferencesUtils.getString(this,"USERID"), this.id_2, getText(edt_comment), bizId).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult>() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    MToastUtils.ShortToast("评论成功");
                    SiteCommentList.add(new SiteCommentItem("", getText(edt_comment), "该留言需审核通过才可看", System.currentTimeMillis(), new SiteCommentItem.UserDTOBean(PreferencesUtils.getString(SiteDetailNewActivity.this,"nickname"), "", "", "")));
                    commentAdapter.notifyItemInserted(SiteCommentList.size() - 1);
                    edt_comment.setText("");
                    iv_empty.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Strips ":" and "时", then parses an int, so "08:30" gives 830 and "8时" gives 8. This lets
     * times compare as integers within one day.
     */
    private int curTime(String curTime) {
        return Integer.valueOf(curTime.replaceAll(":", "").replaceAll("时", ""));

    }
    /**
     * Posts setChannel 4 and setPage 98 with the token, parses the body as BanBean, and checks
     * only the first result. If that result's station ids contain id_2, the banner image is loaded
     * and a tap opens its directUrl in a web view.
     */
    private void getChargeActivity() {
        HttpParams params = new HttpParams();
        params.put("setChannel", "4", new boolean[0]);
        params.put("setPage", "98", new boolean[0]);
        OkGoUtils.postParamsToken(URLS.BASE_URL + "/mini/sysUrlSetList", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Gson gson = new Gson();
                BanBean item = gson.fromJson(body, BanBean.class);
                if (item != null) {
                    if (item.getResult().size() > 0) {
                        if (item.getResult().get(0).getStationIds().contains(id_2)) {
                            iv_activity.setVisibility(View.VISIBLE);
                            Glide.with(SiteDetailNewActivity.this).load(item.getResult().get(0).getSourceUrl()).into(iv_activity);
                            iv_activity.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebData data = new WebData("活动详情", item.getResult().get(0).getDirectUrl());
                                    Bundle bundle4 = new Bundle();
                                    bundle4.putParcelable(Constant.DATA, data);
                                    Intent i5 = new Intent(SiteDetailNewActivity.this, WebViewActivity.class);
                                    i5.putExtras(bundle4);
                                    SiteDetailNewActivity.this.startActivity(i5);

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

}
