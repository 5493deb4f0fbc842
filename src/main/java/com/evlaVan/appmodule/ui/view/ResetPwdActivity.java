/*
 * Resets the signed-in user's password with an SMS code. The phone field is filled from the stored
 * "TEL" value and locked. Tapping the code text asks AccountModule to send an SMS, and the login
 * button passes both new-password entries and the code to updatePwd, with no checks of its own
 * beforehand. Three LiveData streams from the view model drive the screen: a base result starts a
 * 60-second resend countdown, a tip code shows or hides the error texts, and the forget result
 * clears the stored USERID and TOKEN and goes back to LoginActivity.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxTimerUtil;
import com.android.library.widget.PmsEditText;
import com.android.library.widget.SeniorEditText;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;

public class ResetPwdActivity extends BaseActivity<AccountModule> {

    @BindView(R.id.edt_fogetpwd_phone)
    SeniorEditText edt_fogetpwd_phone;
    @BindView(R.id.edt_fogetpwd_code)
    PmsEditText edt_fogetpwd_code;
    @BindView(R.id.edt_fogetpwd_pwd)
    SeniorEditText edt_fogetpwd_pwd;
    @BindView(R.id.edt_fogetpwd_pwd2)
    SeniorEditText edt_fogetpwd_pwd2;

    @BindView(R.id.tv_fogetpwd_code)
    TextView tv_fogetpwd_code;
    @BindView(R.id.tv_codelogin_codeerrortip)
    TextView tv_codelogin_codeerrortip;
    @BindView(R.id.tv_codelogin_errortip)
    TextView tv_codelogin_errortip;
    @BindView(R.id.btn_login)
    AppCompatButton btn_login;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fogetpwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("重置密码", 0, 0);
        edt_fogetpwd_phone.setText(PreferencesUtils.getString(this,"TEL"));
        // The field is made non-clickable and non-focusable, so the SMS code goes to the stored
        // number and the user cannot type another one.
        edt_fogetpwd_phone.setClickable(false);
        edt_fogetpwd_phone.setFocusable(false);
        // Only the second password field drives the button: empty text greys it and makes it
        // unclickable, and any text restores both. The first password and the code field have no
        // effect on it.
        edt_fogetpwd_pwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    btn_login.setBackgroundResource(R.drawable.btn_disable);
                    btn_login.setClickable(false);
                }else{
                    if(s.length()!=0){
                        btn_login.setBackgroundResource(R.drawable.btn_select_bg);
                        btn_login.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Each value posted here disables the code text and counts down from 60, showing each
        // number RxTimerUtil passes to doNext; when the countdown completes, the text is enabled
        // again and reads "重试".
        mViewModel.getBaseResult().observe(this, object -> {
            tv_fogetpwd_code.setEnabled(false);
            RxTimerUtil.countDown(60, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    tv_fogetpwd_code.setText(String.format("%s后重新发送 ", number));
                }

                @Override
                public void doComplete() {
                    tv_fogetpwd_code.setEnabled(true);
                    tv_fogetpwd_code.setText("重试");
                }

                @Override
                public void doStart() {

                }
            });
        });
        // A value of 1 shows the code error tip, 2 hides both tips, and 3 shows the general error
        // tip; any other value changes nothing. Cases 1 and 3 leave the other tip as it was.
        mViewModel.getTipLiveData().observe(this, integer -> {
            if(integer == 1){
                tv_codelogin_codeerrortip.setVisibility(View.VISIBLE);
            } else if (integer == 2){
                tv_codelogin_codeerrortip.setVisibility(View.GONE);
                tv_codelogin_errortip.setVisibility(View.GONE);
            } else if (integer == 3) {
                tv_codelogin_errortip.setVisibility(View.VISIBLE);
            }
        });

        mViewModel.getForgetLiveData().observe(this, result ->{
            MToastUtils.LongToast("修改成功");
            // The stored USERID and TOKEN are removed before LoginActivity opens;
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing LoginActivity in the
            // task.
            PreferencesUtils.cleanString(ResetPwdActivity.this, "USERID", "");
            PreferencesUtils.cleanString(ResetPwdActivity.this, "TOKEN", "");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.btn_login, R.id.tv_fogetpwd_code})
    public void onclick(View view){
        if (view.getId() == R.id.tv_fogetpwd_code){
            mViewModel.getsms(getText(edt_fogetpwd_phone), "3");
        }
        if(view.getId() == R.id.btn_login){
            mViewModel.updatePwd(getText(edt_fogetpwd_pwd),getText(edt_fogetpwd_pwd2),getText(edt_fogetpwd_code));
        }
    }
}
