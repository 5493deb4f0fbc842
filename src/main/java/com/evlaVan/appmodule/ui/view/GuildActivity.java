package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;

/**
 * First-run guide. Entering the app sets the "first" preference, so the splash screen goes
 * straight to MainActivity afterwards.
 */
public class GuildActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guild;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViewById(R.id.btn_guild_enter).setOnClickListener(v -> enterMain());
    }

    private void enterMain() {
        PreferencesUtils.putBoolean(this, "first", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
