/*
 * Drives the app's Mine tab under Robolectric against a local backend that runs for the whole
 * class, covering the logged-out and logged-in states and the profile, nickname, real-name,
 * password, phone, cancellation and settings screens. Before each test the view-model factory is
 * reset and the SDK initialised. A test then logs in through AccountModule (by password or by SMS
 * code), which stores USERID in preferences, builds MainActivity and taps the Mine tab. Each step
 * reads the intent the current screen started, and follow builds the next screen from that same
 * intent so the chain can go on. After each test, background work is settled and the main looper
 * drained.
 */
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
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
import com.google.gson.Gson;
import com.raldetix.cloudcharge.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** The Mine tab and its profile, password, phone, cancellation and settings screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The shared password-login account: openMineTabLoggedIn waits for the tab's phone text to
     * contain it, and the phone-change test expects it prefilled. Tests that change an account's
     * nickname, real name, password or state log in with their own numbers through openMineTabAs
     * instead.
     */
    static final String USER = "13800000001";
    /** A phone's screen. */
    public static final String PHONE = "w360dp-h780dp";

    /**
     * The backend is started once for the class, not per test. Only
     * cancellationLogsOutAndReturnsToMain stops and restarts it in the middle of a test.
     */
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
    public void started() throws Exception {
        // Delegates to the static startApp, so code outside this class can repeat the same
        // start-up.
        startApp();
    }

    /**
     * Order matters: the factory reset and the preference write both come before InitSdk.init, and
     * all of them come before any activity is built in a test.
     */
    public static void startApp() throws Exception {
        // ViewModelProviders caches its factory, with the first test's Application, in a static: drop it per test
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "APPSECRET", true);
        InitSdk.init();
    }

    /** Logs in through the app's own login call, which stores what the login screen stores. */
    public static void login(String user, String pwd) {
        Application app = RuntimeEnvironment.getApplication();
        AccountModule account = new AccountModule(app);
        // The LiveData getter is called, and its result discarded, before login; loginByCode keeps
        // the same getter-then-action order.
        account.getLoginLiveData();
        account.login(user, pwd);
        // Success is judged only by USERID appearing in preferences. If it never appears,
        // waitFor's false result fails the assertion here rather than later in the test.
        assertTrue(AppTestSupport.waitFor(() -> PreferencesUtils.getString(app, "USERID") != null));
    }

    static MainActivity openMineTab() {
        // setup() takes the activity through create, start and resume. The tab's views may come
        // later, hence the wait before tapping.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_tab_mine) != null));
        tap(main.findViewById(R.id.tv_tab_mine));
        // tv_mine_login exists in both states: it holds the login prompt when logged out and the
        // nickname when logged in.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_mine_login) != null));
        return main;
    }

    static MainActivity openMineTabLoggedIn() {
        // Login must come before MainActivity is built so the tab loads the signed-in profile. The
        // wait then holds until the phone line shows USER.
        login(USER, "abc12345");
        MainActivity main = openMineTab();
        TextView phone = main.findViewById(R.id.tv_mine_phone);
        assertTrue(AppTestSupport.waitFor(() -> phone.getText().toString().contains(USER)));
        return main;
    }

    /** Starts the screen the given one asked for, with the intent it built. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // A null intent fails with the message naming the source screen. Otherwise the target is
        // built from that exact intent, so its extras (type, headurl, DATA) reach the new
        // activity.
        Intent next = AppTestSupport.nextStarted(from);
        assertNotNull("nothing started from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void click(RecyclerView list, int position) {
        // The list needs a measure and layout before it has view holders. Width is exactly 1080
        // and height at most 4000, so a position laid out beyond 4000 px has no holder, and the
        // following itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A click, then the main looper runs (ButterKnife's debouncer re-arms there). */
    public static void tap(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the test reads views or
        // started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idleMain() {
        // Runs after every test, so work a test left pending does not leak into the next one.
        AppTestSupport.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean toastIs(String text) {
        // Only the most recent toast is compared. If a matching toast is replaced by a later one
        // before the check, the result is false.
        return AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static UserInfoActivity openProfile(MainActivity main) {
        // con_mine is the profile header on the tab, and follow fails unless it starts
        // UserInfoActivity.
        tap(main.findViewById(R.id.con_mine));
        return follow(main, UserInfoActivity.class);
    }

    @Test
    @Config(qualifiers = PHONE)
    public void loggedOutOffersLogin() {
        MainActivity main = openMineTab();
        TextView name = main.findViewById(R.id.tv_mine_login);
        assertEquals("登录/注册", name.getText().toString());
        // The sign-out control must not be visible while logged out; the avatar test later taps it
        // when logged in.
        assertFalse(main.findViewById(R.id.tv_exit).isShown());
        AppTestSupport.tap(name);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void tabBarStaysAtTheScreensBottomOnBothTabs() {
        MainActivity main = openMineTab();
        // The tab bar is taken as the parent of the Mine label. Its bottom edge, at[1] plus its
        // height, must equal the decor view height: on the PHONE qualifier, for example, bar top
        // plus bar height equals the full window height.
        View bar = (View) main.findViewById(R.id.tv_tab_mine).getParent();
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        int screen = main.getWindow().getDecorView().getHeight();
        assertEquals(screen, at[1] + bar.getHeight());
        AppTestSupport.tap(main.findViewById(R.id.tv_tab_home));
        // The same array is reused after switching to the home tab, so the second check sees fresh
        // coordinates for the same bar.
        bar.getLocationOnScreen(at);
        assertEquals(screen, at[1] + bar.getHeight());
    }

    @Test
    public void loggedInShowsProfileMenuAndBanner() {
        MainActivity main = openMineTabLoggedIn();
        assertEquals("测试车主", ((TextView) main.findViewById(R.id.tv_mine_login)).getText().toString());
        assertTrue(AppTestSupport.waitFor(() -> ((android.widget.ImageView) main.findViewById(R.id.iv_mine_head)).getDrawable() != null));
        // The main menu must hold 11 items and the operator menu 3. The portal test walks those 3
        // by position.
        assertEquals(11, ((RecyclerView) main.findViewById(R.id.re_mine_menu)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.re_mine_menu2)).getAdapter().getItemCount());
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.banner).getVisibility() == View.VISIBLE));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity main = openMineTabLoggedIn();
        RecyclerView menu = main.findViewById(R.id.re_mine_menu);
        // The ten entries map adapter positions 0 to 9 to expected screens; null positions are
        // skipped. The eleventh item, at position 10, is never clicked.
        Class<?>[] screens = {MyMessageActivity.class, CollectionActivity.class, null, MyCarActivity.class, VipActivity.class,
                null, SuggestActivity.class, null, null, MyCardActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) {
                continue;
            }
            click(menu, i);
            Intent next = AppTestSupport.nextStarted(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Position 9 and the coupons link both open MyCardActivity and differ only by the type
            // extra: 2 for the menu entry and 1 for coupons.
            if (i == 9) {
                assertEquals(2, next.getExtras().getInt("type"));
            }
        }
        tap(main.findViewById(R.id.lin_coupons));
        Intent coupons = AppTestSupport.nextStarted(main);
        assertEquals(MyCardActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(1, coupons.getExtras().getInt("type"));
        tap(main.findViewById(R.id.iv_set));
        assertEquals(MoreSettingActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void operatorPortalOpensSignedPage() throws Exception {
        MainActivity main = openMineTabLoggedIn();
        // Each pair is a menu2 position's expected title and page name. Position 1, for example,
        // must give a URL starting with BASE_URL + "html/charge_monitor.html?loginJson=".
        String[][] portals = {{"商家中心", "merchant_centre"}, {"充电调度", "charge_monitor"}, {"场站管理", "station_manage"}};
        for (int i = 0; i < portals.length; i++) {
            click(main.findViewById(R.id.re_mine_menu2), i);
            Intent next = AppTestSupport.nextStarted(main);
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            WebData data = next.getExtras().getParcelable(Constant.DATA);
            assertEquals(portals[i][0], data.getTitle());
            String prefix = URLS.BASE_URL + "html/" + portals[i][1] + ".html?loginJson=";
            assertTrue(data.getUrl(), data.getUrl().startsWith(prefix));
            // After the prefix, the query value is URL-decoded and then parsed by Gson as a JSON
            // string literal. The result must name the stored USERID and carry a sign parameter.
            String sign = new Gson().fromJson(Uri.decode(data.getUrl().substring(prefix.length())), String.class);
            assertTrue(sign, sign.contains("userId=" + PreferencesUtils.getString(main, "USERID")) && sign.contains("&sign="));
            // the page the web view loads names the signed-in user
            try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(data.getUrl()).build()).execute()) {
                String html = page.body().string();
                assertTrue(html, page.isSuccessful() && html.contains(portals[i][0]) && html.contains(USER));
            }
        }
    }

    @Test
    @Config(qualifiers = PHONE)
    public void avatarIsPickedCompressedAndUploaded() throws Exception {
        MainActivity main = openMineTabLoggedIn();
        UserInfoActivity info = openProfile(main);
        File pictures = info.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File picked = new File(pictures, "me.jpg");
        // A solid 400x300 image in the colour showsPicked checks for, saved at JPEG quality 100
        // into the app's external pictures directory.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Granted before the tap, so the permission check the head tap leads to can pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.tap(info.findViewById(R.id.iv_updatehead));
        Dialog permission = ShadowDialog.getLatestDialog();
        // The latest dialog is the one the head tap opened; its confirm button leads on to the
        // picker intent.
        AppTestSupport.tap(permission.findViewById(R.id.btn_sure));
        Intent pick = AppTestSupport.nextStarted(info);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers RESULT_OK with the file's URI as the result data against the picker intent, as
        // a real picker would return.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(toastIs("修改成功"));
        // with the new picture shown, the profile's rows are still there to tap
        assertTrue(AppTestSupport.waitFor(() -> showsPicked(info.findViewById(R.id.iv_updatehead))));
        // (实名认证 is left out: the code takes event 1100, which the avatar change posts, for a finished verification)
        int[] rows = {R.id.re_user_nickname, R.id.re_user_phone, R.id.re_user_updatepwd, R.id.re_user_cancellation};
        Class<?>[] screens = {UpdateNickNameActivity.class, BindPhoneActivity.class, ResetPwdActivity.class, CancellationActivity.class};
        // rows and screens are paired by index; each row must start its screen from the profile.
        for (int i = 0; i < rows.length; i++) {
            AppTestSupport.tap(info.findViewById(rows[i]));
            Intent row = AppTestSupport.nextStarted(info);
            assertNotNull(screens[i].getSimpleName(), row);
            assertEquals(screens[i].getName(), row.getComponent().getClassName());
        }
        // the tab reloads the profile on event 1100 and hands the new avatar to the profile screen
        assertTrue(AppTestSupport.waitFor(() -> {
            // Each attempt taps the header again and reads the next intent started from the tab.
            // The wait ends once headurl contains "/files/", and String.valueOf turns a missing
            // headurl into "null" instead of throwing.
            tap(main.findViewById(R.id.con_mine));
            Intent again = shadowOf(main).getNextStartedActivity();
            return again != null && String.valueOf(again.getExtras().getString("headurl")).contains("/files/");
        }));
        // and shows it, with 退出登录 still there to sign out
        assertTrue(AppTestSupport.waitFor(() -> showsPicked(main.findViewById(R.id.iv_mine_head))));
        // Signing out from the tab must open LoginActivity and remove USERID.
        AppTestSupport.tap(main.findViewById(R.id.tv_exit));
        follow(main, LoginActivity.class);
        assertNull(PreferencesUtils.getString(main, "USERID"));
    }

    /** The picture shows the picked blue one (0x3366CC). */
    public static boolean showsPicked(ImageView view) {
        // Returns false for a null drawable or any drawable that is not a BitmapDrawable.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples only the centre pixel. Each channel may differ by up to 23 from the written
        // colour to allow for JPEG and scaling shifts; for example, a pixel of 0x40, 0x60, 0xC0
        // differs by 13, 6 and 12 and passes.
        int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Math.abs(Color.red(c) - 0x33) < 24 && Math.abs(Color.green(c) - 0x66) < 24 && Math.abs(Color.blue(c) - 0xCC) < 24;
    }

    /** A fresh account, signed in by SMS code through the app's own code login. */
    public static void loginByCode(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        AccountModule account = new AccountModule(app);
        // The code request comes first. The wait holds until the backend has recorded a code for
        // this phone, and that same code is then passed to codeLogin.
        account.getsms(phone, "1");
        assertTrue(AppTestSupport.waitFor(() -> BackendServer.lastSmsCode(phone) != null));
        account.getCodeLoginLiveData();
        account.codeLogin(phone, BackendServer.lastSmsCode(phone));
        assertTrue(AppTestSupport.waitFor(() -> PreferencesUtils.getString(app, "USERID") != null));
    }

    static MainActivity openMineTabAs(String phone) {
        // The SMS login runs before MainActivity is built, so the tab opens with this account's
        // phone shown.
        loginByCode(phone);
        MainActivity main = openMineTab();
        TextView shown = main.findViewById(R.id.tv_mine_phone);
        assertTrue(AppTestSupport.waitFor(() -> shown.getText().toString().contains(phone)));
        return main;
    }

    @Test
    public void nicknameIsSavedAndEvent1100RefreshesTab() {
        MainActivity main = openMineTabAs("13900000012");
        UserInfoActivity info = openProfile(main);
        tap(info.findViewById(R.id.re_user_nickname));
        UpdateNickNameActivity edit = follow(info, UpdateNickNameActivity.class);
        ((EditText) edit.findViewById(R.id.edt_nickname)).setText("夜行充电人");
        tap(edit.findViewById(R.id.btn_update));
        // Saving finishes the edit screen. Both the profile and the tab must then show the new
        // name, while the real-name status stays unverified.
        assertTrue(AppTestSupport.waitFor(edit::isFinishing));
        assertEquals("夜行充电人", ((TextView) info.findViewById(R.id.tv_user_nickname)).getText().toString());
        assertEquals("暂未认证", ((TextView) info.findViewById(R.id.tv_isrealname)).getText().toString());
        TextView tab = main.findViewById(R.id.tv_mine_login);
        assertTrue(AppTestSupport.waitFor(() -> "夜行充电人".equals(tab.getText().toString())));
    }

    @Test
    public void emptyNicknameIsRefused() {
        MainActivity main = openMineTabLoggedIn();
        UserInfoActivity info = openProfile(main);
        tap(info.findViewById(R.id.re_user_nickname));
        UpdateNickNameActivity edit = follow(info, UpdateNickNameActivity.class);
        ((EditText) edit.findViewById(R.id.edt_nickname)).setText("");
        tap(edit.findViewById(R.id.btn_update));
        // The toast is read right after the tap with no wait, so the refusal happens during the
        // click, and the edit screen stays open.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void realNameIsVerified() {
        MainActivity main = openMineTabAs("13900000013");
        UserInfoActivity info = openProfile(main);
        assertEquals("暂未认证", ((TextView) info.findViewById(R.id.tv_isrealname)).getText().toString());
        tap(info.findViewById(R.id.re_user_realname));
        RealNameActivity real = follow(info, RealNameActivity.class);
        ((EditText) real.findViewById(R.id.edt_realname)).setText("张三");
        ((EditText) real.findViewById(R.id.edt_realsfz)).setText("11010519491231002X");
        tap(real.findViewById(R.id.btn_real_save));
        assertTrue(AppTestSupport.waitFor(real::isFinishing));
        // The finished screen's result code and intent are handed to the profile by hand, because
        // activities built separately by Robolectric do not pass results to each other. Only then
        // does the status read verified.
        shadowOf(info).receiveResult(real.getIntent(), shadowOf(real).getResultCode(), shadowOf(real).getResultIntent());
        assertEquals("已认证", ((TextView) info.findViewById(R.id.tv_isrealname)).getText().toString());
    }

    @Test
    public void realNameWithEmptyFieldsIsRefused() {
        MainActivity main = openMineTabAs("13900000016");
        UserInfoActivity info = openProfile(main);
        tap(info.findViewById(R.id.re_user_realname));
        RealNameActivity real = follow(info, RealNameActivity.class);
        tap(real.findViewById(R.id.btn_real_save));
        // Any toast counts here; its text is not checked. The screen stays open and the profile
        // status is unchanged.
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse(real.isFinishing());
        assertEquals("暂未认证", ((TextView) info.findViewById(R.id.tv_isrealname)).getText().toString());
    }

    @Test
    public void passwordIsChangedBySmsAndLogsIn() {
        String phone = "13900000014";
        MainActivity main = openMineTabAs(phone);
        UserInfoActivity info = openProfile(main);
        tap(info.findViewById(R.id.re_user_updatepwd));
        ResetPwdActivity reset = follow(info, ResetPwdActivity.class);
        tap(reset.findViewById(R.id.tv_fogetpwd_code));
        // The wait covers both the SMS code reaching the backend and the code button becoming
        // disabled after the request.
        assertTrue(AppTestSupport.waitFor(() -> BackendServer.lastSmsCode(phone) != null && !reset.findViewById(R.id.tv_fogetpwd_code).isEnabled()));
        ((EditText) reset.findViewById(R.id.edt_fogetpwd_code)).setText(BackendServer.lastSmsCode(phone));
        ((EditText) reset.findViewById(R.id.edt_fogetpwd_pwd)).setText("newpass99");
        ((EditText) reset.findViewById(R.id.edt_fogetpwd_pwd2)).setText("newpass99");
        tap(reset.findViewById(R.id.btn_login));
        // The change ends the session: LoginActivity opens and USERID is cleared. Logging in with
        // the new password then proves the change, because login asserts that USERID comes back.
        follow(reset, LoginActivity.class);
        assertNull(PreferencesUtils.getString(reset, "USERID"));
        login(phone, "newpass99");
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        MainActivity main = openMineTabLoggedIn();
        UserInfoActivity info = openProfile(main);
        tap(info.findViewById(R.id.re_user_updatepwd));
        ResetPwdActivity reset = follow(info, ResetPwdActivity.class);
        ((EditText) reset.findViewById(R.id.edt_fogetpwd_code)).setText("123456");
        ((EditText) reset.findViewById(R.id.edt_fogetpwd_pwd)).setText("newpass99");
        ((EditText) reset.findViewById(R.id.edt_fogetpwd_pwd2)).setText("newpass98");
        // The code value is never sent anywhere: the mismatch is refused during the click with the
        // shown toast, and the screen stays open.
        tap(reset.findViewById(R.id.btn_login));
        assertEquals("两次密码不一致，请检查后重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void phoneChangeGoesThroughBothBindScreens() {
        MainActivity main = openMineTabLoggedIn();
        UserInfoActivity info = openProfile(main);
        tap(info.findViewById(R.id.re_user_phone));
        BindPhoneActivity bind = follow(info, BindPhoneActivity.class);
        assertEquals(USER, ((EditText) bind.findViewById(R.id.edt_phone)).getText().toString());
        // The first bind screen hands over to the second and finishes itself.
        tap(bind.findViewById(R.id.btn_bind));
        BindPhoneActivity2 bind2 = follow(bind, BindPhoneActivity2.class);
        assertTrue(bind.isFinishing());
        EditText phone = bind2.findViewById(R.id.edt_phone);
        assertEquals(USER, phone.getText().toString());
        tap(bind2.findViewById(R.id.btn_bind));
        // Confirming without a code is refused. After a valid code, the second screen switches to
        // the new-number stage: its title changes and the phone field is cleared.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        tap(bind2.findViewById(R.id.tv_code));
        assertTrue(AppTestSupport.waitFor(() -> BackendServer.lastSmsCode(USER) != null));
        ((EditText) bind2.findViewById(R.id.edt_code)).setText(BackendServer.lastSmsCode(USER));
        tap(bind2.findViewById(R.id.btn_bind));
        assertEquals("绑定新号码", ((TextView) bind2.findViewById(R.id.tv1)).getText().toString());
        assertEquals("", phone.getText().toString());
        phone.setText("13900000099");
        ((EditText) bind2.findViewById(R.id.edt_code)).setText("111111");
        tap(bind2.findViewById(R.id.btn_bind));
        // The new-number stage only shows the asserted toast, whatever number and code are
        // entered.
        assertEquals("无更换手机api，请手动返回", ShadowToast.getTextOfLatestToast());
    }

    /** The second time the logout request fails, as with no network: the account is gone all the same. */
    @Test
    public void cancellationLogsOutAndReturnsToMain() {
        String[] phones = {"13900000015", "13900000019"};
        try {
            for (int i = 0; i < phones.length; i++) {
                MainActivity main = openMineTabAs(phones[i]);
                UserInfoActivity info = openProfile(main);
                tap(info.findViewById(R.id.re_user_cancellation));
                CancellationActivity cancel = follow(info, CancellationActivity.class);
                tap(cancel.findViewById(R.id.btn_cancle));
                CancelSuccessActivity done = follow(cancel, CancelSuccessActivity.class);
                // Only in the second round is the backend stopped after the success screen
                // appears, so the logout request made on back fails. USERID must still be cleared.
                if (i == 1) {
                    AppTestSupport.stopBackend();
                }
                // onKeyDown is called directly with a back key-down event, and the screen must
                // then start MainActivity.
                done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                follow(done, MainActivity.class);
                assertNull(PreferencesUtils.getString(done, "USERID"));
            }
        } finally {
            // Restarts the backend even when an assertion fails mid-loop, so later tests and the
            // class teardown find it running.
            AppTestSupport.startBackend();
        }
    }

    static MoreSettingActivity openSettings() {
        // Logs in as USER and opens settings through the gear icon on the tab.
        MainActivity main = openMineTabLoggedIn();
        tap(main.findViewById(R.id.iv_set));
        return follow(main, MoreSettingActivity.class);
    }

    @Test
    public void settingsUpdateCheckSaysLatest() {
        MoreSettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.re_versioncode));
        assertTrue(toastIs("当前已是最新版本"));
    }

    @Test
    public void settingsClearCache() throws Exception {
        // A 300 KiB file is written into the cache directory before settings is built, so the
        // cache size it shows ends in KB.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        MoreSettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_cache);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        tap(settings.findViewById(R.id.re_clean));
        // The confirm button is clicked with no looper idle afterwards, so the file is already
        // gone and the size text reads 0K by the time of the next assertions.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertFalse(junk.exists());
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void settingsLogOut() {
        MoreSettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.btn_exit));
        follow(settings, LoginActivity.class);
        assertNull(PreferencesUtils.getString(settings, "USERID"));
    }

    @Test
    public void settingsTermsAboutAndHotline() {
        MoreSettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.re_xieyi));
        RuleActivity rule = follow(settings, RuleActivity.class);
        tap(rule.findViewById(R.id.tv2));
        Intent web = AppTestSupport.nextStarted(rule);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The terms link must open the web view with exactly the URL held in the rule string
        // resource.
        assertEquals(rule.getString(R.string.rule), ((WebData) web.getExtras().getParcelable(Constant.DATA)).getUrl());
        tap(settings.findViewById(R.id.re_abountus));
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tv_aboutus_version)).getText().toString().contains("4.0.4"));
        // Settings is tapped again after its child screens were built, so it must still start
        // activities. The hotline uses ACTION_DIAL with a tel URI, which only opens the dialler.
        tap(settings.findViewById(R.id.re_kefu));
        Intent dial = AppTestSupport.nextStarted(settings);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }
}
