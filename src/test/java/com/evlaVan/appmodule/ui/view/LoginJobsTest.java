/*
 * Drives the login screens under Robolectric against a backend that AppTestSupport starts once for
 * the class and stops after it. Each test builds a fresh activity, fills its EditTexts with type
 * and taps with click, which idles the main looper after every tap; requestSms and passwordLogin
 * bundle the steps several tests share. appStart resets two static fields and reruns InitSdk
 * before each test, and settle runs after each one. Outcomes are read from the activity each flow
 * starts, the latest toast, the TEL, USERID and TOKEN preferences, the captchas and SMS codes
 * BackendServer recorded, and, for logout, a direct HTTP call to the user-info endpoint.
 */
package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.InitSdk;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.raldetix.cloudcharge.AppTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.backend.BackendServer;

/** Logging in (SMS code, password, one-click), forgotten password, logging out and an expired token. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Account the backend is expected to know already, with password abc12345;
     * wrongPasswordIsRefused relies on wrong999 not being that password.
     */
    private static final String SEEDED = "13800000001";

    @BeforeClass
    public static void startBackend() {
        // One backend serves the whole class, so accounts registered by earlier tests persist;
        // that is why each SMS test uses its own phone number (21, 22, 23, 24).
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

    /**
     * The app's start (WelecomeActivity.showSecret) runs InitSdk on every launch. Statics outlive a test's
     * Application and main looper: ViewModelProviders' factory keeps the first Application, and ButterKnife's
     * click debouncing may still wait for a re-enable the previous test's looper never ran.
     */
    @Before
    public void appStart() {
        // Clearing the cached factory makes the next ViewModel lookup build a new one around this
        // test's Application instead of the first test's.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Without this, the first tap of a test could be dropped if the previous test's looper
        // stopped before ButterKnife re-enabled clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Called after both resets and once per test, since statics are shared across tests.
        InitSdk.init();
    }

    @Test
    public void smsCodeLoginRegistersNewNumberAndReturnsToMain() {
        // A number no other test here uses, so the backend sees a first-time registration.
        String phone = "13900000021";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestSms(login, phone);
        // The code comes straight from BackendServer, so the login uses exactly the code that was
        // sent.
        type(login, R.id.edt_codelogin_code, code);
        ((CheckBox) login.findViewById(R.id.ra_select)).setChecked(true);
        click(login, R.id.btn_login);

        assertStarted(MainActivity.class, AppTestSupport.nextStarted(login));
        assertStoredLogin(phone);
        // A newly registered account must get its own id, not u1001, the id the expired-token test
        // pairs with SEEDED.
        assertNotEquals("u1001", PreferencesUtils.getString(login, "USERID"));
    }

    @Test
    public void wrongCaptchaShowsServerMessageAndReloadsImage() {
        String phone = "13900000022";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_login_account, phone);
        // Waits for the captcha image so that BackendServer has recorded a captcha for this phone
        // before lastCaptcha reads it.
        assertTrue(AppTestSupport.waitFor(() -> ((ImageView) login.findViewById(R.id.checkView)).getDrawable() != null));
        String first = BackendServer.lastCaptcha(phone);
        // Prefixing x guarantees the entry differs from the real captcha, whatever it is, so the
        // SMS request must be refused.
        type(login, R.id.edt_login_yzm, "x" + first);
        click(login, R.id.tv_code);

        assertTrue(AppTestSupport.waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A new captcha is awaited after the refusal, and lastSmsCode stays null because no SMS
        // was sent.
        assertTrue(AppTestSupport.waitFor(() -> BackendServer.lastCaptcha(phone) != null));
        assertNull(BackendServer.lastSmsCode(phone));
        // Unlike requestSms, which waits for tv_code to turn disabled after a successful send, a
        // refused request leaves it enabled.
        assertTrue(login.findViewById(R.id.tv_code).isEnabled());
    }

    @Test
    public void wrongSmsCodeShowsErrorTipAndStays() {
        String phone = "13900000023";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestSms(login, phone);
        // Chooses a six-digit code that differs from the real one: if the real code is 000000 the
        // test types 111111, otherwise 000000.
        type(login, R.id.edt_codelogin_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.ra_select)).setChecked(true);
        click(login, R.id.btn_login);

        View tip = login.findViewById(R.id.tv_codelogin_errortip);
        assertTrue(AppTestSupport.waitFor(() -> tip.getVisibility() == View.VISIBLE));
        // No screen is started and TOKEN stays unset or empty, so a failed check stores nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(PreferencesUtils.getString(login, "TOKEN")));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No phone is typed, so the refusal comes before any request and the toast is read at
        // once, without waitFor.
        type(login, R.id.edt_codelogin_code, "123456");
        ((CheckBox) login.findViewById(R.id.ra_select)).setChecked(true);
        click(login, R.id.btn_login);

        assertEquals("请检查手机号后重新尝试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_codelogin_errortip).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordLoginReturnsToMainWithBothPreferenceCopies() {
        assertStarted(MainActivity.class, AppTestSupport.nextStarted(passwordLogin(SEEDED, "abc12345")));
        assertStoredLogin(SEEDED);
        // The password login must not leave a PWD entry in preferences.
        assertNull(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "PWD"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = passwordLogin(SEEDED, "wrong999");
        // The refusal comes back from the backend, so the toast is awaited rather than read at
        // once.
        assertTrue(AppTestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "TOKEN")));
    }

    @Test
    public void forgotPasswordResetsThroughApiThenNewPasswordLogsIn() {
        // A user who logged in on this phone before and logged out: logout keeps TEL, clears USERID and TOKEN.
        String phone = "13900000024";
        // A normal SMS login first creates the account and stores TEL.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(first, R.id.edt_codelogin_code, requestSms(first, phone));
        ((CheckBox) first.findViewById(R.id.ra_select)).setChecked(true);
        click(first, R.id.btn_login);
        assertStarted(MainActivity.class, AppTestSupport.nextStarted(first));
        Application app = RuntimeEnvironment.getApplication();
        // TEL is left as it is; the reset screen is later expected to show this same phone.
        PreferencesUtils.cleanString(app, "USERID", "");
        PreferencesUtils.cleanString(app, "TOKEN", "");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_codelogin switches to account mode, where the forgot-password link must be visible.
        click(login, R.id.tv_codelogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login_forgetpwd).getVisibility());
        click(login, R.id.tv_login_forgetpwd);
        Intent toReset = shadowOf(login).getNextStartedActivity();
        assertStarted(ResetPwdActivity.class, toReset);

        // The reset screen is built from the exact intent the login screen started, so any extras
        // it carries reach it.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, toReset).setup().get();
        assertEquals(phone, ((EditText) reset.findViewById(R.id.edt_fogetpwd_phone)).getText().toString());
        click(reset, R.id.tv_fogetpwd_code);
        // The SMS code is awaited so that it exists before being typed into the reset form.
        assertTrue(AppTestSupport.waitFor(() -> BackendServer.lastSmsCode(phone) != null));
        type(reset, R.id.edt_fogetpwd_code, BackendServer.lastSmsCode(phone));
        type(reset, R.id.edt_fogetpwd_pwd, "newpass77");
        type(reset, R.id.edt_fogetpwd_pwd2, "newpass77");
        click(reset, R.id.btn_login);
        assertStarted(LoginActivity.class, AppTestSupport.nextStarted(reset));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves the backend stored the reset.
        assertStarted(MainActivity.class, AppTestSupport.nextStarted(passwordLogin(phone, "newpass77")));
        assertStoredLogin(phone);
    }

    @Test
    public void oneClickLoginUnavailableFallsBackToLoginScreen() {
        // One-click login is expected to be unavailable here, so the screen starts LoginActivity
        // and finishes itself.
        OneClickLoginActivity oneClick = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        assertStarted(LoginActivity.class, AppTestSupport.nextStarted(oneClick));
        assertTrue(oneClick.isFinishing());
    }

    @Test
    public void logoutFromSettingsEndsSessionAndOpensLogin() throws Exception {
        assertStarted(MainActivity.class, AppTestSupport.nextStarted(passwordLogin(SEEDED, "abc12345")));
        Application app = RuntimeEnvironment.getApplication();
        String token = PreferencesUtils.getString(app, "TOKEN");
        // Before logout the backend accepts the token and answers 200.
        assertEquals("200", userInfoCode(token));

        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        click(settings, R.id.btn_exit);
        assertStarted(LoginActivity.class, AppTestSupport.nextStarted(settings));
        assertTrue(TextUtils.isEmpty(PreferencesUtils.getString(app, "USERID")));
        assertTrue(TextUtils.isEmpty(PreferencesUtils.getString(app, "TOKEN")));
        // The same token now gets 401, so logout ended the session on the server and not only in
        // local preferences.
        assertEquals("401", userInfoCode(token));
    }

    @Test
    public void expiredTokenOnMineTabSendsUserToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Preferences describe a signed-in user whose token the backend is expected to reject.
        PreferencesUtils.putString(app, "USERID", "u1001");
        PreferencesUtils.putString(app, "TEL", SEEDED);
        PreferencesUtils.putString(app, "TOKEN", "expired0token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_mine);

        // A one-element array lets the lambda keep the intent it finds, since a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Starts are read from the application's shadow and each read removes one, so polling
        // continues until a LoginActivity start appears.
        assertTrue(AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(LoginActivity.class.getName())));
        assertEquals("未登录或无权限", ShadowToast.getTextOfLatestToast());
    }

    /** Enters the phone, reads the captcha the stand-in drew, sends the SMS request; returns the code sent. */
    private static String requestSms(LoginActivity login, String phone) {
        type(login, R.id.edt_login_account, phone);
        assertTrue(AppTestSupport.waitFor(() -> ((ImageView) login.findViewById(R.id.checkView)).getDrawable() != null));
        type(login, R.id.edt_login_yzm, BackendServer.lastCaptcha(phone));
        click(login, R.id.tv_code);
        // tv_code turning disabled is taken as the sign that the SMS request succeeded; only then
        // is lastSmsCode read.
        assertTrue(AppTestSupport.waitFor(() -> !login.findViewById(R.id.tv_code).isEnabled()));
        String code = BackendServer.lastSmsCode(phone);
        assertNotNull(code);
        return code;
    }

    /** Password login on LoginActivity's account mode; returns the screen after tapping login. */
    private static LoginActivity passwordLogin(String account, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_codelogin toggles to account mode; the c_login check confirms the toggle before the
        // fields are filled.
        click(login, R.id.tv_codelogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.c_login).getVisibility());
        type(login, R.id.edt_login_account, account);
        type(login, R.id.edt_login_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.ra_select)).setChecked(true);
        click(login, R.id.btn_login);
        return login;
    }

    /** A tap; the looper then runs so ButterKnife's debouncing lets the next tap through. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        assertNotNull(intent);
        // The class name is compared, so the intent must name an explicit component; an implicit
        // intent would throw here on the null component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static void assertStoredLogin(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(phone, PreferencesUtils.getString(app, "TEL"));
        assertFalse(TextUtils.isEmpty(PreferencesUtils.getString(app, "USERID")));
        assertFalse(TextUtils.isEmpty(PreferencesUtils.getString(app, "TOKEN")));
        // For each key, the app's PreferencesUtils and the com.an.anble PreferencesUtils must
        // return the same value, the two copies the password test's name refers to.
        for (String key : new String[]{"USERID", "TEL", "TOKEN"}) {
            assertEquals(PreferencesUtils.getString(app, key), com.an.anble.utils.PreferencesUtils.getString(app, key));
        }
    }

    /** The code mini/loginUserInfo answers for the token ("200" valid, "401" not). */
    private static String userInfoCode(String token) throws Exception {
        // OkHttp calls the endpoint directly, bypassing the app, so the answer reflects only the
        // server's view of the token.
        Request request = new Request.Builder().url(URLS.BASE_URL + "mini/loginUserInfo").header("token", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // The greedy leading .* makes the regex keep the value of the last "code" field, e.g.
            // {"code":"200","data":{}} gives 200; with no match the whole body is returned
            // unchanged.
            return body.replaceAll("(?s).*\"code\"\\s*:\\s*\"(\\w+)\".*", "$1");
        }
    }
}
