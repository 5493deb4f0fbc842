package com.evlaVan.appmodule.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.InitSdk;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.view.AboutUsActivity;
import com.evlaVan.appmodule.ui.view.BindPhoneActivity;
import com.evlaVan.appmodule.ui.view.BindPhoneActivity2;
import com.evlaVan.appmodule.ui.view.CancelSuccessActivity;
import com.evlaVan.appmodule.ui.view.CancellationActivity;
import com.evlaVan.appmodule.ui.view.CollectionActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.evlaVan.appmodule.ui.view.MoreSettingActivity;
import com.evlaVan.appmodule.ui.view.MyCarActivity;
import com.evlaVan.appmodule.ui.view.MyCardActivity;
import com.evlaVan.appmodule.ui.view.MyMessageActivity;
import com.evlaVan.appmodule.ui.view.RealNameActivity;
import com.evlaVan.appmodule.ui.view.ResetPwdActivity;
import com.evlaVan.appmodule.ui.view.RuleActivity;
import com.evlaVan.appmodule.ui.view.SuggestActivity;
import com.evlaVan.appmodule.ui.view.UpdateNickNameActivity;
import com.evlaVan.appmodule.ui.view.UserInfoActivity;
import com.evlaVan.appmodule.ui.view.VipActivity;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.raldetix.cloudcharge.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** The Mine tab and its profile, password, phone, cancellation and settings screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    static final String USER = "13800000001";

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    /** What the app's start (WelecomeActivity after consent) does before the main screen. */
    @Before
    public void started() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "APPSECRET", true);
        InitSdk.init();
    }

    /** Logs in through the app's own login call, which stores what the login screen stores. */
    public static void login(String user, String pwd) {
        Application app = RuntimeEnvironment.getApplication();
        AccountModule account = new AccountModule(app);
        account.getLoginLiveData();
        account.login(user, pwd);
        assertTrue(AppTestSupport.waitFor(() -> PreferencesUtils.getString(app, "USERID") != null));
    }

    static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_tab_mine) != null));
        main.findViewById(R.id.tv_tab_mine).performClick();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_mine_login) != null));
        return main;
    }

    static MainActivity openMineTabLoggedIn() {
        login(USER, "abc12345");
        MainActivity main = openMineTab();
        TextView phone = main.findViewById(R.id.tv_mine_phone);
        assertTrue(AppTestSupport.waitFor(() -> phone.getText().toString().contains(USER)));
        return main;
    }

    /** Starts the screen the given one asked for, with the intent it built. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = AppTestSupport.nextStarted(from);
        assertNotNull("nothing started from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static boolean toastIs(String text) {
        return AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static UserInfoActivity openProfile(MainActivity main) {
        main.findViewById(R.id.con_mine).performClick();
        return follow(main, UserInfoActivity.class);
    }

    @Test
    public void loggedOutOffersLogin() {
        MainActivity main = openMineTab();
        TextView name = main.findViewById(R.id.tv_mine_login);
        assertEquals("登录/注册", name.getText().toString());
        name.performClick();
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInShowsProfileMenuAndBanner() {
        MainActivity main = openMineTabLoggedIn();
        assertEquals("测试车主", ((TextView) main.findViewById(R.id.tv_mine_login)).getText().toString());
        assertTrue(AppTestSupport.waitFor(() -> ((android.widget.ImageView) main.findViewById(R.id.iv_mine_head)).getDrawable() != null));
        assertEquals(11, ((RecyclerView) main.findViewById(R.id.re_mine_menu)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.re_mine_menu2)).getAdapter().getItemCount());
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.banner).getVisibility() == View.VISIBLE));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity main = openMineTabLoggedIn();
        RecyclerView menu = main.findViewById(R.id.re_mine_menu);
        Class<?>[] screens = {MyMessageActivity.class, CollectionActivity.class, null, MyCarActivity.class, VipActivity.class,
                null, SuggestActivity.class, null, null, MyCardActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) {
                continue;
            }
            click(menu, i);
            Intent next = AppTestSupport.nextStarted(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == 9) {
                assertEquals(2, next.getExtras().getInt("type"));
            }
        }
        main.findViewById(R.id.lin_coupons).performClick();
        Intent coupons = AppTestSupport.nextStarted(main);
        assertEquals(MyCardActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(1, coupons.getExtras().getInt("type"));
        main.findViewById(R.id.iv_set).performClick();
        assertEquals(MoreSettingActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void operatorPortalOpensSignedPage() {
        MainActivity main = openMineTabLoggedIn();
        click(main.findViewById(R.id.re_mine_menu2), 0);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebData data = next.getExtras().getParcelable(Constant.DATA);
        assertEquals("商家中心", data.getTitle());
        assertTrue(data.getUrl(), data.getUrl().startsWith(URLS.BASE_URL + "html/merchant_centre.html") && data.getUrl().contains("sign="));
    }

    @Test
    public void avatarIsPickedCompressedAndUploaded() throws Exception {
        MainActivity main = openMineTabLoggedIn();
        UserInfoActivity info = openProfile(main);
        File pictures = info.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File picked = new File(pictures, "me.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.iv_updatehead).performClick();
        Dialog permission = ShadowDialog.getLatestDialog();
        permission.findViewById(R.id.btn_sure).performClick();
        Intent pick = AppTestSupport.nextStarted(info);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(toastIs("修改成功"));
        // the tab reloads the profile on event 1100 and hands the new avatar to the profile screen
        assertTrue(AppTestSupport.waitFor(() -> {
            main.findViewById(R.id.con_mine).performClick();
            Intent again = shadowOf(main).getNextStartedActivity();
            return again != null && String.valueOf(again.getExtras().getString("headurl")).contains("/files/");
        }));
    }
}
