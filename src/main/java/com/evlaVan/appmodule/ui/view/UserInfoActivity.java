/*
 * Shows the account profile and routes each row to the screen that edits it. The nickname, head
 * image URL and verification flag come from the launching bundle in initView; initData then draws
 * them, and the phone number is read from preferences. A tap on the head image passes a
 * storage-permission gate before the Matisse picker opens. onActivityResult shows the chosen image
 * and hands its path to the view model's uploadPhoto. A verification result sets the flag and
 * redraws the label, and MessageEvent status 1100 rereads the nickname from preferences.
 */
package com.evlaVan.appmodule.ui.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.android.library.constant.Constant;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.utils.Glide4Engine;
import com.evlaVan.appmodule.ui.utils.PermissionDialog;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 个人信息页面
 */
public class UserInfoActivity extends BaseActivity<AccountModule> {
    /**
     * The generated binding class writes these fields directly, so they must stay non-private and
     * keep these names.
     */
    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;
    @BindView(R.id.tv_userinfo_phone)
    TextView tv_userinfo_phone;
    @BindView(R.id.tv_isrealname)
    TextView tv_isrealname;
    @BindView(R.id.iv_updatehead)
    CircleImageView iv_updatehead;

    /**
     * Filled from the bundle. nickname is later replaced from preferences, and realname can only
     * change from false to true after a verification result.
     */
    private String nickname;
    /**
     * Bundle.getBoolean also returns false for a missing key, so an absent bundle or key shows the
     * unverified label.
     */
    private boolean realname = false;
    private String headurl;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的信息", 0, 0);
        // With no bundle, nickname and headurl stay null, so the nickname text is empty and Glide
        // is asked to load null.
        if (bundle != null) {
            nickname = bundle.getString("nickname");
            realname = bundle.getBoolean("isrealname");
            headurl = bundle.getString("headurl");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tv_user_nickname.setText(nickname);
        // The phone label comes from preferences, not the bundle, and onclick later reads this
        // label to choose between the two bind-phone screens.
        tv_userinfo_phone.setText(PreferencesUtils.getString(this, "TEL"));
        Glide.with(this).load(headurl).into(iv_updatehead);
        //实名认证
        realname();
    }

    @OnClick({R.id.re_user_updatepwd, R.id.re_user_nickname, R.id.re_user_realname, R.id.re_user_phone, R.id.iv_updatehead, R.id.re_user_cancellation})
    public void onclick(View view) {
        // The first chain handles the password, nickname, verification and phone rows. The second
        // chain, keyed on id, handles the head image and cancellation. When the user is already
        // verified, a tap on the verification row matches no branch and does nothing.
        int id = view.getId();
        if (view.getId() == R.id.re_user_updatepwd) {/*修改密码 */
            startToActivity(ResetPwdActivity.class);

        } else if (view.getId() == R.id.re_user_nickname) {/*修改昵称 */
            Bundle bundle = new Bundle();
            bundle.putString("nickname", nickname);
            startToActivity(UpdateNickNameActivity.class, bundle);
        } else if (view.getId() == R.id.re_user_realname && !realname) {/*实名认证*/
            // The result comes back through onActivityResult under REQUESTCODE_REALNAME.
            startToActivityForResult(RealNameActivity.class, REQUESTCODE_REALNAME);
        } else if (view.getId() == R.id.re_user_phone) {/*绑定手机号*/
            // A non-empty label means a number is bound, so it is passed under Constant.KEY for
            // rebinding. An empty label opens the fresh-bind screen with no extras.
            if (!StringUtils.isEmpty(getText(tv_userinfo_phone))) {/*已经绑定过来，需要跳转到换绑页面*/
                Bundle bundle = new Bundle();
                bundle.putString(Constant.KEY, getText(tv_userinfo_phone));
                startToActivity(BindPhoneActivity.class, bundle);
            } else {/*直接绑定*/
                startToActivity(BindPhoneActivity2.class);
            }
        }
        if (id == R.id.iv_updatehead) {
            takePhoto();
        } else if (id == R.id.re_user_cancellation) {
            startToActivity(CancellationActivity.class);
        }
    }

    /**
     * onActivityResult tells the two results apart by these codes, so they must stay distinct.
     */
    private final int REQUESTCODE_IMAGE_FROM_ACTIVITY = 1000;//图片来源与activity
    private final int REQUESTCODE_REALNAME = 1001;//实名认证

    private void takePhoto() {
        // "storage_ssp" is written only after a grant below, so once it is true the explanation
        // dialog is skipped and the picker opens directly.
        if (PreferencesUtils.getBoolean(this, "storage_ssp")) {
            // The picker offers images only, without camera capture, and allows a single
            // selection. Its result returns under REQUESTCODE_IMAGE_FROM_ACTIVITY.
            Matisse.from(UserInfoActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .theme(R.style.Matisse_Dracula)
                    .countable(true)
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider", "image"))
                    .maxSelectable(1)
                    .maxOriginalSize(10)
                    .thumbnailScale(0.5f)
                    .imageEngine(new Glide4Engine())
                    .forResult(REQUESTCODE_IMAGE_FROM_ACTIVITY);
        } else {
            // Without the flag, the user first sees an explanation dialog. Cancel only dismisses
            // it, so nothing is requested.
            PermissionDialog permissionDialog = new PermissionDialog(this, "权限说明", "获取本地文件读取权限，用于选取对应的图片！");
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
                    // requestEachCombined emits one combined result for the permission list. A
                    // grant stores the flag, closes the dialog and opens the same picker, this
                    // time with countable(false).
                    new RxPermissions(UserInfoActivity.this).requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    PreferencesUtils.putBoolean(UserInfoActivity.this, "storage_ssp", true);
                                    permissionDialog.dismiss();
                                    Matisse.from(UserInfoActivity.this)
                                            .choose(MimeType.ofImage(), false)
                                            .theme(R.style.Matisse_Dracula)
                                            .countable(false)
                                            .capture(false)
                                            .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider", "image"))
                                            .maxSelectable(1)
                                            .maxOriginalSize(10)
                                            .thumbnailScale(0.5f)
                                            .imageEngine(new Glide4Engine())
                                            .forResult(REQUESTCODE_IMAGE_FROM_ACTIVITY);
                                } else {
                                    // A denial leaves the flag false, so the next tap on the head
                                    // image shows the dialog again.
                                    MToastUtils.ShortToast("请开启相关服务");
                                    permissionDialog.dismiss();
                                }
                            });
                }
            });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only one image can be selected, so index 0 is the selection. It is shown locally right
        // away, before uploadPhoto runs.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_IMAGE_FROM_ACTIVITY) {
            List<String> mSelects = Matisse.obtainPathResult(data);
            Glide.with(this).load(mSelects.get(0)).into(iv_updatehead);
            mViewModel.uploadPhoto(mSelects.get(0));
        }
        // A RESULT_OK from RealNameActivity is taken as verified, which also stops the
        // verification row from opening that screen again.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_REALNAME) {
            realname = true;
            //实名认证
            realname();
        }
    }

    //用于更新页面的昵称跟认证
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Status 1100 means the user info changed (a nickname, a photo, a verification or an
        // invoice), so it is no proof of verification, which comes back as RealNameActivity's
        // result. The nickname is reread from preferences, not taken from the event.
        if (event.getStatu() == 1100) {
            nickname = PreferencesUtils.getString(this, "nickname");
            tv_user_nickname.setText(nickname);
        }
    }

    /**
     * This keeps the label in step with the realname flag. It is called both at start-up and after
     * a verification.
     */
    private void realname() {
        if (realname) {
            tv_isrealname.setText("已认证");
        } else {
            tv_isrealname.setText("暂未认证");
        }
    }
}
