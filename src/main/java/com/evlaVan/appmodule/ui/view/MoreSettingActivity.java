/*
 * Settings screen that shows the app version and cache size, checks for and installs updates,
 * clears the cache, opens the dialer and logs out. The update path runs from the re_versioncode
 * click through siteListModule.AppUpdate to the LiveData observer set in initData, which compares
 * versions with compareVersions and, if the server version is newer, offers a dialog whose confirm
 * button calls down. down fetches the package with OkHttp on a background thread, checks that it
 * has this app's package name and signing certificates, and only then passes it to
 * ApkInstallUtils.install. Logging out clears the stored user id and token and returns to the
 * login screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.entity.BaseResult;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.ApkInstallUtils;
import com.android.library.util.AppUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.crash.xjzUtils;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.utils.CacheDataManager;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MoreSettingActivity extends BaseActivity  {
    private SiteListModule siteListModule;
    /**
     * Version sent in the update request and compared with the server's newest version; it stays
     * "1.0.0" if the package lookup below fails.
     */
    private String versionName = "1.0.0";
    private String cacheAllSize;

    @BindView(R2.id.tv_version)
    TextView tv_version;
    @BindView(R2.id.tv_cache)
    TextView tv_cache;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_moresetting;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("更多设置", 0, 0);
        try {
            PackageInfo info = xjzUtils.getApp().getPackageManager().
                    getPackageInfo(xjzUtils.getApp().getPackageName(), 0);
            if (info != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The view model must be created and bound here, before initData attaches the update
        // observer to it.
        siteListModule = (SiteListModule) VMProviders(this, SiteListModule.class);
        bindViewModel(siteListModule);
        tv_version.setText(String.format("V%s", AppUtils.getAppVersion(this)));
        initCache();
    }

    @Override
    protected void initData() {
        super.initData();
        // For example, "1.0.1" is newer than "1.0.0", so an update is offered.
        // Non-digit characters within a part are ignored, and a missing part counts as 0.
        siteListModule.getAppUpdateDataListData().observe(this, appUpdateBeanBaseResult -> {
            // versions are compared part by part as numbers
            if (compareVersions(versionName, appUpdateBeanBaseResult.getResult().getNewest()) < 0) {
                // The dialog cannot be cancelled, so it closes only through the update or ignore
                // button.
                CommonDialogView dialog = new CommonDialogView(MoreSettingActivity.this);
                dialog.setContent(appUpdateBeanBaseResult.getResult().getMemo());
                dialog.setCancelable(false);
                dialog.setsure("更新");
                dialog.setcancle("忽略");
                dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        down(appUpdateBeanBaseResult.getResult().getLink());
                        dialog.dismiss();
                    }
                });
                dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            } else {
                MToastUtils.ShortToast("当前已是最新版本");
            }
        });
    }

    /**
     * Returns -1, 0 or 1 by comparing the dot-separated parts numerically from the left. For
     * example "2.10" against "2.9" gives 1 because 10 > 9, where a string comparison would rank it
     * lower; "1.2" against "1.2.0" gives 0. An empty string splits to one empty part, so ""
     * compares equal to "0". A part with more digits than a long can hold makes parseLong throw
     * NumberFormatException.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "") : "";
            long m = p.isEmpty() ? 0 : Long.parseLong(p);
            long n = q.isEmpty() ? 0 : Long.parseLong(q);
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Shows a non-cancellable horizontal progress dialog and starts an asynchronous GET for url;
     * the callbacks run on an OkHttp worker thread, not the UI thread.
     */
    private void down(String url) {
        final ProgressDialog pd;
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("正在下载");
        pd.setMessage("请稍候...");
        pd.setCancelable(false);
        pd.setProgress(0);
        pd.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody formBody = builder.build();
        Request request2 = new Request.Builder().url(url).build();
        okHttpClient.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must run on the UI thread, hence runOnUiThread from the OkHttp callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.cancel();
                        Log.d("SettingPresenter", e.toString());
                        MToastUtils.ShortToast("更新失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The progress maximum and the progress value are both byte counts: the body
                    // length here and the running sum of bytes written below.
                    pd.setMax((int)total);
                    File file = null;
                    if (is != null) {
                        // From API 29 the file goes to the app's own external Downloads directory,
                        // and below that to the root of external storage. The name is fixed, so
                        // each download overwrites the previous file.
                        if(Build.VERSION.SDK_INT>=29){
                            file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "klc.apk");
                        }else{
                            file = new File(Environment.getExternalStorageDirectory(), "klc.apk");
                        }
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        // Copies the body 1024 bytes at a time and advances the progress bar after
                        // each chunk.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            pd.setProgress((int) sum);
                        }
                        fos.flush();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    pd.setCancelable(true);
                    // The file must parse as a package with this app's package name and exactly
                    // the same set of signing certificates. Otherwise the IOException goes to the
                    // catch below and the user sees the failure toast.
                    if (file == null || !isSameAppPackage(file)) {
                        throw new IOException("Downloaded package does not match the installed application");
                    }
                    ApkInstallUtils.install(MoreSettingActivity.this,file.getAbsolutePath());
                } catch (final Exception e) {
                    // Every failure, including a failed package check or a missing body, ends
                    // here: the progress dialog closes and a failure toast is posted to the UI
                    // thread.
                    pd.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("SettingPresenter", e.toString());
                            MToastUtils.ShortToast("更新失败");
                        }
                    });

                } finally {
                    // Closes the streams on every path; fos may already be closed, and closing it
                    // again has no effect.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }



    /**
     * Returns true only when the archive parses, its package name equals this app's, and both
     * signature arrays are non-empty and hold the same certificates. Comparing them as sets
     * ignores order.
     */
    private boolean isSameAppPackage(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] current = installed.signatures;
            return current != null && current.length > 0
                    && new HashSet<>(Arrays.asList(current)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the total cache size, or "0" if computing it throws.
     */
    private void initCache(){
        try {
            cacheAllSize = CacheDataManager.getTotalCacheSize(getApplication());
        } catch (Exception e) {
            cacheAllSize = "0";
            e.printStackTrace();
        }
        tv_cache.setText(cacheAllSize);
    }
    /**
     * One handler for six rows, dispatched by view id; the R ids compared here are the same views
     * as the R2 ids in the annotation.
     */
    @OnClick({R2.id.btn_exit,R2.id.re_abountus,R2.id.re_versioncode,R2.id.re_xieyi,R2.id.re_clean,R2.id.re_kefu})
    public void onclick(View v){
        if(v.getId()==R.id.re_xieyi){
            startToActivity (RuleActivity.class);
        }else if(v.getId()==R.id.re_versioncode){
            // Sends the current version to the server; the answer arrives in the observer from
            // initData, which shows either the update dialog or a toast saying the app is up to
            // date.
            siteListModule.AppUpdate(versionName);
        }else if(v.getId()==R.id.btn_exit){
            logOut();
        }else if(v.getId()==R.id.re_abountus){
            startToActivity (AboutUsActivity.class);
        }else if(v.getId()==R.id.re_clean){
            CommonDialogView dialog = new CommonDialogView(MoreSettingActivity.this);
            dialog.setContent("确定清空缓存吗？");
            dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size is recomputed right after clearing so the label shows what remains.
                    CacheDataManager.clearAllCache(getApplication());
                    initCache();
                    dialog.dismiss();
                }
            });
            dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else if(v.getId()==R.id.re_kefu){
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            startActivity(intent);
        }
    }
    /**
     * The stored USERID and TOKEN are cleared only in onSuccess, so a failed logout request leaves
     * the user signed in on this screen.
     */
    private void logOut(){
        RetrofitUtils.getInstance().create(ApiService.class)
                .logout()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult t) {
                        PreferencesUtils.cleanString(MoreSettingActivity.this, "USERID", "");
                        PreferencesUtils.cleanString(MoreSettingActivity.this, "TOKEN", "");
                        Intent intent = new Intent(MoreSettingActivity.this, LoginActivity.class);
                        // CLEAR_TOP closes any activities above an existing LoginActivity in the
                        // task, and finish() closes this screen as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
