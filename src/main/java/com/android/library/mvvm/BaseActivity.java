/*
 * Runs each screen's start-up in a fixed order so that the subclass hooks find what they need. The
 * layout and views exist before binding, the ViewModel exists before initView, and the load
 * service wraps getLoadView only after initView. The ViewModel's load events feed loadObserver,
 * which shows or hides the single loading dialog kept in mMaterialDialog, or closes the screen.
 * onDestroy undoes the EventBus registration and closes the dialog.
 */
package com.android.library.mvvm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.android.library.R;
import com.android.library.constant.Event;
import com.android.library.loadsir.EmptyCallBack;
import com.android.library.util.TUtil;
import com.android.library.widget.WeiboDialogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen: layout, views, status bar, EventBus, the ViewModel from the first type argument,
 * the loading dialog and the load service, then initView, initData and initListData.
 */
public abstract class BaseActivity<T extends BaseViewModel> extends SupportActivity {

    /**
     * Null when the layout has no R.id.common_toolbar; the same holds for the three views below
     * and their ids.
     */
    protected Toolbar mToolbar;
    private View lin_back;
    private TextView tv_title;
    private TextView tv_sub_title;
    /**
     * Extras of the starting intent, or null when it carried none.
     */
    protected Bundle bundle;
    /**
     * Stays null when TUtil gives no class.
     */
    protected T mViewModel;
    /**
     * Null whenever these methods have no dialog open.
     */
    protected Dialog mMaterialDialog = null;
    /**
     * Null unless getLoadView returned a view.
     */
    protected LoadService mLoadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        // A value of 0 sets no layout here, so the findViewById calls below return null unless a
        // subclass has already set one.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        mToolbar = findViewById(R.id.common_toolbar);
        lin_back = findViewById(R.id.lin_back);
        tv_title = findViewById(R.id.tv_title);
        tv_sub_title = findViewById(R.id.tv_sub_title);
        if (null != mToolbar) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
        }
        // The back row closes the screen unless a subclass sets its own listener.
        if (null != lin_back) {
            lin_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Runs after setContentView so the annotated views can be found.
        ButterKnife.bind(this);
        initImmersionBar();
        if (bindEventBus()) {
            EventBus.getDefault().register(this);
        }
        Class modelClass = (Class) TUtil.getInstance(this, 0);
        if (null != modelClass) {
            // Comes from ViewModelProviders, so the same instance survives configuration changes
            // of this activity.
            mViewModel = (T) VMProviders(this, modelClass);
            if (null != mViewModel) {
                // The lifecycle is set before initView so repositories can bind to it; observing
                // with this activity as owner stops delivery once it is destroyed.
                mViewModel.setLifecycle(getLifecycle());
                mViewModel.getLoad().observe(this, loadObserver);
            }
        }
        // initView runs before the load service is created, so getLoadView may return a view found
        // or built there.
        initView(savedInstanceState);
        if (getLoadView() != null) {
            // The lambda reads mLoadService only on a tap, and by then the assignment has
            // finished. Taps on the empty page are ignored; taps on any other page call
            // onNetReload.
            mLoadService = LoadSir.getDefault().register(getLoadView(), (Callback.OnReloadListener) v -> {
                if (mLoadService.getCurrentCallback() == EmptyCallBack.class) {
                    return;
                }
                onNetReload(v);
            });
        }
        initData();
        initListData();
    }

    /**
     * A colour resource gives a solid status bar with dark text. A value that is no resource id
     * (WelecomeActivity returns 9) leaves the status bar transparent over the content.
     */
    protected void initImmersionBar() {
        int color = setImmersionBarColor();
        // Only the top eight bits are tested. For a value such as 9 they are 0, so the status bar
        // becomes transparent; an app resource id carries its package byte there and takes the
        // solid branch.
        if ((color >>> 24) == 0) {
            ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(color)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .init();
        }
    }

    /**
     * Subclasses override this; the value goes to statusBarColor unchanged.
     */
    public int setImmersionBarColor() {
        return R.color.white;
    }

    /**
     * aClass is a raw Class, so the cast to V is unchecked.
     */
    protected <V extends ViewModel> V VMProviders(AppCompatActivity activity, Class aClass) {
        return (V) ViewModelProviders.of(activity).get(aClass);
    }

    /**
     * Read in both onCreate and onDestroy; it must return the same value both times, or register
     * and unregister fall out of step.
     */
    protected boolean bindEventBus() {
        return false;
    }

    /**
     * Layout resource for setContentView, or 0 to set none.
     */
    protected abstract int getContentViewLayoutID();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListData() {
    }

    /**
     * Override to return the view that LoadSir wraps with its loading, error and empty pages.
     */
    protected View getLoadView() {
        return null;
    }

    /**
     * Called on a tap on the load page, unless the empty page is showing.
     */
    protected void onNetReload(View v) {
    }

    /**
     * "3" shows the loading dialog, "2" and "4" hide it, "10" returns RESULT_OK and closes.
     */
    protected Observer loadObserver = new Observer<Event>() {
        @Override
        public void onChanged(Event event) {
            String state = event.getState();
            if ("3".equals(state)) {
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

    /**
     * For an extra ViewModel: its load events drive the same dialog and close logic as the main
     * one.
     */
    protected void bindViewModel(BaseViewModel viewModel) {
        viewModel.getLoad().observe(this, loadObserver);
        viewModel.setLifecycle(getLifecycle());
    }

    /**
     * tv_title is not checked for null, so the layout must hold R.id.tv_title.
     */
    protected void setTVTitle(String title, int subTitle, int colorTitle) {
        // 0 keeps the layout's colour; a non-zero subTitle is a string resource for the sub title.
        if (colorTitle != 0) {
            tv_title.setTextColor(colorTitle);
        }
        tv_title.setText(title);
        if (subTitle != 0 && null != tv_sub_title) {
            tv_sub_title.setText(subTitle);
        }
    }

    protected View getLin_back() {
        return lin_back;
    }

    public void showLoadingDialog(String msg) {
        // A finishing screen opens no dialog.
        if (isFinishing()) {
            return;
        }
        // Only one dialog at a time; a new message is ignored while one is open.
        if (null == mMaterialDialog) {
            mMaterialDialog = WeiboDialogUtils.showDialog(this, msg);
        }
    }

    /**
     * Like showLoadingDialog, but an open dialog is replaced so the new message is shown.
     */
    public void showLoadingDialog2(String msg) {
        if (isFinishing()) {
            return;
        }
        // Closing the old dialog first keeps only one dialog referenced.
        hideLoadingDialog();
        mMaterialDialog = WeiboDialogUtils.showDialog(this, msg);
    }

    public void hideLoadingDialog() {
        // The reference is cleared even when nothing is showing, so the next showLoadingDialog
        // opens a new dialog. A dialog closed some other way stays referenced until this runs, and
        // until then showLoadingDialog opens none.
        if (null != mMaterialDialog && mMaterialDialog.isShowing()) {
            WeiboDialogUtils.closeDialog(mMaterialDialog);
        }
        mMaterialDialog = null;
    }

    /**
     * Shows the empty page; does nothing when no load view was registered.
     */
    public void setEmptyLoading() {
        if (null != mLoadService) {
            mLoadService.showCallback(EmptyCallBack.class);
        }
    }

    /**
     * A null view, or any view that is not a TextView, gives an empty string.
     */
    public String getText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        } else if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        }
        return "";
    }

    public void startToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen without extras.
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
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Behaves the same as startToActivity(cls, requestCode).
     */
    protected void startToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so that it does not outlive the screen's window.
        hideLoadingDialog();
        if (bindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
