/*
 * Launch screen that gates the app behind stored consent, then decides where to go next. On first
 * run `showSecret` shows a non-cancelable consent dialog whose two inline links open agreement
 * pages. Agreeing stores "APPSECRET", starts the SDKs and posts the banner request; later launches
 * skip straight to that. When the server's first banner matches the stored "pCode", the banner
 * image and a five-step countdown are shown. Otherwise `enterMain(false)` moves to the guide or
 * main screen after 500 ms. The countdown `Runnable` and its `Handler` are shared with the skip
 * button and the lifecycle callbacks, which remove it to stop pending navigation.
 */
package com.raldetix.cloudcharge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.DensityUtil;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.InitSdk;
import com.evlaVan.appmodule.ui.bean.BanBean;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.OkGoUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.view.GuildActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.evlaVan.appmodule.ui.view.SiteDetailNewActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * Layout and base-class hooks come from `BaseActivity`: `getContentViewLayoutID` supplies the
 * layout and `initView` is where setup starts.
 */
public class WelecomeActivity extends BaseActivity {
    private ImageView iv_bg;
    private LinearLayout lin_bg;
    private ConstraintLayout con_1;
    private TextView btn_title;
    /**
     * Countdown value shown on `btn_title`; the runnable reads it before decrementing, so the
     * label starts at 5.
     */
    private int times = 5;
    /**
     * Created during field initialisation, so it posts to the thread that builds the activity.
     * `onStop`, `onDestroy` and the skip button all remove callbacks from this same instance.
     */
    private Handler mHandler = new Handler();
    /**
     * Ticks once a second after `getBanner` first posts it. Trace from 5: the first run shows "5秒"
     * and leaves 4, and so on until the fifth run shows "1秒" and leaves 0. At 0 it removes pending
     * callbacks and calls `enterMain(true)`, which navigates without the extra 500 ms delay.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            btn_title.setText(times + "秒");
            times--;
            if (times == 0) {
                mHandler.removeCallbacks(runnable);
                enterMain(true);
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        iv_bg= (ImageView) findViewById(R.id.iv_bg);
        lin_bg=findViewById(R.id.lin_bg);
        con_1=findViewById(R.id.con_1);
        btn_title=findViewById(R.id.btn_title);
        // Written on every launch, before the consent check, so it is stored even if the user
        // never agrees.
        PreferencesUtils.putString(this, "APP","AZ_APP");
        // Everything after this, including the network request and navigation, starts from
        // `showSecret`.
        showSecret();
        // Skip: cancels the pending tick first so the countdown cannot navigate a second time,
        // then navigates at once.
        btn_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(runnable);
                enterMain(true);
            }
        });
    }


    private void showSecret() {
        // The SDKs start only once consent is stored; the agree button starts them itself.
        if(PreferencesUtils.getBoolean(WelecomeActivity.this,"APPSECRET")) {
            InitSdk.init();
            initLoad();
        }else {
            // Both branches end in navigation only after `initLoad`; until consent is given,
            // nothing but the dialogs runs.
            String applicationName = getString(R.string.app_name);
            // The resource must contain two `%s` placeholders; the quoted terms are inserted there
            // and then located by `indexOf`. If a term were absent, `indexOf` would return -1 and
            // `setSpan` would reject the range.
            String secrets = String.format(getResources().getString(R.string.app_secret), "“服务协议”", "“隐私条款”");
            final int startFwxy = secrets.indexOf("“服务协议”");
            final int startYszc = secrets.indexOf("“隐私条款”");
            SpannableString span = new SpannableString(secrets);
            // Each inserted term is 6 characters long: two curly quotes around four characters. So
            // `start + 6` makes the whole quoted term, quotes included, the clickable link.
            span.setSpan(new RuleClickableSpan(), startFwxy, startFwxy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ZzClickableSpan(), startYszc, startYszc + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AlertDialog dlg = new androidx.appcompat.app.AlertDialog.Builder(this).create();
            // Back and outside taps cannot dismiss it, so the only ways out are the two buttons.
            dlg.setCancelable(false);
            View inflate = LayoutInflater.from(WelecomeActivity.this).inflate(R.layout.dialog_item_n, null);
            inflate.setBackgroundResource(R.drawable.radius24_bg);
            TextView tv_ys1 = inflate.findViewById(R.id.tv_ys1);
            TextView tv_ys2 = inflate.findViewById(R.id.tv_ys2);
            Button btn_sure = inflate.findViewById(R.id.btn_sure);
            // Declining replaces this dialog with a second, also non-cancelable one. "Exit" ends
            // the process; "view agreement" calls `showSecret` again. Consent is still unstored at
            // that point, so the consent dialog is rebuilt from scratch.
            inflate.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    CommonDialogView mDialog = new CommonDialogView(WelecomeActivity.this);
                    mDialog.setCancelable(false);
                    mDialog.setcancle("退出应用");
                    mDialog.setsure("查看协议");
                    mDialog.setContent("      您需要同意本隐私权限政策才能继续使用快来充,若您不同意,很遗憾我们将无法为您提供服务");
                    mDialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            System.exit(0);
                        }
                    });
                    mDialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            showSecret();
                        }
                    });
                    mDialog.show();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consent is stored before the SDKs start, so the next launch takes the first
                    // branch of `showSecret`. The banner request is then posted, and this dialog
                    // is dismissed last.
                    PreferencesUtils.putBoolean(WelecomeActivity.this,"APPSECRET",true);
                    InitSdk.init();
                    initLoad();
                    dlg.dismiss();
                }
            });

            tv_ys1.setText(applicationName + "用户隐私政策");
            tv_ys2.setText(span);
            tv_ys2.setLineSpacing(0, 1.4f);
            // Without a `LinkMovementMethod`, the `ClickableSpan`s set on this text would not
            // receive taps.
            tv_ys2.setMovementMethod(LinkMovementMethod.getInstance());

            dlg.setView(inflate);
            dlg.show();
            Window window = dlg.getWindow();
            // Width is fixed at 500 dp converted to pixels, and height wraps the content. The
            // layout is set on the window after `show()`.
            int i = DensityUtil.dip2px(this, 500);
            window.setLayout(i, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Dialog explaining the storage permission. Cancel leads to the settings hint in
     * `refusePermissions`. Confirm re-runs `showSecret`, which either loads directly or shows
     * consent again.
     */
    private void mpermissions(){
        CommonDialogView mDialog = new CommonDialogView(WelecomeActivity.this);
        mDialog.setCancelable(false);
        mDialog.setcancle("取消");
        mDialog.setsure("确定");
        mDialog.setTitle("去设置");
        mDialog.setContent("存储权限为必选项,开通后才可以正常使用APP,请确认开启");
        mDialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                refusePermissions();
            }
        });
        mDialog.getSureClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecret();
            }
        });
        mDialog.show();
    }

    /**
     * Single entry point after consent or a permission outcome; currently it only starts the
     * banner request.
     */
    private void initLoad(){
        getBanner();
    }

    /**
     * `clickable` picks the timing, not the target. `true` (banner countdown ended or skipped)
     * starts the next screen immediately. `false` (no matching banner or a failed request) waits
     * 500 ms. In both cases the target is the guide when "first" reads false and the main screen
     * otherwise, and this activity finishes.
     */
    private void enterMain(boolean clickable){
        if(clickable){
            if (!PreferencesUtils.getBoolean(WelecomeActivity.this, "first")) {
                startActivity(new Intent(WelecomeActivity.this, GuildActivity.class));
                finish();
            } else {
                startActivity(new Intent(WelecomeActivity.this, MainActivity.class));
                finish();
            }
        }else {
            if (!PreferencesUtils.getBoolean(WelecomeActivity.this, "first")) {
                // Posted on a fresh `Handler` rather than `mHandler`, so the callback removal in
                // `onStop`/`onDestroy` does not cancel this delayed start.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(WelecomeActivity.this, GuildActivity.class));
                        finish();
                    }
                }, 500);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(WelecomeActivity.this, MainActivity.class));
                        finish();
                    }
                }, 500);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void initPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // `requestEachCombined` emits one combined result for both permissions. `granted` holds
        // only if every permission was granted. The rationale flag is set when at least one was
        // denied without "don't ask again", and that case still continues loading. Only a
        // permanent denial leads to the settings dialog.
        rxPermissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(permission -> {
            if (permission.granted) {
                //全部授权成功
                initLoad();
            } else if (permission.shouldShowRequestPermissionRationale) {
                //至少一个权限被拒绝
                initLoad();
            } else {
                //拒绝并且不再提醒
                refusePermissions();
            }
        });

    }

    @SuppressLint("CheckResult")
    private void Permissions() {
        // Neither dialog choice blocks startup: cancel goes straight to `initLoad`, and apply runs
        // the system request, whose outcomes also end in loading or the settings hint.
        new MaterialDialog.Builder(this).title("权限申请")
                .content("存储权限为必选项,开通后才可以正常使用APP")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .negativeText("取消").onNegative((dialog, which) -> {
            initLoad();
        }).positiveText("申请")
                .onPositive((dialog, which) -> {
                    initPermissions();
                }).build().show();
    }

    /**
     * The "settings" button opens the general system settings screen and leaves this dialog
     * showing. Only cancel dismisses it and continues with `initLoad`.
     */
    private void refusePermissions() {
        String mUrl="存储权限,定位为必选项,开通后才可以正常使用APP,请到设置中开启" + "\n\n" + "设置路径:系统设置-->"+getString(R.string.app_name)+"-->权限";
        CommonDialogView mDialog = new CommonDialogView(WelecomeActivity.this);
        mDialog.setCancelable(false);
        mDialog.setcancle("取消");
        mDialog.setsure("设置");
        mDialog.setTitle("去设置");
        mDialog.setContent(mUrl);
        mDialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                initLoad();
            }
        });
        mDialog.getSureClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        mDialog.show();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    /**
     * Drops any queued countdown tick so it cannot start another activity after this one is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(runnable!=null){
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Also stops the countdown when the screen leaves the foreground. A tick removed here is not
     * re-posted by this class, even if the activity becomes visible again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(runnable!=null){
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Link for the first quoted term. It opens `WebViewActivity` with a `WebData` built from an
     * app-name title and the `R.string.rule` address, passed as a parcelable under
     * `Constant.DATA`.
     */
    class RuleClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            final String webTitle = String.format("%s用户协议", getString(R.string.app_name));
            WebData webData = new WebData(webTitle, getString(R.string.rule));
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            Intent intent = new Intent(WelecomeActivity.this, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Keeps the default link styling but removes the underline and recolours the text with
            // `main_color`.
            super.updateDrawState(paint);
            paint.setUnderlineText(false);//去掉下划线
            paint.setColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Same as `RuleClickableSpan` but for the second quoted term, using the `R.string.privacy`
     * address and its own title.
     */
    class ZzClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            final String webTitle = String.format("%s隐私政策", getString(R.string.app_name));
            WebData webData = new WebData(webTitle, getString(R.string.privacy));
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, webData);
            Intent intent = new Intent(WelecomeActivity.this, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setUnderlineText(false);//去掉下划线
            paint.setColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    public int setImmersionBarColor() {
        return 9;
    }

    /**
     * Posts two fixed form fields with the token helper and branches on the reply. Every path ends
     * either in `enterMain` or in showing the banner with the countdown running.
     */
    private void getBanner() {
        HttpParams params = new HttpParams();
        params.put("equityChannel", "4");
        params.put("setPage", "99");
        OkGoUtils.postParamsToken(URLS.BASE_URL+"mini/sysUrlSetList", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final BanBean banBean;
                try {
                    banBean = new Gson().fromJson(response.body(), BanBean.class);
                } catch (JsonSyntaxException e) {
                    // A body that is not JSON moves on like a failed request.
                    enterMain(false);
                    return;
                }
                boolean clickable=false;
                // `clickable` becomes true as soon as the list is non-empty. The two early
                // `return`s then send the user on with `enterMain(false)`, so the check after this
                // block does not navigate twice. Example: stored "pCode" is empty, or differs from
                // the first result's area code; the delayed navigation runs and the banner is
                // never shown.
                if (banBean != null && banBean.getResult() != null && banBean.getResult().size() > 0) {
                    clickable=true;
                    if(TextUtils.isEmpty(PreferencesUtils.getString(WelecomeActivity.this,"pCode"))){
                        enterMain(false);
                        return;
                    }
                    // Only the first entry of the result list is compared, displayed and used for
                    // the click target.
                    if(!TextUtils.equals(banBean.getResult().get(0).getAreaCode(),PreferencesUtils.getString(WelecomeActivity.this,"pCode"))){
                        enterMain(false);
                        return;
                    }
                    // Swaps the plain splash container for the banner container and loads the
                    // banner image into it with Glide.
                    lin_bg.setVisibility(View.GONE);
                    con_1.setVisibility(View.VISIBLE);
                    Glide.with(WelecomeActivity.this).load(banBean.getResult().get(0).getSourceUrl()).into(iv_bg);
                    con_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the banner leads to the login screen when no user is logged
                            // in. Otherwise it opens the site detail screen with the first
                            // banner's station ids under `Constant.ID` and a null `Constant.DATA`.
                            // Either way this activity finishes.
                            if (!LoginUtils.isLogined(WelecomeActivity.this)) {
                                Intent intent = new Intent(WelecomeActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }else {
                                Bundle mBun = new Bundle();
                                mBun.putString(Constant.ID,banBean.getResult().get(0).getStationIds());
                                mBun.putParcelable(Constant.DATA, null);
                                startToActivity(SiteDetailNewActivity.class, mBun);
                                finish();
                            }

                        }
                    });
                    // Starts the countdown shown on `btn_title` 10 ms from now; it runs only on
                    // the banner path.
                    mHandler.postDelayed(runnable,10);
                }
                // Covers a null body or a missing or empty result list.
                if(!clickable){
                    enterMain(clickable);
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request takes the same delayed navigation as an empty result, so
                // startup never waits on the server.
                enterMain(false);
            }
        });
    }
}
