/*
 * Provides a standalone base activity built on SupportActivity. onCreate follows a fixed order:
 * content view, toolbar, optional EventBus registration, ButterKnife binding, ViewModel lookup and
 * load observer, initView, LoadSir registration, initData, then initListData. The ViewModel's load
 * events drive a shared progress dialog and can finish the activity with RESULT_OK. The class also
 * provides navigation helpers that copy a Bundle into the Intent, title setters, and an
 * onActivityResult filter that forwards only RESULT_OK.
 */
package com.android.library.mvvm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import autodispose2.AutoDisposeConverter;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.library.R;
import com.android.library.constant.Event;
import com.android.library.loadsir.EmptyCallBack;
import com.android.library.util.TUtil;
import com.android.library.util.rx.RxLifecycleUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSearchActivity<T extends BaseViewModel> extends SupportActivity {

    protected Toolbar mToolbar;
    protected TextView tvTitle;
    private TextView tv_title;
    private TextView tv_sub_title;
    protected Bundle bundle;
    protected T mViewModel;
    protected Dialog mMaterialDialog = null;
    protected LoadService mLoadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the launching Intent's extras, which is null when none were sent.
        bundle = getIntent().getExtras();
        // A layout ID of 0 skips both setContentView and the later LoadSir registration.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        mToolbar = findViewById(R.id.common_toolbar);
        tv_title = findViewById(R.id.tv_title);
        tv_sub_title = findViewById(R.id.tv_sub_title);
        // The toolbar is optional. Its own title is blanked, and the home button becomes an up
        // arrow handled in onOptionsItemSelected.
        if (null != mToolbar) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (bindEventBus()) {
            EventBus.getDefault().register(this);
        }
        // ButterKnife binds after setContentView, so the annotated views exist when it runs.
        ButterKnife.bind(this);

        tvTitle = findViewById(R.id.tv_title);
        // The value from TUtil.getInstance at index 0 is used as the ViewModel class; null skips
        // creating a ViewModel.
        Class modelClass = (Class) TUtil.getInstance(this, 0);
        if (null != modelClass) {
            // ViewModelProviders scopes the instance to this activity, so the same object is
            // returned after a configuration change.
            mViewModel = (T) VMProviders(this, modelClass);
            mViewModel.setLifecycle(getLifecycle());
            if (null != mViewModel) {
                mViewModel.getLoad().observe(this, loadObserver);
            }
        }
        // initView runs before LoadSir is registered, so mLoadService is still null inside
        // initView.
        initView(savedInstanceState);
        if (getContentViewLayoutID() != 0) {
            mLoadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                }
            });
        }
        // initData and initListData run after LoadSir registration, so they can use mLoadService
        // when a layout was set.
        initData();
        initListData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected <T extends ViewModel> T VMProviders(AppCompatActivity activity, Class aClass) {
        return (T) ViewModelProviders.of(activity).get(aClass);
    }

    protected boolean bindEventBus() {
        return false;
    }

    protected abstract int getContentViewLayoutID();

    protected void initView(Bundle savedInstanceState) {

    }

    protected void initData() {

    }

    protected void initListData() {

    }

    /**
     * Maps load states: "3" shows the dialog, "2" and "4" hide it, and "10" sets RESULT_OK and
     * finishes. "1" and any other value do nothing.
     */
    protected Observer loadObserver = new Observer<Event>() {
        @Override
        public void onChanged(Event event) {
            String state = event.getState();
            if ("1".equals(state)) {
                // nothing to do in the default state
            } else if ("3".equals(state)) {
                showLoadingDialog("加载中");
            } else if ("4".equals(state)) {
                hideLoadingDialog();
            } else if ("2".equals(state)) {
                hideLoadingDialog();
            } else if ("10".equals(state)) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    protected View getLoadView(){
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared after dismissing, so the dialog is not reused after
        // destruction.
        hideLoadingDialog();
        mMaterialDialog = null;
        // Unregistering depends on bindEventBus returning the same value as it did in onCreate.
        if (bindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setEmptyLoading() {
        // This does nothing when no layout was set, since LoadSir was never registered then.
        if (null != mLoadService) {
            mLoadService.showCallback(EmptyCallBack.class);
        }
    }

    public void startToActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * A null bundle is allowed and simply adds no extras.
     */
    public void startToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startToActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startToActivity(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }


    /**
     * The new activity is started before this one finishes.
     */
    protected void startToActivityThenKill(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        finish();
    }

    protected void startToActivityThenKill(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    protected void startToActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    protected void startToActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindLifecycle(getLifecycle());
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    public void showLoadingDialog(String content) {
        // Returns early during finishing so no dialog is shown while the activity is closing.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and then reused. Calling showLoadingDialog("A") and then
        // showLoadingDialog("B") still shows "A".
        if (null == mMaterialDialog) {
            mMaterialDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .content(content)
                    .canceledOnTouchOutside(false)
                    .build();
        }
        mMaterialDialog.show();
    }

    public void hideLoadingDialog() {
        if (null != mMaterialDialog) {
            mMaterialDialog.dismiss();
        }
    }

    public String getText(View view) {
        // EditText is a subclass of TextView, so both are handled by the first branch and return
        // trimmed text. Any other view, or null, gives "".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        } else if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        }
        return "";
    }

    protected void setTVTitle(String title, String subTitle, int colorTitle, int colorSub) {
        // A color of 0 keeps the existing color. Both title views must exist in the layout, since
        // neither is null-checked.
        if (colorTitle != 0) {
            tv_title.setTextColor(colorTitle);
        }
        tv_title.setText(title);
        if (colorSub != 0) {
            tv_sub_title.setTextColor(colorSub);
        }
        tv_sub_title.setText(subTitle);
    }

    protected TextView getSubTitle() {
        return tv_sub_title;
    }

    /**
     * Attaches another ViewModel to the same load observer and lifecycle as the main one.
     */
    protected void bindViewModel(BaseViewModel viewModel) {
        viewModel.getLoad().observe(this, loadObserver);
        viewModel.setLifecycle(getLifecycle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so onActivityResulted sees only RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        onActivityResulted(requestCode, resultCode, data);
    }

    protected void onActivityResulted(int requestCode, int resultCode, Intent data) {

    }
}
