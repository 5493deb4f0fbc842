/*
 * Runs a one-tap phone-number login through JVerificationInterface and falls back to LoginActivity
 * whenever a step does not succeed. initView checks support, builds a custom auth page (two
 * privacy entries plus an alternate-login button) and calls getToken. Only code 2000 moves on to
 * toGetYuYueCode, which calls preLogin and, only on 7000, opens the auth page with loginAuth. A
 * 6000 result hands the returned string to the view model's appOneClickLogin, and initData's
 * observers then go to MainActivity on a login result or to toLogin on any base result.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.android.library.entity.LoginResult;
import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.MApplication;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;

import java.util.ArrayList;
import java.util.List;

public class OneClickLoginActivity extends BaseActivity<AccountModule> {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_oneclick;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The dialog is hidden only in the preLogin callback, so it stays up through support
        // checking and getToken.
        showLoadingDialog("页面拉取中");
        boolean isSupportAuth = checkYiJianLogin();
        // When the environment is unsupported, none of the SDK UI is configured and the user goes
        // straight to the plain login screen.
        if(!isSupportAuth){
            toLogin();
            return;
        }
        List<PrivacyBean> privacyBeans = new ArrayList<>();
        // Each PrivacyBean pairs a title with a string resource and a separator, and the list is
        // handed to the auth page below.
        privacyBeans.add(new PrivacyBean("《快来充服务协议》",getString(R.string.rule),"和"));
        privacyBeans.add(new PrivacyBean("《快来充隐私政策》",getString(R.string.privacy),"、"));
        Button button = new Button(this);
        button.setText("其他方式登录");
        button.setBackgroundResource(R.drawable.btn_select_bg);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setTextSize(20);
        // Width, height and margins all pass through DpUtils.dp2pix, with a top margin of 240 and
        // side margins of 60.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(DpUtils.dp2pix(400), DpUtils.dp2pix(44));
        buttonParams.setMargins(DpUtils.dp2pix(60), DpUtils.dp2pix(240), DpUtils.dp2pix(60), 0);
        button.setLayoutParams(buttonParams);
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder()
                .addCustomView(button, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        startToActivity(LoginActivity.class);
                    }
                });
        uiConfigBuilder.setNavReturnBtnHeight(124);
        uiConfigBuilder.setNavTextSize(24);
        uiConfigBuilder.setPrivacyMarginL(20);
        uiConfigBuilder.setLogoWidth(90);
        uiConfigBuilder.setLogoHeight(90);
        uiConfigBuilder.setLogoOffsetY(50);
        uiConfigBuilder.setNumberSize(20);
        uiConfigBuilder.setSloganTextSize(18);
        uiConfigBuilder.setLogBtnTextSize(20);
        uiConfigBuilder.setLogBtnHeight(DpUtils.dp2pix(23));
        uiConfigBuilder.setLogBtnWidth(DpUtils.dp2pix(120));
        uiConfigBuilder.setPrivacyTextSize(18);
        uiConfigBuilder.setPrivacyMarginR(20);
        uiConfigBuilder.setPrivacyTextBold(true);
        uiConfigBuilder.setPrivacyCheckboxInCenter(true);
        uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyBeans);
        // The prepared Toast is given to the SDK as its hint and is built from the application
        // context rather than this activity.
        uiConfigBuilder.enableHintToast(true,Toast.makeText(this.getApplicationContext(),"请勾选协议!",Toast.LENGTH_SHORT));
        uiConfigBuilder.setPrivacyCheckboxSize(26);
        // The UI config must be installed before getToken and loginAuth, so the auth page those
        // calls show uses it.
        JVerificationInterface.setCustomUIWithConfig(uiConfigBuilder.build());
        // The 5000 argument bounds the wait, and any code other than 2000, timeout included, ends
        // in toLogin.
        JVerificationInterface.getToken(this, 5000, new VerifyListener() {
            @Override
            public void onResult(int i, String s, String s1) {
                if (i == 2000) {
                    toGetYuYueCode();
                } else {
                    toLogin();
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the login screen, and finish removes this activity, so going
     * back does not return here.
     */
    private void toLogin(){
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void toGetYuYueCode(){
        // preLogin gets a 3000 limit, and its callback delivers a result code and message to the
        // lambda.
        JVerificationInterface.preLogin(this , 3000,(i,s)->{
            hideLoadingDialog();
            Log.e("tag","[" + i + "] message=" + s);
            if(i==7000){
                JVerificationInterface.loginAuth(this, new VerifyListener() {
                    @Override
                    public void onResult(int i, String s, String s1) {
                        // Only 6000 starts the server login, 6002 closes this screen, and 4005
                        // switches to LoginActivity; any other code leaves the page as it is.
                        if (i == 6000) {
                            showLoadingDialog("登录中......");
                            // The string from loginAuth is passed on as the login argument, and
                            // the result comes back through the LiveData observed in initData.
                            mViewModel.appOneClickLogin(s);
                        } else if(i==6002){
                            finish();
                        } else if(i==4005){
                            startToActivity(LoginActivity.class);
                            finish();
                        }
                    }
                });
            }else {
                toLogin();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The value o is ignored, so every emission of the base result, whatever its content,
        // routes to toLogin.
        mViewModel.getBaseResult().observe(this, o -> {
            toLogin();
        });
        mViewModel.getLoginLiveData().observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(LoginResult loginResult) {
                // Any login result opens MainActivity and closes this screen, with no check of the
                // LoginResult's contents.
                startToActivity(MainActivity.class);
                finish();
            }
        });
    }

    /**
     * 检查当前网络环境是否支持一键登录认证
     */
    private static boolean checkYiJianLogin(){
        // The check uses the application instance, so this static method touches no activity
        // state; a false result makes initView give up before any UI setup.
        if (!JVerificationInterface
                .checkVerifyEnable(MApplication.getInstance())) {
            Log.e("tag","[2016],msg = 当前网络环境不支持认证");
            return false;
        }
        return true;
    }
}
