/*
 * Resets the password for the phone number saved in preferences. The phone field is filled from
 * that stored value and locked, and typing in the confirm field enables the submit button. Tapping
 * the code label posts a code request; on a 200 result the label is disabled for a 60-step
 * countdown. Submitting checks the new password, the code and that both entries match, then posts
 * the update. A successful update clears the saved phone, token and login flag and opens
 * LoginActivity.
 */
package com.an.anble.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.an.anble.R;
import com.an.anble.base.ApiService;
import com.an.anble.utils.OkGoUtils;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.an.anble.utils.StringUtils;
import com.android.library.entity.BaseResult;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ForgetPwdActivity extends BleBaseActivity {

    @BindView(R.id.edt_fogetpwd_phone)
    AppCompatEditText edt_fogetpwd_phone;
    @BindView(R.id.edt_fogetpwd_pwd)
    AppCompatEditText edt_fogetpwd_pwd;
    @BindView(R.id.edt_fogetpwd_pwd2)
    AppCompatEditText edt_fogetpwd_pwd2;
    @BindView(R.id.edt_fogetpwd_code)
    AppCompatEditText edt_fogetpwd_code;
    @BindView(R.id.tv_fogetpwd_code)
    TextView tv_fogetpwd_code;
    @BindView(R.id.btn_login)
    AppCompatButton btn_login;
    /**
     * The two error tips are shown when a check fails and hidden again after a successful code
     * request or a password mismatch.
     */
    @BindView(R.id.tv_codelogin_codeerrortip)
    TextView tv_codelogin_codeerrortip;
    @BindView(R.id.tv_codelogin_errortip)
    TextView tv_codelogin_errortip;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fogetpwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle(getString(R.string.reset_password), 0, 0);
        // The stored "phone" preference is the only source of the number; the field is made
        // non-clickable and non-focusable so the user cannot edit it.
        edt_fogetpwd_phone.setText(PreferencesUtils.getString(this, "phone"));
        edt_fogetpwd_phone.setClickable(false);
        edt_fogetpwd_phone.setFocusable(false);

        // Only the confirm field controls the button, so clearing the first password does not
        // disable it; updatePwd's checks reject that input instead.
        edt_fogetpwd_pwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty confirm field greys the button out and blocks clicks; any text restores
                // the active background and clickability.
                if (s.length() == 0) {
                    btn_login.setBackgroundResource(R.drawable.btn_disable2);
                    btn_login.setClickable(false);
                } else if (s.length() != 0) {
                    btn_login.setBackgroundResource(R.drawable.btn_select_bg2_ble);
                    btn_login.setClickable(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Both ids go to one handler that chooses the action by view id.
     */
    @OnClick({R.id.btn_login, R.id.tv_fogetpwd_code})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_fogetpwd_code:
                getSms();
                break;
            case R.id.btn_login:
                updatePwd();
                break;
            default:
                break;
        }

    }


    private void getSms() {
        // An empty phone shows a toast and the code error tip, and no request is sent.
        if (TextUtils.isEmpty(getText(edt_fogetpwd_phone))) {
            MToastUtils.ShortToast(getString(R.string.phone_not_empty));
            tv_codelogin_codeerrortip.setVisibility(View.VISIBLE);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", getText(edt_fogetpwd_phone));
        params.put("type", "2");

        OkGoUtils.postParamsToken(ApiService.getSms, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                tv_fogetpwd_code.setEnabled(false);  //设置不可点击
                Gson gson = new Gson();
                // The body is parsed as BaseResult, and only the string code "200" counts as
                // success; any other code shows the server's msg as a toast.
                BaseResult br = gson.fromJson(response.body(), BaseResult.class);
                if ("200".equals(br.getCode())) {
                    tv_codelogin_codeerrortip.setVisibility(View.GONE);
                    tv_codelogin_errortip.setVisibility(View.GONE);
                    //开始倒计时
                    RxTimerUtil.countDown2(60L, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            tv_fogetpwd_code.setText(String.format("%s ", number));
                        }

                        @Override
                        public void doComplete() {
                            tv_fogetpwd_code.setEnabled(true); //设置可以点击
                            tv_fogetpwd_code.setText(getString(R.string.retry));
                        }

                        @Override
                        public void doStart() {
                        }
                    });
                } else {
                    MToastUtils.ShortToast(br.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // onError only shows a toast, because the label is disabled only in onSuccess.
                super.onError(response);
                MToastUtils.ShortToast(getString(R.string.done_failure));
            }
        });

    }

    private void updatePwd() {
        // The checks run in a fixed order: password format, then a non-empty code, then the two
        // entries matching. The first failure shows a toast and returns before any request is
        // made.
        if (!StringUtils.pwdCheck(getText(edt_fogetpwd_pwd))) {
            tv_codelogin_errortip.setVisibility(View.VISIBLE);
            MToastUtils.ShortToast(getString(R.string.error1));
            return;
        }
        if (StringUtils.isEmpty(getText(edt_fogetpwd_code))) {
            MToastUtils.ShortToast(getString(R.string.input_code));
            return;
        }

        if (!TextUtils.equals(getText(edt_fogetpwd_pwd), getText(edt_fogetpwd_pwd2))) {
            MToastUtils.ShortToast(getString(R.string.check_pwd));
            // A mismatch hides both error tips, so only the toast explains why nothing was sent.
            tv_codelogin_codeerrortip.setVisibility(View.GONE);
            tv_codelogin_errortip.setVisibility(View.GONE);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", getText(edt_fogetpwd_phone));
        // userName is always sent as an empty string alongside the phone.
        params.put("userName", "");
        // The confirm value is sent as pwd; after the equality check above it is the same as the
        // first entry.
        params.put("pwd", getText(edt_fogetpwd_pwd2));
        params.put("code", getText(edt_fogetpwd_code));
        OkGoUtils.postParamsToken(ApiService.updatepwd, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BaseResult br = gson.fromJson(response.body(), BaseResult.class);
                // Any non-200 code keeps the user on this screen and shows the server's message.
                if ("200".equals(br.getCode())) {
                    MToastUtils.LongToast(getString(R.string.update_success));
                    // The stored phone, token and login flag are reset before LoginActivity
                    // starts, so none of the old values carry over to the next screen.
                    PreferencesUtils.cleanString(ForgetPwdActivity.this, "phone", "");
                    PreferencesUtils.cleanString(ForgetPwdActivity.this, "token", "");
                    PreferencesUtils.putBoolean(ForgetPwdActivity.this, "login", false);
                    final Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                    // If LoginActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes the
                    // activities above it instead of stacking a new copy on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    // finish closes this screen even when the flag did not remove it.
                    finish();
                } else {
                    MToastUtils.ShortToast(br.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or server error leaves the entered values in place so the user can try
                // again.
                MToastUtils.ShortToast(getString(R.string.update_fail));
            }
        });
    }


}
