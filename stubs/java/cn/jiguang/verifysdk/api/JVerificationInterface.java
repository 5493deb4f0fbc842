// Stand-in for JVerification (carrier one-click sign-in): the service is not available here, so the environment check
// answers false and every call reports UNAVAILABLE on the main thread; the app then falls back to password login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    public static final int UNAVAILABLE = -1;
    private static final String UNAVAILABLE_TEXT = "one-click login unavailable";
    private static JVerifyUIConfig uiConfig;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void getToken(Context context, int timeout, final VerifyListener listener) {
        fail(listener);
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(UNAVAILABLE, UNAVAILABLE_TEXT);
            }
        });
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        fail(listener);
    }

    private static void fail(final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(UNAVAILABLE, UNAVAILABLE_TEXT, null);
            }
        });
    }
}
