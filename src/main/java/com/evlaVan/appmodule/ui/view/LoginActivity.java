/*
 * Runs the login screen, which switches between phone login with an SMS code (viewstatus 0) and
 * account login with a password (viewstatus 1). initView sets the texts, the agreement links and
 * the input watchers; onclick handles the buttons and calls the AccountModule view model. initData
 * observes that model's live data: on either login result it opens MainActivity and closes this
 * screen, and it also runs the SMS resend countdown, toggles the error tip and reloads the image
 * captcha. initCode fetches the captcha image for the typed account over HTTP and shows it in
 * checkView.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.constant.Constant;
import com.android.library.entity.LoginResult;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.rx.RxTimerUtil;
import com.android.library.widget.PmsEditText;
import com.android.library.widget.SeniorEditText;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.utils.Keyboard.PreventKeyboardBlockUtil;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity<AccountModule> {


    @BindView(R2.id.con_yzm)
    ConstraintLayout con_yzm;

    @BindView(R2.id.tv_select)
    TextView tv_select;

    @BindView(R2.id.ra_select)
    CheckBox ra_select;

    @BindView(R2.id.edt_login_account)
    SeniorEditText edt_login_account;

    @BindView(R2.id.edt_login_pwd)
    SeniorEditText edt_login_pwd;

    @BindView(R2.id.tv_code)
    TextView tv_code;

    @BindView(R2.id.edt_login_yzm)
    AppCompatEditText edt_login_yzm;

    @BindView(R2.id.checkView)
    ImageView checkView;

    @BindView(R2.id.btn_login)
    AppCompatButton btn_login;

    @BindView(R2.id.tv_login_forgetpwd)
    TextView tv_login_forgetpwd;

    @BindView(R2.id.lin_back)
    LinearLayout lin_back;

    @BindView(R2.id.c_codelogin)
    ConstraintLayout c_codelogin;

    @BindView(R2.id.c_login)
    ConstraintLayout c_login;

    @BindView(R2.id.tv_codelogin)
    TextView tv_codelogin;

    @BindView(R2.id.edt_codelogin_code)
    PmsEditText edt_codelogin_code;

    @BindView(R2.id.tv_login_warn)
    TextView  tv_login_warn;

    @BindView(R2.id.tv_codelogin_errortip)
    TextView tv_codelogin_errortip;

    @BindView(R2.id.tv_login_1)
    TextView tv_login_1;


    /**
     * Decides which call btn_login makes and which panels tv_codelogin shows next; it starts at 0,
     * matching the phone-code texts that initView sets.
     */
    int viewstatus = 0; // 0:验证码登陆  1:账号登陆

    private String[] res = new String[4];

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);

        setTVTitle("", 0, 0);
        tv_codelogin.setText("账号登录");
        tv_login_warn.setText("温馨提示：未注册手机号将默认注册新账号");
        tv_login_1.setText("手机号登录/注册");
        edt_login_account.setHint("请输入手机号");


        // The format string has no placeholders, so the extra arguments are ignored and s is the
        // literal sentence. In it pos2 is 2 and pos1 is 9, and each span covers 6 characters: the
        // four-character title plus its two book-title brackets.
        String s = String.format("同意《服务协议》和《隐私条款》并登录注册", "《隐私条款》", "《服务协议》");
        int pos1 = s.indexOf("《隐私条款》");
        int pos2 = s.indexOf("《服务协议》");

        SpannableString spanStr = new SpannableString(s);
        // The privacy-terms title opens the privacy page through ZzClickableSpan; the
        // service-agreement title opens the user agreement through RuleClickableSpan.
        spanStr.setSpan(new ZzClickableSpan(), pos1, pos1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        spanStr.setSpan(new RuleClickableSpan(), pos2, pos2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_select.setText(spanStr);
        tv_select.setLineSpacing(0, 1.4f);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        tv_select.setMovementMethod(LinkMovementMethod.getInstance());


        // Disables the login button while the password is empty and enables it otherwise; the code
        // field's watcher below drives the same button, so whichever field was edited last decides
        // its state.
        edt_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if (charSequence.length() == 0) {
                    btn_login.setBackgroundResource(R.drawable.btn_disable);
                    btn_login.setClickable(false);
                } else {
                    if (charSequence.length() != 0) {
                        btn_login.setBackgroundResource(R.drawable.btn_select_bg);
                        btn_login.setClickable(true);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The back arrow opens MainActivity and closes this screen rather than just returning to
        // the previous one.
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToActivity(MainActivity.class);
                finish();  // 回退关闭
            }
        });

        edt_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reloads the captcha image whenever an edit leaves the account at exactly 11
                // characters, so the image belongs to the typed number; at any other length the
                // old image stays.
                if (charSequence.length() == 11) {
                    initCode();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        edt_codelogin_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Applies the same empty/non-empty button rule as the password watcher, but to the
                // SMS code field.
                if (charSequence.length() == 0) {
                    btn_login.setBackgroundResource(R.drawable.btn_disable);
                    btn_login.setClickable(false);
                } else {
                    if (charSequence.length() != 0) {
                        btn_login.setBackgroundResource(R.drawable.btn_select_bg);
                        btn_login.setClickable(true);
                        return;
                    }
                    if (charSequence.length() == 11) {
                        initCode();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, and auto-repeats fall through to the default;
        // like the back arrow and the cancel text, the back key leads to MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startToActivity(MainActivity.class);
            finish();  // 回退关闭

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R2.id.checkView, R2.id.tv_code, R2.id.btn_login, R2.id.tv_codelogin, R2.id.tv_login_forgetpwd, R2.id.tv_login_cancle})
    public void onclick(View v) {
        int i = v.getId();
        if (i == R.id.checkView) {
            initCode();
        } else if (i == R.id.btn_login) {
            // No login call is made until the agreement checkbox is ticked; viewstatus then
            // chooses SMS-code login or password login, both using the account field as the
            // identifier.
            if (ra_select.isChecked()) {
                if (viewstatus == 0) {
                    mViewModel.codeLogin(getText(edt_login_account), getText(edt_codelogin_code));
                } else {
                    mViewModel.login(getText(edt_login_account), getText(edt_login_pwd));
                }

            } else {
                MToastUtils.ShortToast("请阅读并同意服务协议与隐私条款");
            }

        } else if (i == R.id.tv_code) {
            // The SMS code request needs the image captcha text, so an empty captcha field stops
            // here with a toast.
            if (TextUtils.isEmpty(getText(edt_login_yzm))) {
                MToastUtils.ShortToast("请输入图形验证码！");
                return;
            }
            mViewModel.getsmsImgCode(getText(edt_login_account), getText(edt_login_yzm));
        } else if (i == R.id.tv_codelogin) {
            // From mode 0 this hides the captcha and code panels, shows the password panel and the
            // forgot-password link and sets viewstatus to 1; from mode 1 it restores the
            // phone-code layout and the texts initView sets.
            if (viewstatus == 0) {
                con_yzm.setVisibility(View.GONE);
                c_codelogin.setVisibility(View.GONE);
                c_login.setVisibility(View.VISIBLE);
                tv_login_forgetpwd.setVisibility(View.VISIBLE);
                viewstatus = 1;
                tv_codelogin.setText("手机号登录/注册");
                tv_login_warn.setText("温馨提示：没有账号请使用手机号注册登录");
                tv_login_1.setText("账号登录");
                edt_login_account.setHint("请输入用户名");

            } else {
                con_yzm.setVisibility(View.VISIBLE);
                c_codelogin.setVisibility(View.VISIBLE);
                c_login.setVisibility(View.GONE);
                tv_login_forgetpwd.setVisibility(View.GONE);
                tv_codelogin.setText("账号登录");
                tv_login_warn.setText("温馨提示：未注册手机号将默认注册新账号");
                tv_login_1.setText("手机号登录/注册");
                edt_login_account.setHint("请输入手机号");
                viewstatus = 0;
            }

        } else if (i == R.id.tv_login_forgetpwd) {
            startToActivity(ResetPwdActivity.class);

        } else if (i == R.id.tv_login_cancle) {
            startToActivity(MainActivity.class);
            finish();  // 回退关闭

        }
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        super.initData();

        // The result value is not read; any emission opens MainActivity and closes this screen,
        // the same as the code-login observer below.
        mViewModel.getLoginLiveData().observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(LoginResult integer) {
                //登陆成功
                startToActivity(MainActivity.class);
                finish();  // 回退关闭
            }
        });


        // Each emission disables tv_code and starts RxTimerUtil.countDown(60), writing every tick
        // into tv_code; on completion the button is enabled again with a retry label, so no new
        // SMS request can be made while the countdown runs.
        mViewModel.getBaseResult().observe(this, o -> {

            tv_code.setEnabled(false);
            RxTimerUtil.countDown(60, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    tv_code.setText(String.format("%s后重新发送 ", number));
                }

                @Override
                public void doComplete() {
                    tv_code.setEnabled(true);
                    tv_code.setText("重试");

                }

                @Override
                public void doStart() {

                }
            });

        });
        mViewModel.getTipLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A value of 1 shows the code-login error tip, 2 hides it and 10 reloads the
                // captcha image; other values are ignored.
                if (integer == 1) {
                    tv_codelogin_errortip.setVisibility(View.VISIBLE);
                } else if (integer == 2) {
                    tv_codelogin_errortip.setVisibility(View.GONE);
                } else if (integer == 10) {
                    initCode();
                }
            }
        });

        mViewModel.getCodeLoginLiveData().observe(this, codeLoginResult -> {
            startToActivity(MainActivity.class);
            finish();  // 回退关闭

        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the keyboard helper tied to btn_login is
        // active only while this screen is in the foreground.
        PreventKeyboardBlockUtil.getInstance(this)
                .setBtnView(btn_login)
                .register();
    }

    //初始化验证码
    private void initCode() {

        // The account text is URL-encoded before it goes into the query, so characters such as
        // spaces or & cannot break the request; the base address is the first entry of
        // URLS.urlList.
        final String url = String.format(URLS.urlList[0] + "/wechatApi/getImg?userName=%s", Uri.encode(getText(edt_login_account)));

        Request request = new Request.Builder().url(url).build();
        // Builds a new client for each request and enqueues the call, so the fetch runs
        // asynchronously and does not block the UI thread.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback runs off the main thread, so the decoded bitmap is handed to
                // runOnUiThread before checkView is touched; if the body is not a decodable image,
                // decodeByteArray returns null and the view is cleared.
                byte[] d = response.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(d, 0, d.length);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkView.setImageBitmap(bitmap);
                    }
                });
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }


    /**
     * Span for the service-agreement title: it opens WebViewActivity with a WebData built from an
     * app_name-based title and the rule string resource, passed under Constant.DATA.
     */
    class RuleClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {

            // 协议
            String title = String.format("%s用户协议", getString(R.string.app_name));
            WebData data = new WebData(title, getString(R.string.rule));

            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, data);

            Intent mIntent = new Intent(LoginActivity.this, WebViewActivity.class);
            mIntent.putExtras(bundle);

            startActivity(mIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the link text in the app's main colour and removes the default link underline.
            super.updateDrawState(ds);
            ds.setUnderlineText(false); //删除下划线
            //去除连接默认颜色
            ds.setColor(getResources().getColor(R.color.main_color));

        }
    }

    /**
     * Works like RuleClickableSpan, but for the privacy title: it passes the privacy string
     * resource with a privacy-policy title.
     */
    class ZzClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // 隐私政策
            String title = String.format("%s隐私政策", getString(R.string.app_name));
            WebData data = new WebData(title, getString(R.string.privacy));

            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, data);

            Intent mIntent = new Intent(LoginActivity.this, WebViewActivity.class);
            mIntent.putExtras(bundle);

            startActivity(mIntent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); //删除下划线
            //去除连接默认颜色
            ds.setColor(getResources().getColor(R.color.main_color));

        }
    }


}
