/*
 * Base fragment for the MVVM screens: onCreateView inflates the subclass layout, optionally
 * registers with EventBus, binds ButterKnife views, creates the ViewModel named by the generic
 * parameter and wires its load LiveData to a dialog observer. It also wraps an optional content
 * view in LoadSir before calling initView. Data loading is deferred to the lazy-init hook, which
 * calls initData then initListData. onDestroy undoes the dialog, view binding and EventBus work.
 * The remaining members are navigation and text helpers.
 */
package com.android.library.mvvm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.library.constant.Event;
import com.android.library.loadsir.EmptyCallBack;
import com.android.library.util.TUtil;
import com.android.library.widget.WeiboDialogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * T fixes the ViewModel type; its class is read at runtime to create mViewModel.
 */
public abstract class BaseFragment<T extends BaseViewModel> extends SupportFragment {

    private Unbinder unbinder;
    protected T mViewModel;
    /**
     * Set to true when the fragment becomes visible to the user; subclasses can read it.
     */
    protected boolean isVisable;
    /**
     * Holds at most one loading dialog; null means none is tracked.
     */
    protected Dialog mMaterialDialog = null;
    protected Bundle bundle;
    /**
     * Null unless getLoadView returns a view, so callers must null-check it.
     */
    protected LoadService mLoadService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传入的参数
        bundle = getArguments();
    }

    /**
     * 获取布局文件ID
     */
    protected abstract int getContentViewLayoutID();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same ID is read again for inflation, so it must be stable; 0 is rejected before
        // inflating.
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        // The isRegistered check keeps a recreated view from registering the same instance twice.
        if (bindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        //取泛型参数对应的ViewModel类
        Class modelClass = (Class) TUtil.getInstance(this, 0);
        // When no class is found, mViewModel stays null and no load observer is attached.
        if (modelClass != null) {
            mViewModel = (T) VMProviders(this, modelClass);
            if (mViewModel != null) {
                mViewModel.setLifecycle(getLifecycle());
                // Observed with the fragment as owner.
                mViewModel.getLoad().observe(this, loadObserver);
            }
        }
        //设置listview优化 需要
        initListView(view);
        if (getLoadView() != null) {
            // LoadSir wraps the returned view; taps on a state view arrive here.
            mLoadService = LoadSir.getDefault().register(getLoadView(), (Callback.OnReloadListener) v -> {
                // Reload is ignored while the empty state is showing, so only other states trigger
                // onNetReload.
                if (mLoadService.getCurrentCallback() == EmptyCallBack.class) {
                    return;
                }
                onNetReload(v);//内容区域刷新
            });
        }
        // Runs last, so views, mViewModel and mLoadService are ready when subclasses use them.
        initView(savedInstanceState);
        return view;
    }

    protected void onNetReload(View v) {
    }

    //如果不需要此功能，则返回为null即可
    protected View getLoadView() {
        return null;
    }

    //设置listview优化 需要
    public void initListView(View view) {
    }

    protected void initListData(){

    }


    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public void initData() {
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Called by the fragmentation library for lazy setup; data loads here rather than in
        // onCreateView, initData before initListData.
        super.onLazyInitView(savedInstanceState);
        initData();
        initListData();

    }

    /**
     * ViewModelProviders scopes the instance to this fragment, so it survives configuration
     * changes and repeated calls return the same object.
     */
    protected <T extends ViewModel> T VMProviders(Fragment fragment, Class clazz) {
        return (T) ViewModelProviders.of(fragment).get(clazz);
    }

    /**
     * Maps the event's state string: "3" shows the loading dialog, "2" and "4" hide it, and any
     * other value is ignored.
     */
    protected Observer loadObserver = (Observer<Event>) event -> {
        String state = event.getState();
        if ("3".equals(state)) {
            showLoadingDialog("加载中");
        } else if ("4".equals(state)) {
            hideLoadingDialog();
        } else if ("2".equals(state)) {
            hideLoadingDialog();
        }
    };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isVisable = true;
        // Always true here, so the immersion bar is reapplied each time the fragment becomes
        // visible; override initImmersionBar to change the style.
        if (isImmersionBarEnabled())
            initImmersionBar();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).keyboardEnable(true)
                .init();
    }

    private boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * 显示加载对话框
     */
    public void showLoadingDialog(String msg) {
        // A finishing activity can't host a new dialog, so the request is dropped.
        if (getActivity().isFinishing()) return;
        // Only one dialog is created; repeated calls while one is tracked keep the first message.
        if (mMaterialDialog == null) {
            mMaterialDialog = WeiboDialogUtils.showDialog(_mActivity, msg);
        }
    }

    /**
     * 关闭对话框
     */
    public void hideLoadingDialog() {
        // The reference is cleared only if the dialog is showing, so a tracked dialog that is not
        // showing still blocks showLoadingDialog from creating a new one.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            WeiboDialogUtils.closeDialog(mMaterialDialog);
            mMaterialDialog = null;
        }
    }

    //获取输入框内容
    public String getText(View v) {
        // Returns trimmed text for text views, or "" for any other view, so callers never get
        // null.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().trim();
        } else if (v instanceof EditText) {
            return ((EditText) v).getText().toString().trim();
        } else {
            return "";
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open loading dialog before the fragment goes away, then drops the reference.
        hideLoadingDialog();
        mMaterialDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregisters on the same bindEventBus flag used for registration, so subclasses should
        // not change its result over the fragment's life.
        if (bindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setEmptyLoading() {
        if (mLoadService != null) {
            // Switches the wrapped view to the empty state, where the reload listener ignores
            // taps.
            mLoadService.showCallback(EmptyCallBack.class);
        }
    }

    //不传值页面跳转
    public void startToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
    protected boolean bindEventBus() {
        return false;
    }

    //传递bundle值页面跳转
    public void startToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            // A null bundle starts the activity with no extras rather than failing.
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //传递bundle值页面跳转
    public void startToActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    //不传值页面跳转
    public void startToActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    //不传值页面跳转 并关闭当前页面
    protected void startToActivityThenKill(Class<?> cls) {
        startActivity(new Intent(this.getActivity(), cls));
        // The host activity is finished right after the start call, closing every fragment it
        // holds.
        this.getActivity().finish();
    }

    //传递bundle值页面跳转 并关闭当前页面
    protected void startToActivityThenKill(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this.getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        this.getActivity().finish();
    }

    //不传递bundle值 页面跳转。通过requestCode判断结果码
    protected void startToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this.getActivity(), cls), requestCode);
    }

    protected void startToActivityForResult(Class<?> cls, int requestCode, Bundle data) {
        Intent intent = new Intent(this.getActivity(), cls);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Lets a subclass attach another ViewModel to the same loading-dialog observer and this
     * fragment's lifecycle, as onCreateView does for mViewModel.
     */
    protected void bindViewModel(BaseViewModel mViewModel) {
        mViewModel.getLoad().observe(this, loadObserver);
        mViewModel.setLifecycle(this.getLifecycle());
    }

}
