/*
 * The about screen sets its title and fills the version label from the installed package's
 * versionName.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;

/**
 * About page: app name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("关于我们", 0, 0);
        TextView tv_version = findViewById(R.id.tv_aboutus_version);
        try {
            // If the package lookup throws, the trace is printed and the label keeps its layout
            // text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_version.setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
