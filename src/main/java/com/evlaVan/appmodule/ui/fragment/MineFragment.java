/*
 * Drives the user's profile page: a header with nickname, phone, avatar and verification badge, a
 * four-column grid of eight shortcut entries, and several rows that open account screens. onResume
 * decides login state from the stored "USERID" preference and resets the header when logged out.
 * When logged in, initData asks the AccountModule view model for the profile and fills the header
 * from the observed UserData, also storing a few fields in preferences. Header taps use that
 * loaded state, while grid and row taps check LoginUtils and send logged-out users to
 * LoginActivity, finishing the host activity; an event-bus message with status 2 or 1100 re-runs
 * initData.
 */
package com.evlaVan.appmodule.ui.fragment;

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
import com.android.library.mvvm.BaseFragment;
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

public class MineFragment extends BaseFragment<AccountModule> {

    @BindView(R.id.re_mine_menu)
    RecyclerView re_mine_menu;
    @BindView(R.id.tv_mine_login)
    TextView tv_mine_nickname;
    @BindView(R.id.tv_mine_phone)
    TextView tv_mine_phone;
    @BindView(R.id.iv_mine_person)
    ImageView iv_mine_person;

    @BindView(R.id.iv_mine_head)
    CircleImageView iv_mine_head;
    /**
     * Assigned only in onResume from the "USERID" preference, so initView and initData see
     * whatever the last onResume found (false before any resume).
     */
    private boolean islogin;
    /**
     * True when the last loaded profile had account status "1"; forwarded to UserInfoActivity.
     */
    private boolean isrealname = false;
    private List<WalletBean> list;
    private WalletAdapter adapter;
    /**
     * Hold values from the most recent profile load for UserInfoActivity; they stay null until
     * onChanged has run at least once.
     */
    private String nickname, headurl;
    /**
     * Index i pairs each label with icon[i] and with case i of the grid click switch, so all three
     * must keep the same order and length.
     */
    private String[] text = {"我的消息", "我的收藏", "我的退款", "我的车辆", "我的VIP", "我的预约", "意见反馈", "更多设置"};
    private int[] icon = {R.mipmap.icon_person_message, R.mipmap.icon_person_like, R.mipmap.icon_person_refund,
            R.mipmap.icon_person_car, R.mipmap.icon_person_vip, R.mipmap.icon_person_book, R.mipmap.icon_person_feedback,
            R.mipmap.icon_person_set};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Shows the badge only if an earlier onResume already found a stored user id; onResume
        // repeats this on every resume.
        if (islogin) {
            iv_mine_person.setVisibility(View.VISIBLE);
        }
        list = new ArrayList<>();
        adapter = new WalletAdapter(_mActivity, list, R.layout.adapter_wallet);
        // Four columns with eight entries lay out as two rows.
        re_mine_menu.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        re_mine_menu.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Every tap rechecks login through LoginUtils rather than the islogin field.
                if (LoginUtils.isLogined(_mActivity)) {
                    switch (position) {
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
                            startToActivity(MoreSettingActivity.class);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Finishing the host activity after starting login leaves the login screen
                    // without this page behind it.
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                }

            }
        });
        // Fills the list handed to the adapter, and notifyDataSetChanged below asks the grid to
        // draw the eight entries.
        for (int i = 0; i < text.length; i++) {
            list.add(new WalletBean(icon[i], text[i]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // Skipped when logged out, so no request is made and the header keeps onResume's
        // placeholder text.
        if (islogin) {
            mViewModel.getUserInfo();
            // The observer is tied to this fragment's lifecycle, so updates stop reaching it once
            // the fragment is destroyed.
            mViewModel.getUserInfoLiveData().observe(this, new Observer<UserData>() {
                @Override
                public void onChanged(UserData userData) {
                    PreferencesUtils.putString(getActivity(), "USERNAME", userData.getUserName());
                    PreferencesUtils.putString(_mActivity, "carNo", userData.getCarNo());
                    PreferencesUtils.putString(_mActivity, "carVin", userData.getCarVin());
                    // An empty nickname falls back to showing the user name; in both branches the
                    // nickname field takes the raw value, so it can be empty when passed to
                    // UserInfoActivity.
                    if (StringUtils.isEmpty(userData.getNickName())) {
                        nickname = userData.getNickName();
                        tv_mine_nickname.setText(userData.getUserName());
                    } else {
                        nickname = userData.getNickName();
                        tv_mine_nickname.setText(userData.getNickName());
                    }
                    // Four newline characters come before the mobile number, so the number sits
                    // four lines down inside the text view.
                    tv_mine_phone.setText(String.format("\n\n\n\n%s", userData.getMobile()));
                    RequestOptions options = new RequestOptions();
                    // If the avatar fails to load, Glide shows png_head instead.
                    options.error(R.mipmap.png_head);
                    headurl = userData.getImgTop();
                    Glide.with(getContext())
                            .load(userData.getImgTop())
                            .apply(options)
                            .into(iv_mine_head);
                    // Account status "1" marks the user as verified: the badge shows the verified
                    // icon and stops taking taps; any other value shows the unverified icon and
                    // makes the badge tappable.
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
        // Login is judged only by a non-empty "USERID" preference; running on every resume means
        // returning from login or logout refreshes the header state.
        islogin = !StringUtils.isEmpty(PreferencesUtils.getString(_mActivity, "USERID"));
        if (islogin) {
            iv_mine_person.setVisibility(View.VISIBLE);
            iv_mine_person.setVisibility(View.VISIBLE);
        } else {
            // Placeholder text replaces any earlier profile text, and clearing the Glide target
            // removes the previous user's avatar.
            tv_mine_phone.setText("登录后同步数据");
            tv_mine_nickname.setText("登录/注册");
            iv_mine_person.setVisibility(View.GONE);
            Glide.with(getContext())
                    .clear(iv_mine_head);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int result = event.getStatu();
        // Only statuses 2 and 1100 trigger a reload; initData itself does nothing unless islogin
        // is already true.
        if (result == 2 || result == 1100) {
            initData();
        }
    }

    /**
     * One handler serves the header views and the wallet, order and coupons rows.
     */
    @OnClick({R.id.con_mine1, R.id.lin_wallet, R.id.tv_mine_login, R.id.tv_mine_phone,
            R.id.lin_order, R.id.lin_coupons})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.con_mine1:
            case R.id.tv_mine_phone:
            case R.id.tv_mine_login:
                // Header taps rely on the islogin field from the last onResume, while the rows
                // below check LoginUtils at tap time.
                if (islogin) {
                    Bundle bundle = new Bundle();
                    // Carries the last loaded verification flag, nickname and avatar URL; before
                    // any profile arrives the strings are null and the flag is false.
                    bundle.putBoolean("isrealname", isrealname);
                    bundle.putString("nickname", nickname);
                    bundle.putString("headurl", headurl);
                    startToActivity(UserInfoActivity.class, bundle);
                } else {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                }
                break;
            case R.id.lin_wallet:
                if (LoginUtils.isLogined(_mActivity)) {
                    startToActivity(MyWalletActivity.class);
                } else {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                }
                break;
            case R.id.lin_order:
                if (LoginUtils.isLogined(_mActivity)) {
                    startToActivity(MyOrderListActivity.class);
                } else {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                }
                break;
            case R.id.lin_coupons:
                if (LoginUtils.isLogined(_mActivity)) {
                    startToActivity(MyCardActivity.class);
                } else {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                }
                break;
        }

    }


    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status bar to the library colour with light text, and fitsSystemWindows keeps
        // the content below the bar.
        ImmersionBar.with(_mActivity)
                .statusBarColor(com.android.library.R.color.color_0a8dff)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }
}
