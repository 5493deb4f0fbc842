/*
 * Shows one charging station: the header comes from the HomeChargeData passed in, and station info
 * from SiteListModule (loaded at start and again every minute) rebuilds the gun status totals,
 * terminal list, detail text and label tags. The three pager pages (terminals, details with a
 * periphery keyword grid, comments) are built by hand in initView. initData's observers and
 * network replies write into the lists, adapters and views those pages hold, so initviewpager has
 * to run first. Collection is toggled through CollectionViewModel, navigation uses whichever map
 * apps are installed, and an accepted comment is appended locally.
 */
package com.evlaVan.appmodule.ui.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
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
import com.evlaVan.appmodule.ui.adapter.GunAdapter;
import com.evlaVan.appmodule.ui.adapter.SiteCommentAdapter;
import com.evlaVan.appmodule.ui.adapter.SitePeripheryAdapter;
import com.evlaVan.appmodule.ui.adapter.TerminalAdapter;
import com.evlaVan.appmodule.ui.adapter.TipTagAdapter;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.ItemBean;
import com.evlaVan.appmodule.ui.bean.SiteCommentItem;
import com.evlaVan.appmodule.ui.bean.StationInfoData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.utils.MapUtils;
import com.evlaVan.appmodule.ui.utils.SoftHideKeyBoardUtil;
import com.evlaVan.appmodule.ui.viewmodule.CollectionViewModel;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SiteDetailActivity extends BaseActivity<SiteListModule> {

    /**
     * Station id from the launching bundle under "ID"; station loading, collection, the comment
     * list and posting are all keyed by it.
     */
    private String id_2;
    /**
     * Header data passed in under "DATA"; initDetailData reads it without a null check, and the
     * navigation dialog takes its coordinates and title from it rather than from the loaded
     * station.
     */
    private HomeChargeData item;
    @BindView(R.id.iv_detail_tm)
    ImageView iv_detail_tm;
    @BindView(R.id.iv_detail_icon)
    ImageView iv_detail_icon;
    @BindView(R.id.tv_detail_name)
    TextView tv_detail_name;
    @BindView(R.id.tv_detail_fee)
    TextView tv_detail_fee;
    @BindView(R.id.tv_detail_time)
    TextView tv_detail_time;
    @BindView(R.id.tv_detail_location)
    TextView tv_detail_location;
    @BindView(R.id.tv_detail_distance)
    TextView tv_detail_distance;
    @BindView(R.id.re_detail_hor)
    RecyclerView re_detail_hor;

    @BindView(R.id.tab_detail)
    TabLayout tab_detail;
    @BindView(R.id.vp_detail)
    ViewPager vp_detail;
    @BindView(R.id.tipTag)
    TagFlowLayout tipTag;    //标签
    private GunAdapter gunadapter;
    /**
     * Replaced with a fresh list on every station update, so GunAdapter never sees totals from an
     * earlier load.
     */
    private List<ItemBean> itemlist = null;

    /**
     * The three page views in tab order (terminals, details, comments); the pager adapter hands
     * these same instances back, so tab positions 0 to 2 map straight onto this list.
     */
    private List<View> viewPages = new ArrayList<>();//Viewpager
    private PagerAdapter adapter;//viewpager的adapter
    private RecyclerView re_terminal, re_detail;
    private ImageView iv_empty;
    private SitePeripheryAdapter SitePeripheryAdapter;
    private TerminalAdapter terminalAdapter;

    private SiteCommentAdapter commentAdapter;
    /**
     * The list terminalAdapter was built on; it is cleared and refilled in place so that
     * notifyDataSetChanged shows the new pillars.
     */
    private List<StationInfoData.PillarDTOSBean> PillarDTOList = new ArrayList<>();
    /**
     * The list commentAdapter was built on; it is only appended to, by the first comment page load
     * and by a successful post.
     */
    private List<SiteCommentItem> SiteCommentList = new ArrayList<>();
    private TextView tv_vpdetail_name, tv_vpdetail_phone, tv_vpdetail_time, tv_vpdetail_fee;
    /**
     * url is the navigation page from station info opened by tv_detail_cc, urlnear the periphery
     * search prefix from getPeriphery, and center the station's "lng,lat" string appended to
     * periphery searches.
     */
    private String url, urlnear, center;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    /**
     * Created in initData; its result observer toggles iv_collect, so each reply to a collect or
     * cancel flips the icon once.
     */
    CollectionViewModel collectionViewModel;
    @BindView(R.id.bottom_tool)
    RelativeLayout bottom_tool;
    @BindView(R.id.edt_comment)
    EditText edt_comment;
    /**
     * Set from the loaded station by the second station observer and sent with each posted
     * comment.
     */
    private String bizId;
    @BindView(R.id.head_layout)
    ConstraintLayout head_layout;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.mtoolbar)
    Toolbar mtoolbar;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sitedetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //防止输入法挡住输入框
        SoftHideKeyBoardUtil.assistActivity(this);

        // bundle is inherited from BaseActivity; when it is null, id_2 and item stay null.
        if (bundle != null) {
            id_2 = bundle.getString("ID");
            item = bundle.getParcelable("DATA");
        }
        // The toolbar is see-through over the header and turns white once the app bar has
        // collapsed past 72 px; verticalOffset grows more negative as it collapses, so -80 gives
        // white and -40 clears the background.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < -72) { //这样就开始设置toolbar的颜色，方便查看
                    mtoolbar.setBackgroundResource(R.color.white);
                } else {
                    mtoolbar.setBackground(null);
                }

            }
        });
        // Has to come before initData's observers fire, since they write into terminalAdapter,
        // commentAdapter, iv_empty and the tv_vpdetail_* views created here.
        initviewpager();
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is filled at once from the passed item, before any network reply.
        initDetailData();
        // Runs on the first load and on every timed reload; the screen body is rebuilt from the
        // new StationInfoData each time.
        mViewModel.getStationInfoLiveData().observe(this, item -> {
            itemlist = new ArrayList<>();
            int idle = 0, runable = 0, other = 0,offline=0;
            if (item.getStation() != null) {
                // Longitude comes first: lngGoode 120.1 and latGoode 30.2 give "120.1,30.2"; with
                // no station, center keeps its previous value.
                center = String.format("%s,%s", item.getStation().getLngGoode(), item.getStation().getLatGoode());
            }
            Iterator<StationInfoData.PillarDTOSBean> iterator = item.getPillarDTOS().iterator();
            while (iterator.hasNext()) {
                StationInfoData.PillarDTOSBean pillarDTOSBean = iterator.next();
                for (StationInfoData.PillarDTOSBean.GunsBean idle1 : pillarDTOSBean.getGuns()) {
                    // Each gun's status is tallied: "0" idle, "1" running, "4" or "8" offline, any
                    // other code other. Guns with statuses 0, 0, 1, 4, 9 give idle 2, runable 1,
                    // offline 1, other 1.
                    switch (idle1.getStatus()) {
                        case "0":
                            idle++;
                            break;
                        case "1":
                            runable++;
                            break;
                        case "8":
                        case "4":
                            offline++;
                            break;
                        default:
                            other++;
                            break;
                    }
                }
            }
            // Four items are built, each holding its index (as int and as text) and all four
            // totals; a new GunAdapter replaces the old one on every update.
            for (int i = 0; i < 4; i++) {
                itemlist.add(new ItemBean(i, "" + i, idle, runable,offline, other));
            }
            gunadapter = new GunAdapter(this, itemlist, R.layout.adapter_gunitem);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            re_detail_hor.setLayoutManager(linearLayoutManager);
            re_detail_hor.setAdapter(gunadapter);
            /**以下是数据填充*/
            StationInfoData.StationBean station1 = item.getStation();
            if (station1 == null) {
                // An empty StationBean stands in when the reply has no station, so the phone,
                // access, speed and type getters below run on an object instead of null.
                station1 = new StationInfoData.StationBean();
            }
            PillarDTOList.clear();
            for (StationInfoData.PillarDTOSBean item1 : item.getPillarDTOS()) {
                PillarDTOList.add(item1);
            }
            // The terminal tab shows the pillar count, so 5 pillars give "终端(5)"; titles are
            // written by index because the pager adapter supplies no page titles.
            String[] titleList = new String[]{"终端" + "(" + item.getPillarDTOS().size() + ")", "详情", "评论"};
            vp_detail.setOffscreenPageLimit(titleList.length);
            for (int i = 0; i < titleList.length; i++) {
                tab_detail.getTabAt(i).setText(titleList[i]);
            }
            url = item.getNavigationUrl();
            terminalAdapter.notifyDataSetChanged();

            // The server's collect flag overrides any local toggle on each reload.
            iv_collect.setSelected(item.isCollect());//收藏状态

            tv_vpdetail_name.setText(item.getBizName());
            tv_vpdetail_phone.setText(station1.getServiceTel());
            // With no text a fixed placeholder is shown; otherwise the text is reshaped into lines
            // below.
            if (StringUtils.isEmpty(item.getFree())) {
                tv_vpdetail_time.setText("暂无说明");
            } else {

                String free = item.getFree();
                String s1;
                //切割最后的一个零行
                int index = free.lastIndexOf('\n');
                if (index > 0) {
                    s1 = free.substring(0, index);
                } else
                    s1 = free;
                // Segments split on ";" are split again on ","; a segment with no comma is
                // skipped. "A,08:00-12:00;B,13:00-18:00" yields
                // "A\n08:00-12:00\nB\n13:00-18:00\n", and "A,x,y" yields "A\nx,y\n": the first
                // part gets its own line, the second is followed by a comma only when more parts
                // follow, and the last part ends the line.
                String[] s = s1.split(";");
                StringBuffer sb = new StringBuffer();

                for (String s2 : s) {
                    if (s2.contains(",")) {
                        String[] s3 = s2.split(",");
                        int j = 0;
                        for (String s4 : s3) {
                            //将逗号替换成回车

                            if (j == 0) {
                                sb.append(s4);
                                sb.append("\n");
                            } else {
                                sb.append(s4);
                                if (j == 1) {
                                    if (s3.length > 2) {
                                        sb.append(",");
                                    }

                                }

                            }
                            if (j == s3.length - 1)
                                sb.append("\n");
                            j++;
                        }

                    }
                }
                // The final newline is trimmed before display; if no segment had a comma, sb stays
                // empty and the view keeps whatever text it had.
                if (sb.toString().length() > 0)
                    tv_vpdetail_time.setText(sb.substring(0, sb.length() - 1));
            }
            tv_vpdetail_fee.setText(item.getServiceFree() + " 元");
            //设置标签
            //桩的类型
            String assetType = "";
            //公用
            if (StringUtils.isEquals("1", station1.getBoolOpen())) {
                // boolOpen "1" or "2" names the access type and any other value gives 其他, so this
                // label is never empty.
                assetType = "公用";
            }
            //专用
            else if (StringUtils.isEquals("2", station1.getBoolOpen())) {
                assetType = "专用";
            } else
                assetType = "其他";
            //桩的快慢充类型
            String chspeed = "";
            //1：快充  2：慢充  3：快慢充
            switch (station1.getChspeed()) {
                // An unknown speed code leaves chspeed empty, and empty strings are left out of
                // the tags; the station type switch below works the same way.
                case "1":
                    chspeed = "快充";
                    break;
                case "2":
                    chspeed = "慢充";
                    break;
                case "3":
                    chspeed = "快慢充";
                    break;
                default:
                    chspeed = "";
            }
            //桩的类型
            String assetType2 = "";
            //1：汽车站点  2：自行车站点  3：岸电桩
            switch (station1.getStationType()) {
                case "1":
                    assetType2 = "汽车站点";
                    break;
                case "2":
                    assetType2 = "自行车站点";
                    break;
                case "3":
                    assetType2 = "岸电桩";
                    break;
                default:
                    assetType2 = "";
            }

            // Tags keep a fixed order of access, speed, then station type: boolOpen "1", chspeed
            // "3" and stationType "1" give 公用, 快慢充, 汽车站点.
            List<String> labels = new ArrayList<>();
            if (!StringUtils.isEmpty(assetType))
                labels.add(assetType);
            if (!StringUtils.isEmpty(chspeed))
                labels.add(chspeed);
            if (!StringUtils.isEmpty(assetType2))
                labels.add(assetType2);
            tipTag.setAdapter(new TipTagAdapter(this, labels));
        });
        // First load; both station observers receive its result.
        mViewModel.loadStation(id_2);

        //获取周边的url
        RetrofitUtils.getInstance().create(ApiService.class).getPeriphery("", "", "")
                .compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // Kept for the periphery grid built in initviewpager, which forms each
                        // search address from it.
                        urlnear = String.valueOf(baseResult.getResult());//地址的值
                    }
                });
        /**定时任务*/
        RxTimerUtil.interval(1 * 60 * 1000, new RxTimerUtil.IRxNext() {
            @SuppressLint("CheckResult")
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

        collectionViewModel = VMProviders(this, CollectionViewModel.class);
        bindViewModel(collectionViewModel);
        // The reply is not inspected: any result flips the icon, relying on the click handler
        // having chosen collect or cancel from the icon's current state.
        collectionViewModel.getBaseResult().observe(this, baseResult -> {
            iv_collect.setSelected(!iv_collect.isSelected());
        });
        // A second observer on the same station data; it only records bizId for posting comments.
        mViewModel.getStationInfoLiveData().observe(this, item -> {
            if (item.getStation() != null) {
                bizId = item.getStation().getBizId();
            }
        });
        // Only comment page 1 is requested; an empty result shows iv_empty, and the items are
        // appended to SiteCommentList for commentAdapter.
        RetrofitUtils.getInstance().create(ApiService.class).commentList(id_2, 1)
                .compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult<List<SiteCommentItem>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<SiteCommentItem>> baseResult) {
                        if (baseResult.getResult().size() == 0) {
                            iv_empty.setVisibility(View.VISIBLE);
                        }
                        for (SiteCommentItem item : baseResult.getResult()) {
                            SiteCommentList.add(item);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * 填充站点头部信息
     */
    private void initDetailData() {
        // The same image, or the png_head resource when the image field is empty, is loaded twice
        // with a centre crop and 6 px rounded corners: once as a backdrop faded to 10% opacity and
        // once as the icon.
        Glide.with(this).load(StringUtils.isEmpty(item.getImg())? R.mipmap.png_head:item.getImg())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(6))).thumbnail(0.1f).into(iv_detail_tm);
        iv_detail_tm.setAlpha(0.1f);
        Glide.with(this).load(StringUtils.isEmpty(item.getImg())? R.mipmap.png_head:item.getImg())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(6))).thumbnail(0.1f).into(iv_detail_icon);
        tv_detail_name.setText(item.getTitle());
        tv_detail_fee.setText(item.getMemo());
        tv_detail_time.setText(item.getRunduring());
        tv_detail_location.setText(item.getAddr());
        // A distance of "3.2" is shown as "当前距离3.2km".
        tv_detail_distance.setText(String.format("当前距离%skm", item.getDistance()));
    }

    private void initviewpager() {
        // Builds the three pages by hand and keeps their views and adapters in fields for
        // initData's observers.
        LayoutInflater from = LayoutInflater.from(this);
        //页面1
        View view = from.inflate(R.layout.viewpager_terminal, null);
        re_terminal = view.findViewById(R.id.re_terminal);
        // The adapter holds PillarDTOList itself, so refilling that list in place needs only
        // notifyDataSetChanged.
        terminalAdapter = new TerminalAdapter(this, PillarDTOList, R.layout.item_terminal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        re_terminal.setLayoutManager(linearLayoutManager);
        re_terminal.setAdapter(terminalAdapter);
        re_terminal.setNestedScrollingEnabled(false);

        //页面2
        View view1 = from.inflate(R.layout.viewpager_detail, null);
        // These ids share names with the header's views but are looked up inside view1, so they
        // are the detail page's own views.
        tv_vpdetail_name = view1.findViewById(R.id.tv_detail_name);
        tv_vpdetail_phone = view1.findViewById(R.id.tv_detail_phone);
        tv_vpdetail_time = view1.findViewById(R.id.tv_detail_time);
        tv_vpdetail_fee = view1.findViewById(R.id.tv_detail_fee);
        re_detail = view1.findViewById(R.id.re_detail);
        // The grid position indexes this array, and the tapped word is appended to urlnear
        // unchanged. Example: urlnear + "洗车" + "&center=120.1,30.2". So urlnear is expected to end
        // with a parameter waiting for the keyword.
        String[] strings = {"洗车", "美食", "酒店", "卫生间", "超市", "银行", "药店", "停车场"};
        SitePeripheryAdapter = new SitePeripheryAdapter(this, Arrays.asList(strings), R.layout.site_preiphery_item);
        // Four columns lay the eight keywords out in two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        re_detail.setLayoutManager(gridLayoutManager);
        re_detail.setAdapter(SitePeripheryAdapter);
        SitePeripheryAdapter.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                String s = strings[position];
                WebData data = new WebData(s, String.format("%s%s&center=%s", urlnear, s, center));
                data.setHeader(false);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.DATA, data);
                startToActivity(WebViewActivity.class, bundle);
            }
        });

        //页面3
        View view2 = from.inflate(R.layout.viewpager_comments, null);
        RecyclerView re_comment = view2.findViewById(R.id.re_comment);
        iv_empty = view2.findViewById(R.id.iv_empty);
        // The adapter holds SiteCommentList, so items appended by the load or by a post appear
        // after a notify call.
        commentAdapter = new SiteCommentAdapter(R.layout.site_comment_item, SiteCommentList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        re_comment.setLayoutManager(llm);
        re_comment.setAdapter(commentAdapter);

        //给viewpager装填数据
        viewPages.add(view);
        viewPages.add(view1);
        viewPages.add(view2);



        // Pages are never recreated: instantiateItem re-adds the stored view for that position and
        // returns it as the key, destroyItem removes it, and isViewFromObject compares by
        // identity.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewPages.get(position));//删除页卡
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡

                container.addView(viewPages.get(position));//添加页卡

                return viewPages.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        vp_detail.setAdapter(adapter);
        // With autoRefresh false, one tab is made per page and the titles are then set by index;
        // initData rewrites them once the pillar count is known.
        tab_detail.setupWithViewPager(vp_detail, false);
        String[] titleList = new String[]{"终端", "详情", "评论"};
        // A limit of 3 covers every other page from any position, so none of the three pages is
        // detached.
        vp_detail.setOffscreenPageLimit(titleList.length);
        for (int i = 0; i < titleList.length; i++) {
            tab_detail.getTabAt(i).setText(titleList[i]);
        }
        vp_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onPageSelected(int position) {
                // Only the comments page (position 2) shows bottom_tool; the other pages hide it.
                if (position == 2) {
                    bottom_tool.setVisibility(View.VISIBLE);
                } else {
                    bottom_tool.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_collect, R.id.tv_detail_cc, R.id.tv_detail_daohang, R.id.btn_comment})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // The icon's selected state picks the request: selected sends cancel, unselected
                // sends collect; the icon itself only flips when collectionViewModel reports a
                // result.
                if (view.isSelected()) {
                    collectionViewModel.loadCancelCollection(id_2);
                } else {
                    collectionViewModel.loadCollection(id_2);

                }
                break;
            case R.id.tv_detail_cc:
                // Does nothing until station info has supplied a navigation URL.
                if (StringUtils.isEmpty(url)) return;
                WebData data = new WebData();
                data.setUrl(url);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.DATA, data);
                startToActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_detail_daohang:
                // With no map app installed a toast is shown and no dialog opens.
                if (MapUtils.isNoMap(this)) {
                    MToastUtils.ShortToast("App未安装");
                    return;
                }
                LatLng latLng = new LatLng(item.getLat(), item.getLng());
                String name = item.getTitle();
                // Only installed apps are listed, in the fixed order Baidu, Gaode, Tencent, tagged
                // with types 1, 2 and 3.
                List<MultiItemData> sorts = new ArrayList<>();
                if (MapUtils.haveBaiduMap(this)) {
                    sorts.add(new MultiItemData("百度地图", 1, 1));
                }
                if (MapUtils.haveGaodeMap(this)) {
                    sorts.add(new MultiItemData("高德地图", 2, 2));

                }
                if (MapUtils.haveTencentMap(this)) {
                    sorts.add(new MultiItemData("腾讯地图", 3, 3));
                }
                DialogPlus dialog = DialogPlus.newDialog(this)
                        .setAdapter(new DialogListAdapter(this, sorts))
                        .setOnItemClickListener((dialog1, item, view1, position) -> {
                            // The tapped position indexes sorts, and the item type, not the
                            // position, picks the app: with only Gaode and Tencent installed,
                            // position 0 is type 2 and opens Gaode.
                            MultiItemData multiItemData = sorts.get(position);
                            if (multiItemData.getItemType() == 1) {
                                MapUtils.openBaiduMap(this, latLng, name);
                            } else if (multiItemData.getItemType() == 2) {
                                MapUtils.openGaodeMap(this, latLng, name);
                            } else {
                                MapUtils.openTencentMap(this, latLng, name);
                            }
                            dialog1.dismiss();
                        })
                        .setFooter(R.layout.dialog_list_bottom)
                        .setExpanded(false)
                        .create();

                // the footer's button closes the dialog
                View footer = dialog.getFooterView();
                TextView tvText = footer.findViewById(R.id.tvText);
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_comment:
                // Sends the saved USERID, the station id, the edit box text and bizId, which comes
                // from the second station observer.
                RetrofitUtils.getInstance().create(ApiService.class).comment(PreferencesUtils.getString(this, "USERID"), id_2, getText(edt_comment), bizId)
                        .compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        MToastUtils.ShortToast("评论成功");
                        // The new comment is shown at once at the end of the list with the notice
                        // that it awaits approval, the current time and the saved nickname; the
                        // text is read again before setText("") clears the box, so it still holds
                        // what was sent.
                        SiteCommentList.add(new SiteCommentItem("", getText(edt_comment),
                                "该留言需审核通过才可看", System.currentTimeMillis(),
                                new SiteCommentItem.UserDTOBean(PreferencesUtils.getString(SiteDetailActivity.this,"nickname"),"","","")));
                        commentAdapter.notifyItemInserted(SiteCommentList.size()-1);
                        edt_comment.setText("");
                    }
                });
            default:
                break;
        }
    }


}
