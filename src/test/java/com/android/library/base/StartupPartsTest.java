/*
 * Robolectric tests of start-up pieces against a backend that AppTestSupport starts once per class
 * and settles after each test. They cover crash handling after two splash start-ups, the LoadSir
 * pages of a search list and an order list, and handing a downloaded APK to the installer through
 * a content URI. They also cover the memory-cache size Glide takes from the generated app module.
 * Results are read from Robolectric shadows: the latest dialog, the log and the application's
 * started-activity queue.
 */
package com.android.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.library.loadsir.EmptyCallBack;
import com.android.library.loadsir.ErrorCallback;
import com.android.library.util.ApkInstallUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.view.MyOrderListActivity;
import com.evlaVan.appmodule.ui.view.SiteSearchActivity;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadLayout;
import com.raldetix.cloudcharge.AppTestSupport;
import com.raldetix.cloudcharge.WelecomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartupPartsTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    @Test
    public void uncaughtExceptionIsSavedOnceAndLoggedByCrashHandlerAfterTwoStartUps() throws InterruptedException {
        // the first start-up inits the SDKs before and again after the consent, the second once more
        Robolectric.buildActivity(WelecomeActivity.class).setup();
        // The first start-up shows a consent dialog; its btn_sure is clicked so that the second
        // start-up runs after the consent.
        ShadowDialog.getLatestDialog().findViewById(com.raldetix.cloudcharge.R.id.btn_sure).performClick();
        Robolectric.buildActivity(WelecomeActivity.class).setup();
        // Exactly one crash file must be written into the crash folder, even though start-up ran
        // twice.
        File crashDir = new File(Environment.getExternalStorageDirectory(), "crash");
        // A thread that throws reaches whichever default uncaught-exception handler start-up left
        // in place; join makes sure it has run before the logs and files are read.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash-handler-probe");
        });
        thread.start();
        thread.join();
        // The handler must log the exception's own message under the LogUtils tag.
        boolean logged = ShadowLog.getLogs().stream()
                .anyMatch(l -> "LogUtils".equals(l.tag) && "crash-handler-probe".equals(l.msg));
        assertTrue(logged);
        assertEquals(1, crashDir.listFiles().length);
    }

    @Test
    public void listScreenShowsItsDataOrTheEmptyPage() {
        Bundle where = new Bundle();
        where.putDouble("lat", 30.27);
        where.putDouble("lon", 120.16);
        SiteSearchActivity search = Robolectric.buildActivity(SiteSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SiteSearchActivity.class).putExtras(where)).setup().get();
        // The LoadLayout is taken as the parent of swipeLayout; getCurrentCallback tells which
        // page, success, empty or error, is showing.
        LoadLayout page = (LoadLayout) search.findViewById(R.id.swipeLayout).getParent();
        EditText keyword = search.findViewById(R.id.edt_home_search);

        keyword.setText("充电站");
        // onEditorAction with IME_ACTION_SEARCH does what pressing the keyboard's search key does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0));
        assertEquals(SuccessCallback.class, page.getCurrentCallback());

        keyword.setText("没有这个站点");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match must switch the page to EmptyCallBack and leave swipeLayout
        // INVISIBLE rather than GONE.
        assertTrue(AppTestSupport.waitFor(() -> page.getCurrentCallback() == EmptyCallBack.class));
        assertEquals(View.INVISIBLE, search.findViewById(R.id.swipeLayout).getVisibility());
    }

    @Test
    public void errorPageTapReloadsTheList() {
        Application app = RuntimeEnvironment.getApplication();
        // Logging in through AccountModule lets the order screen load for a user; the test waits
        // on LoginUtils.isLogined before building the screen.
        AccountModule account = new AccountModule(app);
        account.getLoginLiveData();
        account.login("13800000001", "abc12345");
        assertTrue(AppTestSupport.waitFor(() -> LoginUtils.isLogined(app)));
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        LoadLayout page = (LoadLayout) orders.findViewById(R.id.swipeLayout).getParent();
        // This user's order list ends on the empty page; that page is the state the reload must
        // come back to.
        assertTrue(AppTestSupport.waitFor(() -> page.getCurrentCallback() == EmptyCallBack.class));

        page.showCallback(ErrorCallback.class);
        // The error view is taken as the LoadLayout's last child after showCallback.
        View error = page.getChildAt(page.getChildCount() - 1);
        // The whole error view and its btn_Reload are both clicked, and the list must load again
        // to EmptyCallBack.
        error.performClick();
        error.findViewById(R.id.btn_Reload).performClick();
        assertTrue(AppTestSupport.waitFor(() -> page.getCurrentCallback() == EmptyCallBack.class));
    }

    @Test
    public void downloadedUpdateIsHandedOverAsContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getExternalFilesDir(null), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("apk-bytes".getBytes("UTF-8"));
        }
        ApkInstallUtils.install(app, apk.getAbsolutePath());
        // install must start an activity whose data is a content URI under the authority
        // packageName + ".fileprovider" and must grant read permission, rather than pass a file
        // path.
        Intent install = shadowOf(app).getNextStartedActivity();
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI through the content resolver shows it maps back to the same file:
        // DISPLAY_NAME is update.apk and SIZE equals apk.length(), which is 9 bytes for
        // "apk-bytes".
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("update.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void glideUsesTheAppModuleSettings() throws Exception {
        // Loading GeneratedAppGlideModuleImpl by name checks that the app module was generated.
        // The private memoryCache field is then read by reflection and must hold a max size of 20
        // * 1024 * 1024 = 20,971,520 bytes.
        assertNotNull(Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl"));
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        Field cache = Glide.class.getDeclaredField("memoryCache");
        cache.setAccessible(true);
        assertEquals(20 * 1024 * 1024, ((LruResourceCache) cache.get(glide)).getMaxSize());
    }
}
