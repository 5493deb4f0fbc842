/*
 * Lets the user change the password of a card whose id and number arrive in the launching intent
 * under "id" and "kh". initView reads those extras, initData shows the card number, and the submit
 * click checks the three text fields before certification sends the card id and both passwords to
 * the modifyCardPwd endpoint. On success the activity returns RESULT_OK and closes; on error it
 * shows the message carried by the error and stays open. Typing in the confirmation field only
 * restyles the submit button and never disables it.
 */
package com.evlaVan.appmodule.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.httputils.BaseSubscriber;
import com.evlaVan.appmodule.ui.httputils.ExceptionHandle;
import com.evlaVan.appmodule.ui.httputils.RetrofitClient;
import com.evlaVan.appmodule.ui.utils.URLS;

public class ResetCardCodeActivity extends BaseActivity {
    @BindView(R.id.tv_cardcode)
    TextView tv_cardcode;
    @BindView(R.id.et_newpwd)
    EditText et_newpwd;
    @BindView(R.id.et_opriginalpwd)
    EditText et_opriginalpwd;
    @BindView(R.id.et_newpwd2)
    EditText et_newpwd2;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    boolean isLoad = false;
    /**
     * Both start empty until initView copies the extras; getStringExtra returns null for a missing
     * extra, so either one can become null.
     */
    private String cardId = "";
    private String kh = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resetcardcode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("修改密码", 0, 0);

        cardId = getIntent().getStringExtra("id");
        kh = getIntent().getStringExtra("kh");

    }



    @Override
    protected void initData() {
        super.initData();
        // Shows the card number taken from the intent in initView, so initView must have run
        // first.
        tv_cardcode.setText(kh);
    }

    private void certification(String newcode, String oldcode) {
        isLoad = true;
        String comments = URLS.BASE_URL + "wechatApi/modifyCardPwd";
        // The parameters are joined as name=value pairs with &, e.g. cardId 12, new "abc", old
        // "xyz" gives cardId=12&newPwd=abc&oldPwd=xyz.
        String url = "cardId=" + cardId + "&newPwd=" + newcode + "&oldPwd=" + oldcode;
        RetrofitClient.getInstance(this).initMap(comments,url, new BaseSubscriber<String>(this) {

            @Override
            public void onNext(BaseResponse t) {
                MToastUtils.ShortToast("修改成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                MToastUtils.ShortToast(responseThrowable.message_response);
                isLoad = false;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onReStart() {

            }

        });
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view){
        String newpwd = et_newpwd.getText().toString();
        String newpwd1 = et_newpwd2.getText().toString();
        String oldpwd = et_opriginalpwd.getText().toString();
        if(newpwd.isEmpty()){
            MToastUtils.ShortToast("请输入新密码");
            return;
        }
        if(oldpwd.isEmpty()){
            MToastUtils.ShortToast("请输入原密码");
            return;
        }

        if(!StringUtils.isEquals(newpwd,newpwd1)){
            MToastUtils.ShortToast("两次密码不一致");
            return;
        }
        // Comparing the original with the confirmation has the same result as comparing it with
        // the new password, because the check above already required those two to match.
        if(StringUtils.isEquals(oldpwd,newpwd1)){
            MToastUtils.ShortToast("原密码与新密码不能相同");
            return;
        }
        certification(newpwd,oldpwd);
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @OnTextChanged(value = R.id.et_newpwd2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s){
        if(s.length()>0){
            btnSubmit.setBackgroundResource(R.drawable.btn_select_bg);
        } else {
            btnSubmit.setBackgroundResource(R.drawable.btn_disable);
        }
    }
}
