/*
 * Closes out the account cancellation flow. Leaving this screen, through the title bar's back view
 * or the hardware back key, sends a logout request through the ApiService built by RetrofitUtils.
 * Whatever the server answers, the stored USERID and TOKEN are cleared and MainActivity is started
 * with FLAG_ACTIVITY_CLEAR_TOP. Both paths repeat the same subscriber code, so a change to one
 * should be made to the other.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.android.library.entity.BaseResult;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

public class CancelSuccessActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_canclesuccess;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("账号注销", 0, 0);
        // Setting a new listener replaces whatever listener this view had, so a tap here leaves
        // the screen only through the logout callback below.
        getLin_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetrofitUtils.getInstance().create(ApiService.class)
                        .logout()
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            public void onSuccess(BaseResult baseResult) {
                                // The account is gone either way, so a failed logout clears
                                // these and leaves this screen too (onFailure below).
                                PreferencesUtils.cleanString(CancelSuccessActivity.this,"USERID","");
                                PreferencesUtils.cleanString(CancelSuccessActivity.this,"TOKEN","");
                                Intent intent = new Intent(CancelSuccessActivity.this, MainActivity.class);

                                // If a MainActivity is already in the task, every activity above
                                // it, this one included, is finished instead of a new screen being
                                // stacked on top.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(String msg) {
                                // Passing null is fine because onSuccess never reads baseResult.
                                onSuccess(null);
                            }
                        });
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled, so holding back sends one logout.
        // Returning true stops back from closing the screen before logout answers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // This is the same request and callback code as the title bar's back view, so both
            // exits behave alike.
            RetrofitUtils.getInstance().create(ApiService.class)
                    .logout()
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubscriber<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            PreferencesUtils.cleanString(CancelSuccessActivity.this,"USERID","");
                            PreferencesUtils.cleanString(CancelSuccessActivity.this,"TOKEN","");
                            Intent intent = new Intent(CancelSuccessActivity.this, MainActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(String msg) {
                            onSuccess(null);
                        }
                    });
            return true;
        }
        // Keys other than the first back press keep their normal handling.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }
}
