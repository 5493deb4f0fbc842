/*
 * Shows the account page: a header with avatar, name, phone and a verification badge, a
 * four-column grid of nine menu entries, and a row of shortcut links. onResume reads the stored
 * USERID to set islogin, and when it is absent resets the header to the logged-out texts. initData
 * runs at start and again on event codes 2 and 1100; when logged in it asks the AccountModule view
 * model for user info and fills the header from the observed UserData, also saving some fields to
 * preferences. Grid taps and most shortcut taps check LoginUtils.isLogined and open the login
 * screen otherwise, while the header taps rely on the islogin flag.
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
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseFragment;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.WalletAdapter;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.bean.UserData;
import com.evlaVan.appmodule.ui.bean.WalletBean;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.view.CollectionActivity;
import com.evlaVan.appmodule.ui.view.InvoiceListActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MoreSettingActivity;
import com.evlaVan.appmodule.ui.view.MyCarActivity;
import com.evlaVan.appmodule.ui.view.MyCardActivity;
import com.evlaVan.appmodule.ui.view.MyMessageActivity;
import com.evlaVan.appmodule.ui.view.MyOrderListActivity;
import com.evlaVan.appmodule.ui.view.MyRefundActivity;
import com.evlaVan.appmodule.ui.view.MyWalletActivity;
import com.evlaVan.appmodule.ui.view.OrderChargeListActivity;
import com.evlaVan.appmodule.ui.view.SuggestActivity;
import com.evlaVan.appmodule.ui.view.UserInfoActivity;
import com.evlaVan.appmodule.ui.view.VipActivity;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound through the BindView fields, and clicks on the listed ids reach onclick through
 * the matching binding class.
 */
public class MineFragmentV3 extends BaseFragment<AccountModule> {


    @BindView(R.id.iv_mine_head)
    CircleImageView iv_mine_head;
    @BindView(R.id.re_mine_menu)
    RecyclerView re_mine_menu;
    /**
     * Bound to the tv_mine_login view, so the same TextView shows both the login/register prompt
     * and the nickname or user name.
     */
    @BindView(R.id.tv_mine_login)
    TextView tv_mine_nickname;

    @BindView(R.id.tv_mine_phone)
    TextView tv_mine_phone;

    /**
     * Verification badge: hidden while logged out, and its background and clickability follow the
     * account status.
     */
    @BindView(R.id.iv_mine_person)
    ImageView iv_mine_person;
    /**
     * headurl, nickname and isrealname are cached from the latest UserData so a header tap can
     * pass them to UserInfoActivity.
     */
    private String headurl;
    private String nickname;
    private boolean isrealname = false;
    /**
     * Set in onResume from whether a USERID preference exists; read by initView, initData and the
     * header taps.
     */
    private boolean islogin;

    private WalletAdapter adapter;
    /**
     * Labels and icons are paired by index, so both arrays must keep the same length and order,
     * and the position switch in initView follows this order too; for example, position 6 is the
     * customer-service web page.
     */
    private String[] text = {"我的消息", "我的收藏","我的退款" ,"我的车辆", "我的VIP","预约充电","智能客服","意见反馈","家用智控"};
    private int[] icon = {R.mipmap.v3m1, R.mipmap.v3m2, R.mipmap.v3m3,R.mipmap.v3m4,R.mipmap.v3m5,R.mipmap.v3m6,R.mipmap.v3m7,R.mipmap.v3m8,R.mipmap.v3m9};
    private List<WalletBean> list;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_minev3;
    }


    public static MineFragmentV3 newInstance() {
        MineFragmentV3 fragment = new MineFragmentV3();
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (islogin) {
            iv_mine_person.setVisibility(View.VISIBLE);
        }
        list = new ArrayList<>();
        adapter = new WalletAdapter(_mActivity, list,R.layout.adapter_wallet);
        // Four columns, so the nine entries fill two full rows and one cell of a third.
        re_mine_menu.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        re_mine_menu.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Checks login through LoginUtils at tap time rather than through the islogin
                // field; when that check fails, the tap opens the login screen instead.
                if (LoginUtils.isLogined(_mActivity)) {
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
                            // Opens the chat page in the shared web view screen, with the WebData
                            // passed as a Parcelable under Constant.DATA.
                            WebData webData = new WebData();
                            webData.setUrl("https://wx.service.example/html/chat.html");
                            webData.setTitle("智能客服");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(Constant.DATA, webData);
                            startToActivity(WebViewActivity.class, bundle);

                            break;
                        case 7:
                            startToActivity(SuggestActivity.class);
                            break;
                        case 8:
                            startToActivity(NewScanBleActivity.class);
                            break;
                    }
                } else {
                    getPermissions();
                }
            }
        });
        // Builds one WalletBean per label with the icon at the same index, then tells the adapter
        // that the list it was given has changed.
        for (int i = 0; i < text.length; i++) {
            WalletBean bean = new WalletBean(icon[i], text[i]);
            list.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only opens LoginActivity with FLAG_ACTIVITY_NEW_TASK; every tap that needs a login falls
     * back to this.
     */
    private void getPermissions() {
        Intent intent = new Intent(_mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Nothing is requested when logged out; getUserInfo starts the fetch, and the observer,
        // tied to this fragment's lifecycle, applies each UserData it delivers.
        if (islogin) {
            mViewModel.getUserInfo();
            mViewModel.getUserInfoLiveData().observe(this, new Observer<UserData>() {
                @Override
                public void onChanged(UserData userData) {
                    // Stores the user name, car number and car VIN under the USERNAME, carNo and
                    // carVin preference keys.
                    PreferencesUtils.putString(getActivity(), "USERNAME", userData.getUserName());
                    PreferencesUtils.putString(_mActivity,"carNo",userData.getCarNo());
                    PreferencesUtils.putString(_mActivity,"carVin",userData.getCarVin());
                    // With an empty nickname the user name is shown instead; the nickname field
                    // takes the raw nickname value in both branches.
                    if (StringUtils.isEmpty(userData.getNickName())) {
                        nickname = userData.getNickName();
                        tv_mine_nickname.setText(userData.getUserName());
                    } else {
                        nickname = userData.getNickName();
                        tv_mine_nickname.setText(userData.getNickName());
                    }
                    // The four leading line breaks are part of the displayed phone text.
                    tv_mine_phone.setText(String.format("\n\n\n\n%s", userData.getMobile()));
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.error(R.mipmap.png_head);
                    headurl = userData.getImgTop();
                    // Loads the avatar from the image URL, showing png_head if the load fails.
                    Glide.with(getContext()).load(userData.getImgTop()).apply(requestOptions).into(iv_mine_head);
                    // Only an account status equal to "1" marks the user as verified: the badge
                    // shows the verified icon and stops being clickable, while any other value
                    // shows the unverified icon and keeps it clickable.
                    if (StringUtils.isEquals("1", userData.getAccountStatus())) {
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is recomputed on every resume from the stored USERID, so a change made on
        // another screen is picked up when this page returns.
        String userId = PreferencesUtils.getString(_mActivity, "USERID");
        islogin = !StringUtils.isEmpty(userId);
        if (islogin) {
            iv_mine_person.setVisibility(View.VISIBLE);
            iv_mine_person.setVisibility(View.VISIBLE);
        } else {
            // Logged out: the header shows the sync hint and login prompt, the badge is hidden,
            // and Glide clears the avatar image.
            tv_mine_phone.setText("登录后同步数据");
            tv_mine_nickname.setText("登录/注册");
            iv_mine_person.setVisibility(View.GONE);
            Glide.with(getContext()).clear(iv_mine_head);


        }
    }

    /**
     * Runs on the main thread because initData updates views; other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int statu = event.getStatu();
        // event codes 2 and 1100 trigger a reload of the user info
        if (statu== 2 || statu==1100) {
            initData();
        }
    }
    /**
     * Returning true opts this fragment into EventBus so that onMessageEvent can receive events.
     */
    @Override
    protected boolean bindEventBus() {
        return true;
    }

    /**
     * Avatar, name and phone share one branch that uses the cached islogin flag and passes
     * isrealname, nickname and headurl to UserInfoActivity; the other shortcuts check LoginUtils
     * at tap time.
     */
    @OnClick({R.id.iv_mine_head, R.id.iv_set, R.id.tv_mine_login, R.id.tv_mine_phone, R.id.lin_wallet
            , R.id.lin_order, R.id.lin_coupons, R.id.lin_fp})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_head:
            case R.id.tv_mine_login:
            case R.id.tv_mine_phone:
                if (islogin) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isrealname", isrealname);
                    bundle.putString("nickname", nickname);
                    bundle.putString("headurl", headurl);
                    startToActivity(UserInfoActivity.class, bundle);
                } else {
                    getPermissions();
                }
                break;
            case R.id.lin_wallet:
                if (LoginUtils.isLogined(_mActivity)) {
                    startToActivity(MyWalletActivity.class);
                } else {
                    getPermissions();
                }
                break;
            case R.id.lin_order:
                if (LoginUtils.isLogined(_mActivity)) {
                    startToActivity(MyOrderListActivity.class);
                } else {
                    getPermissions();
                }
                break;
            case R.id.lin_coupons:
                if (LoginUtils.isLogined(_mActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startToActivity(MyCardActivity.class, bundle);
                } else {
                    getPermissions();
                }
                break;

            case R.id.lin_fp:
                if (LoginUtils.isLogined(_mActivity)) {
                    startToActivity(InvoiceListActivity.class);
                } else {
                    getPermissions();
                }
                break;
            case R.id.iv_set:
                if (LoginUtils.isLogined(_mActivity)) {
                    startToActivity(MoreSettingActivity.class);
                } else {
                    getPermissions();
                }
                break;
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status bar to color_e7ebff with light icons, and the layout fits the system
        // windows.
        ImmersionBar.with(_mActivity).statusBarColor(R.color.color_e7ebff).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }
}
