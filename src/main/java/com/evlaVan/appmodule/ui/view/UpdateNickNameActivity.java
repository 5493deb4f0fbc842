/*
 * Lets the user edit their nickname. The field is prefilled from "nickname" in the launching
 * bundle, a non-empty entry is sent through MyViewModel.userInfoModify, and any emission of the
 * base result counts as success. On success the screen shows a toast, posts MessageEvent 1100 on
 * EventBus so other screens can refresh, and closes.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;

import org.greenrobot.eventbus.EventBus;

// 修改昵称界面
public class UpdateNickNameActivity extends BaseActivity<MyViewModel> {


    @BindView(R2.id.edt_nickname)
    EditText edt_nickname;
    @BindView(R2.id.btn_update)
    AppCompatButton btn_update;
    private String nickname;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_updatenickname;
    }

    @Override
    protected void initView(Bundle instanceState) {
        super.initView(instanceState);
        setTVTitle("用户账户", 0, 0);
        // Without a bundle, nickname stays null and setText(null) leaves the field empty.
        if(bundle!=null){
            nickname=bundle.getString("nickname");
        }
        edt_nickname.setText(nickname);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(getText(edt_nickname))) {
                    MToastUtils.ShortToast("请输入昵称");
                    return;
                }
                // Only the second argument carries a value; the other four are sent as empty
                // strings.
                mViewModel.userInfoModify("", getText(edt_nickname), "", "", "");
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // The emitted value is ignored, so any result from userInfoModify is treated as a
        // successful update.
        mViewModel.getBaseResult().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object baseResult) {
                MToastUtils.ShortToast("更新成功");
                //刷新
                EventBus.getDefault().post(new MessageEvent(1100));
                finish();
            }
        });
    }


    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

}
