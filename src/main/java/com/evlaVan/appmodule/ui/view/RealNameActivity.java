/*
 * Sends the name and ID fields to AccountModule.reaName when the save button is tapped. Every
 * value then delivered on the real-name LiveData shows a success toast, posts MessageEvent 1100 on
 * EventBus, sets RESULT_OK and closes the screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;

import org.greenrobot.eventbus.EventBus;

public class RealNameActivity extends BaseActivity<AccountModule> {


    @BindView(R.id.edt_realname)
    EditText edt_realname;

    @BindView(R.id.edt_realsfz)
    EditText edt_realsfz;

    @BindView(R.id.btn_real_save)
    Button btn_real_save;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_realname;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("实名认证",0,0);

        btn_real_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two texts are sent as typed; no empty-field check is made here.
                mViewModel.reaName(getText(edt_realname) ,getText(edt_realsfz));
            }
        });


    }

  @Override
  protected void initData() {
        super.initData();

        mViewModel.getRealNameLiveData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // The reply itself is not inspected, so any emission leads to this success path.
                MToastUtils.ShortToast("认证成功");
                // event code 1100 tells listeners to refresh user info
                EventBus.getDefault().post(new MessageEvent(1100));
                // UserInfoActivity marks the user verified from this result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

}
