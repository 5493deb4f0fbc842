/*
 * Hosts MainFragment in the fl_containers slot and turns the back key into a two-press exit. The
 * fragment is added in initData only when findFragment reports none. Between back presses, the
 * time of the last press is kept in clickTime.
 */
package com.evlaVan.appmodule.ui.view;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.fragment.MainFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class MainActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press always shows the hint.
     */
    long clickTime = 0;

    private boolean ssp = false;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Applies ImmersionBar's default immersive status bar styling to this activity.
        ImmersionBar.with(this).init();


    }


 private void load(){
        ssp = PreferencesUtils.getBoolean(this,"ssp");
     if (ssp){
         if (findFragment(MainFragment.class) == null) {
             loadRootFragment(R.id.fl_containers, MainFragment.newInstance());
         	}
     	}else {
     	new RxPermissions(this)
                .requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted){
                        if (findFragment(MainFragment.class) == null) {
                            loadRootFragment(R.id.fl_containers, MainFragment.newInstance());
                        }
                    }else if (permission.shouldShowRequestPermissionRationale){
                        ssp = PreferencesUtils.putBoolean(this,"ssp",true);
                        if (findFragment(MainFragment.class) == null) {
                            loadRootFragment(R.id.fl_containers, MainFragment.newInstance());
                        }
                    }else {
                        if (findFragment(MainFragment.class) == null) {
                            loadRootFragment(R.id.fl_containers, MainFragment.newInstance());
                        }
                    }
                });
     }
        }

    @Override
    protected void initData() {
        super.initData();

        // The null check keeps repeated calls from stacking a second MainFragment in the same
        // container.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_containers, MainFragment.newInstance());
        	}
    }

    private void exit(){
        // If strictly more than 2000 ms have passed since the recorded press, a hint is shown and
        // the window restarts; otherwise the activity finishes. For example, a press at 10000 ms
        // with clickTime 0 gives 10000 > 2000, so the hint shows and clickTime becomes 10000. A
        // press at 11500 then gives 1500, so finish() runs.
        if (System.currentTimeMillis()-clickTime >2000L){
            MToastUtils.ShortToast("再按一次退出应用");
            clickTime = System.currentTimeMillis();
        }else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts, so auto-repeat from holding back cannot pass
        // the two-press check. Returning true consumes the event, so the default back handling
        // does not close the activity at once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return  true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
