/*
 * Drives a two-step phone change form. Step one shows the current number, read-only, which arrives
 * in the launch bundle under Constant.KEY, and asks for its SMS code. Step two clears the form for
 * a new number and its code. The status field tracks the step: initView picks the starting step
 * from whether a bundle came in, and onclick moves from step one to step two. Tapping tv_code asks
 * AccountModule for an SMS, and each update of its base result LiveData starts a countdown that
 * keeps tv_code disabled until the countdown ends.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.constant.Constant;
import com.android.library.entity.BaseResult;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxTimerUtil;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;

public class BindPhoneActivity2 extends BaseActivity<AccountModule> {

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.tv1)
    TextView tv1;
    //    1 旧手机验证码 ，2  新手机验证码
    private int status = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bindphone2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("绑定手机", 0, 0);
        // The prefilled old number must not be edited in step one; the switch to step two turns
        // focus back on.
        edt_phone.setFocusable(false);
        // Without a bundle there is no old number to confirm, so the screen opens straight at step
        // two. These steps match onclick's step-one branch, except for tv_code's text, which keeps
        // its layout value.
        if (bundle != null) {
            String string = bundle.getString(Constant.KEY);
            edt_phone.setText(string);
        } else {
            tv1.setText("绑定新号码");
            edt_phone.setHint("请输入新手机号码");
            edt_code.setHint("请输入短信验证码");
            edt_phone.setText("");
            edt_code.setText("");
            edt_phone.setFocusable(true);
            edt_phone.setFocusableInTouchMode(true);
            edt_phone.requestFocus();

            tv_code.setEnabled(true);
            btn_bind.setText("完成");
            status = 2;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The payload is never read. Every value posted to the base result starts the resend lock,
        // whatever that value holds.
        mViewModel.getBaseResult().observe(this, new Observer<BaseResult>() {
            @Override
            public void onChanged(BaseResult baseResult) {
                tv_code.setEnabled(false);
                // countDown is given 60. doNext writes each number it reports into tv_code, and
                // doComplete re-enables tv_code with a retry label.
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
            }
        });
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.tv_code, R.id.btn_bind})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                // The SMS goes to whatever edt_phone holds: the old number in step one, or the
                // typed new number in step two. The "4" is passed to getsms as given.
                mViewModel.getsms(getText(edt_phone), "4");
                break;
            case R.id.btn_bind:
                // Both steps need a non-empty code before anything else runs, so an empty field
                // only shows a toast.
                if (StringUtils.isEmpty(getText(edt_code))) {
                    MToastUtils.ShortToast("请输入短信验证码");
                    return;
                }
                switch (status) {
                    case 1:
                        tv1.setText("绑定新号码");
                        edt_phone.setHint("请输入新手机号码");
                        edt_code.setHint("请输入短信验证码");
                        edt_phone.setText("");
                        edt_code.setText("");
                        edt_phone.setFocusable(true);
                        edt_phone.setFocusableInTouchMode(true);
                        edt_phone.requestFocus();

                        tv_code.setEnabled(true);
                        tv_code.setText("发送验证码");
                        btn_bind.setText("完成");
                        // The countdown started in step one is stopped here instead of being left
                        // to finish. That is why tv_code's label and enabled state are set by hand
                        // above.
                        RxTimerUtil.cancel();
                        status = 2;
                        break;
                    case 2:
                        // Step two also needs a new number. This branch only shows toasts and
                        // changes no state, so status stays 2.
                        if (StringUtils.isEmpty(getText(edt_phone))) {
                            MToastUtils.ShortToast("请输入新手机号码");
                            return;
                        }
                        MToastUtils.ShortToast("无更换手机api，请手动返回");
                        break;
                }
                break;
        }
    }
}
