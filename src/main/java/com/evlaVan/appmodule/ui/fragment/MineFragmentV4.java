/*
 * Builds the account tab: a header showing the user's name, phone, avatar and verification badge,
 * two grids of menu shortcuts, a promotional banner, and buttons for wallet, orders, coupons,
 * invoices, settings, support and logout. onResume derives the login flag from the stored USERID,
 * and initData uses that flag to decide whether to load the profile through the AccountModule view
 * model and bind it into the header. Almost every tap first checks login and otherwise sends the
 * user to the login screen, closing the host activity. Merchant grid items ask SiteListModule for
 * a page, and its live data opens that page in a WebViewActivity. Event-bus messages with status 2
 * or 1100 rerun initData so the header refreshes after a matching event.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.an.anble.ui.NewScanBleActivity;
import com.an.anble.utils.OkGoUtils;
import com.android.library.constant.Constant;
import com.android.library.entity.BaseResult;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseFragment;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.MApplication;
import com.evlaVan.appmodule.ui.adapter.MBannerImageAdapter;
import com.evlaVan.appmodule.ui.adapter.WalletAdapter;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.bean.BanBean;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.bean.UserData;
import com.evlaVan.appmodule.ui.bean.WalletBean;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.view.CollectionActivity;
import com.evlaVan.appmodule.ui.view.InvoiceListActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MoneywaterActivity;
import com.evlaVan.appmodule.ui.view.MoreSettingActivity;
import com.evlaVan.appmodule.ui.view.MyCarActivity;
import com.evlaVan.appmodule.ui.view.MyCardActivity;
import com.evlaVan.appmodule.ui.view.MyMessageActivity;
import com.evlaVan.appmodule.ui.view.MyOrderListActivity;
import com.evlaVan.appmodule.ui.view.MyRefundActivity;
import com.evlaVan.appmodule.ui.view.MyWalletActivity;
import com.evlaVan.appmodule.ui.view.OrderChargeListActivity;
import com.evlaVan.appmodule.ui.view.SuggestActivity;
import com.evlaVan.appmodule.ui.view.TopUpActivity;
import com.evlaVan.appmodule.ui.view.UserInfoActivity;
import com.evlaVan.appmodule.ui.view.VipActivity;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineFragmentV4 extends BaseFragment<AccountModule> {

    /**
     * Logout button; it is shown only when onResume finds a stored user id.
     */
    @BindView(R.id.tv_exit)
    TextView tv_exit;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_minev4;
    }
    @BindView(R.id.iv_mine_person)
    ImageView iv_mine_person;//个人封面实名认证状态

    @BindView(R.id.tv_mine_nickname)
    TextView tv_mine_nickname;//个人昵称,没有则显示名字

    @BindView(R.id.tv_mine_phone)
    TextView tv_mine_phone;//手机号显示

    @BindView(R.id.iv_mine_head)
    CircleImageView iv_mine_head;//头像

    @BindView(R.id.re_mine_menu)
    RecyclerView re_mine_menu;

    @BindView(R.id.re_mine_menu2)
    RecyclerView re_mine_menu2;

    /**
     * adapter drives the personal menu grid over list, and adapter2 drives the merchant grid over
     * list2.
     */
    private WalletAdapter adapter,adapter2;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Backing lists filled once in initView from the paired text/icon arrays.
     */
    private List<WalletBean> list,list2;

    public static MineFragmentV4 newInstance() {
        return new MineFragmentV4();
    }


    /**
     * Cached from the last profile load and forwarded to UserInfoActivity when the header is
     * tapped.
     */
    private String nickname,headurl;//昵称


    /**
     * Set from the profile's account status, where "1" means verified, and passed on to
     * UserInfoActivity.
     */
    private boolean isrealname=false;//是否实名认证

    /**
     * Recomputed on every onResume from the USERID preference; initData and the header click read
     * this cached value rather than checking again.
     */
    private boolean islogin;//是否登录


    /**
     * Menu labels, and each label's index is also the position handled in the grid click switch,
     * so reordering here requires reordering the cases.
     */
    private String [] text={ "我的消息", "我的收藏",  "我的退款","我的车辆","我的VIP", "预约充电","意见反馈","家用智控","账单流水","绑充电卡","充值预存"};

    /**
     * Icons paired with text by index; the build loop runs over text.length, so this array must be
     * at least as long.
     */
    private int [] icon={R.mipmap.v3m1,R.mipmap.v3m2,R.mipmap.v3m3,R.mipmap.v3m4,R.mipmap.v3m5,R.mipmap.v3m6,R.mipmap.v3m7,R.mipmap.v3m8,R.mipmap.v3m9,R.mipmap.v3m10,R.mipmap.v3m3};


    /**
     * Merchant grid labels; positions 0 to 2 map to the three web pages requested in adapter2's
     * click handler.
     */
    private String [] text2={ "商家中心", "充电调度","场站管理" };

    /**
     * Icons paired with text2 by index; only the first text2.length entries are read.
     */
    private int [] icon2={R.mipmap.v3m11,R.mipmap.v3m12,R.mipmap.v3m13,R.mipmap.v3m14};

    /**
     * Sets up both four-column menu grids with their click handlers, fills them, and then starts
     * the banner request.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(islogin){
            iv_mine_person.setVisibility(View.VISIBLE);
        }
        // Created here and used by the merchant grid clicks and by the observer that initData
        // attaches, so initView has to run before either of them.
        siteListModule=new SiteListModule(MApplication.getInstance());

        list=new ArrayList<>();
        list2=new ArrayList<>();
        adapter=new WalletAdapter(_mActivity,list,R.layout.adapter_wallet);

        // Four columns: the eleven personal items take three rows (4 + 4 + 3).
        re_mine_menu.setLayoutManager(new GridLayoutManager(_mActivity,4));

        re_mine_menu.setAdapter(adapter);

        adapter.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Login is checked again on each tap; without it the user goes to the login screen
                // and this activity is finished.
                if(!LoginUtils.isLogined(_mActivity)){ getPermissions();return;}
                switch (position){
                    case 0:
                        startToActivity(MyMessageActivity.class);
                        break;
                    case 1:
                        startToActivity(CollectionActivity.class);
                        break;
                    case 2:
                        startToActivity(MyRefundActivity.class);
                        break;
                    case 3:
                        startToActivity(MyCarActivity.class);
                        break;
                    case 4:
                        startToActivity(VipActivity.class);
                        break;
                    case 5:
                        startToActivity(OrderChargeListActivity.class);
                        break;
                    case 6:
                        startToActivity(SuggestActivity.class);
                        break;
                    case 7:
                        startToActivity(NewScanBleActivity.class);
                        break;
                    case 8:
                        startToActivity(MoneywaterActivity.class);
                        break;
                    case 9:
                        // Position 9 opens the card list with type 2, while the coupon button
                        // opens the same screen with type 1.
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",2);
                        startToActivity(MyCardActivity.class,bundle);
                        break;
                    case 10:
                        startToActivity(TopUpActivity.class);
                        break;

                }
            }
        });

        for(int i =0;i<text.length;i++){
            list.add(new WalletBean(icon[i],text[i]));
        }

        // The items were added after setAdapter, so the adapter must be notified before it shows
        // them.
        adapter.notifyDataSetChanged();

        adapter2=new WalletAdapter(_mActivity,list2,R.layout.adapter_wallet);

        re_mine_menu2.setLayoutManager(new GridLayoutManager(_mActivity,4));

        re_mine_menu2.setAdapter(adapter2);

        for(int i =0;i<text2.length;i++){
            list2.add(new WalletBean(icon2[i],text2[i]));
        }
        adapter2.notifyDataSetChanged();

        // Each merchant item shows a loading dialog and requests a page URL built on
        // HomeFragmentV4.linkurl; the result arrives through the sign live data observed in
        // initData, which hides the dialog.
        adapter2.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if(!LoginUtils.isLogined(_mActivity)){ getPermissions();return;}
                switch (position){
                    case 0:
                        showLoadingDialog("加载中");
                        siteListModule.loadSignData(HomeFragmentV4.linkurl+"html/merchant_centre.html","商家中心");
                        break;
                    case 1:
                        showLoadingDialog("加载中");
                        siteListModule.loadSignData(HomeFragmentV4.linkurl+"html/charge_monitor.html","充电调度");
                        break;
                    case 2:
                        showLoadingDialog("加载中");
                        siteListModule.loadSignData(HomeFragmentV4.linkurl+"html/station_manage.html","场站管理");
                        break;

                }
            }
        });
        // The banner loads on its own network request and does not depend on login state.
        getBanner();

    }

    /**
     * Assigned in initView; the sign observer in initData also depends on it.
     */
    private SiteListModule siteListModule;

    /**
     * Shows a looping image banner for the given entries, advancing every TurnSecords seconds; a
     * null or empty list leaves the banner untouched.
     */
    private void setBanner(List<BanBean.ResultDTO> songs,int TurnSecords) {
        if(songs!=null&&songs.size()>0){
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new MBannerImageAdapter<BanBean.ResultDTO>(songs) {
                @Override
                public void onBindView(BannerImageHolder holder, final BanBean.ResultDTO integer, int position, int size) {
                    //图片加载自己实现
                    Glide.with(_mActivity)
                            .load(integer.getSourceUrl())
                            .into(holder.imageView);

                    // A tap opens the entry's target URL in the web view, with the entry's title.
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebData webData = new WebData();
                            webData.setTitle(integer.getSetTitle());
                            webData.setUrl(integer.getDirectUrl());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("DATA", webData);
                            startToActivity(WebViewActivity.class, bundle);
                        }
                    });

                }
            });
            banner.isAutoLoop(true);
            banner.setIndicator(new CircleIndicator(getContext()));
            // The value is in seconds and is converted to milliseconds, so 3 gives a 3000 ms loop.
            banner.setLoopTime(TurnSecords*1000);
            banner.setScrollBarFadeDuration(1000);
            // -1 is the ARGB int 0xFFFFFFFF, which makes the selected dot opaque white.
            banner.setIndicatorSelectedColor(-1);
            banner.start();
        }
    }

    /**
     * One handler for all header and shortcut taps; it dispatches on the view id.
     */
    @OnClick({R.id.iv_kefu,R.id.con_mine,R.id.tv_mine_nickname,R.id.lin_wallet,R.id.lin_order,R.id.lin_coupons,R.id.lin_fp,R.id.iv_set,R.id.tv_exit})
    public void onclick(View view){
        int id=view.getId();
        // Customer service requires login and opens a fixed chat page in the web view; no return
        // follows, but no later branch matches this id.
        if(id == R.id.iv_kefu){
            if(!LoginUtils.isLogined(_mActivity)){ getPermissions();return;}
            WebData data=new WebData();
            data.setUrl("https://service.example/html/chat.html");
            data.setTitle("智能客服");
            Bundle bundle=new Bundle();
            bundle.putParcelable(Constant.DATA,data);
            startToActivity(WebViewActivity.class,bundle);
        }
        // Header tap uses the cached islogin: a logged-in user gets the profile screen, with the
        // verification flag, nickname and avatar URL from the last load.
        if(id == R.id.con_mine){
            if(!islogin) {
                getPermissions();
            }else {
                Bundle bundle=new Bundle();
                bundle.putBoolean("isrealname",isrealname);
                bundle.putString("nickname",nickname);
                bundle.putString("headurl",headurl);
                startToActivity(UserInfoActivity.class,bundle);
            }
            return;
        }
        // Every remaining id requires login. The nickname id also passes this check, but no branch
        // below handles it, so it only does something when the user is logged out.
        if(!LoginUtils.isLogined(_mActivity)){ getPermissions();return;}
        if(id == R.id.lin_wallet){
            startToActivity(MyWalletActivity.class);
        }else if(id == R.id.lin_order){
            startToActivity(MyOrderListActivity.class);
        }else if(id == R.id.lin_coupons){
            Bundle bundle=new Bundle();
            bundle.putInt("type",1);
            startToActivity(MyCardActivity.class,bundle);
        }else if(id == R.id.lin_fp){
            startToActivity(InvoiceListActivity.class);
        }else if(id== R.id.iv_set){
            startToActivity(MoreSettingActivity.class);
        }else if(id== R.id.tv_exit){
            logOut();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(_mActivity).statusBarDarkFont(true).init();
    }

    /**
     * Calls the logout API and, only on success, clears the stored credentials and returns to the
     * login screen.
     */
    private void logOut() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .logout()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult>() {

                    @Override
                    public void onSuccess(BaseResult object) {
                        // Clearing USERID makes the next onResume treat the user as logged out.
                        PreferencesUtils.cleanString(_mActivity,"USERID","");
                        PreferencesUtils.cleanString(_mActivity,"TOKEN","");
                        // CLEAR_TOP removes activities above an existing login instance, and
                        // finishing the host keeps the back button from returning to this tab.
                        Intent LoginIntent = new Intent(_mActivity, LoginActivity.class);
                        LoginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(LoginIntent);
                        _mActivity.finish();
                    }
                });
    }

    /**
     * Loads and binds the profile only when islogin is set, then makes sure exactly one observer
     * listens for merchant web pages.
     */
    @Override
    public void initData() {
        super.initData();
        if(islogin) {
            mViewModel.getUserInfo();
            // Each profile update stores the username and car details in preferences for other
            // screens and refreshes the header.
            mViewModel.getUserInfoLiveData().observe(this, new Observer<UserData>() {
                @Override
                public void onChanged(final UserData data) {
                    PreferencesUtils.putString(getActivity(), "USERNAME", data.getUserName());
                    PreferencesUtils.putString(_mActivity, "carNo", data.getCarNo());
                    PreferencesUtils.putString(_mActivity, "carVin", data.getCarVin());
                    // If the nickname is empty, the header shows the username instead.
                    if (StringUtils.isEmpty(data.getNickName())) {
                        nickname = data.getNickName();
                        tv_mine_nickname.setText(data.getUserName());
                    } else {
                        nickname = data.getNickName();
                        tv_mine_nickname.setText(data.getNickName());
                    }
                    // The mobile number is shown after four leading line breaks.
                    tv_mine_phone.setText(String.format("\n\n\n\n%s", data.getMobile()));
                    RequestOptions options = new RequestOptions();
                    // If the avatar URL is missing or fails to load, the default head image is
                    // shown.
                    options.error(R.mipmap.png_head);
                    headurl=data.getImgTop();
                    Glide.with(getContext()).load(data.getImgTop()).apply(options).into(iv_mine_head);
                    // Status "1" shows the verified badge and makes it unclickable; any other
                    // value, including null, shows the unverified badge and keeps it clickable.
                    if (StringUtils.isEquals("1", data.getAccountStatus())) {
                        //已经实名认证
                        isrealname = true;
                        iv_mine_person.setBackgroundResource(R.mipmap.icon_person_verified);
                        iv_mine_person.setClickable(false);
                    } else {
                        isrealname = false;
                        iv_mine_person.setBackgroundResource(R.mipmap.icon_person_unverified);
                        iv_mine_person.setClickable(true);
                    }
                }
            });
        }
        // initData runs again on some events, so the hasObservers guard stops a second observer
        // from opening the same page twice.
        if(!siteListModule.getSignLiveData().hasObservers()) siteListModule.getSignLiveData().observe(this, data -> {
            hideLoadingDialog();
            WebData webData=new WebData();
            webData.setUrl(data.getUrl());
            webData.setTitle(data.getTitle());
            Bundle bundle=new Bundle();
            bundle.putParcelable(Constant.DATA,webData);
            startToActivity(WebViewActivity.class,bundle);
        });
    }


    /**
     * Releases the banner's loop and resources together with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
       if(banner!=null)banner.destroy();
    }

    /**
     * Works out the login state each time the tab returns, so changes made on other screens show
     * up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An empty or missing USERID means logged out.
        String uid= PreferencesUtils.getString(_mActivity, "USERID");
        islogin=!StringUtils.isEmpty(uid);//是否登录
        if(islogin) {
            iv_mine_person.setVisibility(View.VISIBLE);
            iv_mine_person.setVisibility(View.VISIBLE);
            tv_exit.setVisibility(View.VISIBLE);
        }else {
            tv_mine_phone.setText("登录后同步数据");
            tv_mine_nickname.setText("登录/注册");
            iv_mine_person.setVisibility(View.GONE);
            // Logged out: placeholder texts replace the profile, the badge is hidden and Glide
            // clears the avatar.
            Glide.with(getContext()).clear(iv_mine_head);
        }
    }

    /**
     * Status 2 or 1100 reloads the profile; every other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        if(messageEvent.getStatu() == 2 || messageEvent.getStatu()==1100){
            initData();
        }

    }

    /**
     * Returning true subscribes this fragment to the event bus, which onMessageEvent needs.
     */
    @Override
    protected boolean bindEventBus() {
        return true;
    }

    /**
     * 去登录
     */
    private void getPermissions() {
        // NEW_TASK launches login, and finishing the host means the user returns here only by
        // restarting it.
        Intent loging = new Intent(_mActivity, LoginActivity.class);
        loging.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loging);
        _mActivity.finish();
    }

    /**
     * Requests banner entries for channel "4" with the stored token and passes on those whose page
     * field is "5".
     */
    private void getBanner() {
        HttpParams params = new HttpParams();
        params.put("setChannel", "4");
        OkGoUtils.postParamsToken(URLS.BASE_URL + "/mini/sysUrlSetList", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response2) {
                List<BanBean.ResultDTO> banList = new ArrayList<>();
                // Falls back to a 2-second interval when no entry matches.
                int TurnSecords=2;
                BanBean baseResult1 = new Gson().fromJson(response2.body(), BanBean.class);
                // Sorts using ResultDTO's own comparison, so the banner follows that order.
                Collections.sort(baseResult1.getResult());
                for (BanBean.ResultDTO loginBean : baseResult1.getResult()) {
                    // When more than one entry matches, the last one's interval wins; for example,
                    // entries with 3 and 5 seconds give 5.
                    if(loginBean.getSetPage().equals("5")){
                        TurnSecords=loginBean.getTurnSecords();
                        banList.add(loginBean);
                    }
                }
                // If nothing matches, the list is empty and setBanner leaves the banner hidden or
                // unchanged.
                setBanner(banList,TurnSecords);
            }

            // On failure the library's default handling runs and no banner is shown.
            @Override
            public void onError(Response<String> response2) {
                super.onError(response2);
            }
        });
    }

}
