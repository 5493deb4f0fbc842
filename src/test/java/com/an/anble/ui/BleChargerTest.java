/*
 * Robolectric tests of the charger list, adding a charger by QR code or typed code, connecting,
 * charger login and live status. They run against a backend that AppTestSupport starts once per
 * class, with a charger attached through StandInCharger for tests that need one. Before each test,
 * logInAs posts a login and stores the returned id and token with the phone, then grants
 * permissions and switches Bluetooth on. Every screen is built through build so that closeAll can
 * destroy it after the test. closeAll also resets the static BLE state. BleControlTest reuses
 * these static helpers and constants.
 */
package com.an.anble.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.bean.DeviceBean;
import com.clj.fastble.BleManager;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raldetix.cloudcharge.AppTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.charger.StandInCharger;

/** My chargers, add by QR / typed code, connect, log in and live status (from the Mine tab's "家用智控"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BleChargerTest {

    /**
     * The logged-in phone, the charger's code and the Bluetooth address the charger answers at.
     * BleControlTest imports all three.
     */
    static final String PHONE = "13800000001";
    static final String PILE = "AN_0123456789AB";
    static final String MAC = "AA:BB:CC:DD:EE:01";

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each one starts logged in as PHONE with permissions granted
        // and Bluetooth enabled.
        logInAs(PHONE);
    }

    /** Stores what the app's login (AccountModule) stores, from the backend's answer; grants the screen's permissions. */
    @After
    public void forgetConnections() {
        AppTestSupport.settle();
        closeAll();
    }

    /** Screens built by the tests: destroyed after each test, so none stays on the EventBus (each answers every notify). */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Every test-built screen passes through here so closeAll can find it. setup drives the
     * activity to resumed and visible before it is returned.
     */
    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Ends what a test leaves running in static state: its screens, the app's countdown, the BLE connections. */
    static void closeAll() {
        // Walks backwards so the newest screens go first. A screen the test already destroyed, as
        // in loginOfAnUnboundPhoneIsRefused, is skipped rather than driven through pause, stop and
        // destroy again.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPENED.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
        // The countdown, curBleDevice and the BleManager instance are static. Without these resets
        // the next test would inherit the last test's timer, device and connections.
        com.an.anble.utils.RxTimerUtil.cancel();
        MainActivity.curBleDevice = null;
        BleManager.getInstance().destroy();
    }

    static void logInAs(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The password is fixed. The answer must carry id and token: JsonObject.get returns null
        // for a missing member, so getAsString would throw and fail the test here.
        JsonObject login = post("wechatApi/loginApp", "username", phone, "password", "abc12345");
        // USERID is what myDeviceCount and myChargersListAndDelete send as userId. TEL is the
        // phone used at charger login, as loginOfAnUnboundPhoneIsRefused shows by changing it.
        PreferencesUtils.putString(app, "USERID", login.get("id").getAsString());
        PreferencesUtils.putString(app, "TEL", phone);
        PreferencesUtils.putString(app, "TOKEN", login.get("token").getAsString());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        // Enables the shadow adapter; bluetoothOffIsReportedAndEnablingAsked switches it off again
        // after this has run.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Takes the form as name, value pairs: post(p, "userId", "7") sends userId=7. An odd count
     * throws ArrayIndexOutOfBoundsException on the missing value.
     */
    static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // Adds a slash only when BASE_URL lacks one, so a base ending in api and the path
        // monitor/x give api/monitor/x either way.
        String base = URLS.BASE_URL.endsWith("/") ? URLS.BASE_URL : URLS.BASE_URL + "/";
        Request request = new Request.Builder().url(base + path).post(body.build()).build();
        // execute is synchronous and blocks the test thread until the answer arrives. The body
        // must be a JSON object, or getAsJsonObject throws. The response is closed by
        // try-with-resources.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static int myDeviceCount() throws Exception {
        String userId = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "USERID");
        // Counts the backend's devices for the stored user. The answer's data member must be an
        // array, and an empty one gives 0.
        return post("monitor/user/selectUserDeviceByUserId", "userId", userId).getAsJsonArray("data").size();
    }

    /** ble MainActivity as NewScanBleActivity opens it: the chosen charger's address stored under "Mac". */
    static MainActivity connect() {
        // Stored before build because setup runs the activity's creation straight away.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "Mac", MAC);
        MainActivity activity = build(MainActivity.class, null);
        startService(activity);
        return activity;
    }

    /** Plays the system's part: creates the BluetoothService the activity starts once connected. */
    static void startService(Activity activity) {
        // The one-element array lets the lambda hand out the intent it polled. Robolectric does
        // not run started services by itself, so the first started service is checked to be
        // BluetoothService and then created by hand.
        Intent[] service = new Intent[1];
        AppTestSupport.waitFor(() -> (service[0] = shadowOf(activity).getNextStartedService()) != null);
        assertEquals(BluetoothService.class.getName(), service[0].getComponent().getClassName());
        Robolectric.buildService(BluetoothService.class, service[0]).create();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A control as a person finds it before tapping: shown, with a size, and a word on it (returned). */
    static String tappable(View control) {
        // Runs the main looper first so pending layout and posted work finish. Visibility and size
        // then match what the screen would show.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.isShown());
        // A zero width or height means the view takes no space and could not be hit.
        assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
        String words = words(control);
        assertTrue(words.length() > 0);
        return words;
    }

    /** The words a view shows: its text (or hint), those of its shown children, else its description. */
    private static String words(View view) {
        // Starts from the content description. A TextView replaces it with its text, or with its
        // hint when the text is empty. A ViewGroup replaces it with the concatenated words of its
        // VISIBLE children, in order: a status "A" and a label "B" give "AB". A group whose
        // children show nothing gives "" even if it has a description.
        CharSequence words = view.getContentDescription();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            words = text.length() > 0 ? text.getText() : text.getHint();
        } else if (view instanceof ViewGroup) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    all.append(words(child));
                }
            }
            words = all;
        }
        // No text and no description gives an empty string, which tappable rejects.
        return words == null ? "" : words.toString();
    }

    @Test
    public void myChargersListAndDelete() throws Exception {
        String userId = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "USERID");
        // Registers the charger for this user directly at the backend, so the list must show it
        // without any connection first.
        post("monitor/user/upOrAddUserDevice", "userId", userId, "mobile", PHONE, "deviceCode", PILE, "magicAddress", MAC);
        NewScanBleActivity activity = build(NewScanBleActivity.class, null);
        // The list screen opens a dialog on creation. Confirming it lets the list load.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.btn_sure).performClick();
        RecyclerView list = activity.findViewById(R.id.recycle);
        // Waits for exactly one row whose txt_name is PILE.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 1
                && PILE.equals(((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString())));
        View delete = list.getChildAt(0).findViewById(R.id.lin_delete);
        assertEquals(activity.getString(R.string.ble_delete), tappable(delete));
        delete.performClick();
        // The delete must reach the backend, which is polled until the user has no devices. A
        // failed request counts as not yet done.
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return myDeviceCount() == 0;
            } catch (Exception e) {
                return false;
            }
        }));
        // After the delete the list still has one child, but that child has no txt_name, so it is
        // not a device row.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.txt_name) == null));
    }

    @Test
    public void bluetoothOffIsReportedAndEnablingAsked() {
        // Overrides the enabled adapter set in logInAs.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        NewScanBleActivity activity = build(NewScanBleActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The toast follows the confirmation asynchronously, so the test waits for it before
        // comparing.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.please_open_blue), ShadowToast.getTextOfLatestToast());
        // Enabling is asked for through an ACTION_REQUEST_ENABLE intent started for a result.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void addByQrCodeScansForTheChargerAndOpensIt() throws Exception {
        StandInCharger charger = StandInCharger.attach(PILE, MAC);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Encodes PILE as a 240 by 240 QR code. Each module is painted black (0) or white
            // (0xffffff) into an RGB image, which is saved as scan_image.png in the app's files
            // directory before the scanner screen is built.
            BitMatrix qr = new QRCodeWriter().encode(PILE, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
                }
            }
            ImageIO.write(image, "png", new File(app.getFilesDir(), "scan_image.png"));
            // Unlike the other list tests, this one sets localtion to true first and confirms no
            // dialog after building the list screen.
            PreferencesUtils.putBoolean(app, "localtion", true);
            NewScanBleActivity list = build(NewScanBleActivity.class, null);
            assertEquals(list.getString(R.string.add_device), tappable(list.findViewById(R.id.btn_login)));
            list.findViewById(R.id.btn_login).performClick();
            // Robolectric does not launch started activities, so the scanner is built by hand from
            // the intent the add button started.
            Intent scanIntent = AppTestSupport.nextStarted(list);
            assertEquals(CustomizedViewActivity2.class.getName(), scanIntent.getComponent().getClassName());
            CustomizedViewActivity2 scan = build(CustomizedViewActivity2.class, scanIntent);
            assertTrue(AppTestSupport.waitFor(scan::isFinishing));
            Intent result = shadowOf(scan).getResultIntent();
            assertEquals(PILE, result.getStringExtra("result_string"));
            // The scanner's result is handed back to the list by hand, since Robolectric does not
            // pass results between built activities.
            shadowOf(list).receiveResult(scanIntent, Activity.RESULT_OK, result);
            // Advances the main looper's clock by three seconds so the list screen's delayed work
            // runs before the next started screen is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = AppTestSupport.nextStarted(list);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The chosen charger is remembered under Mac (its address) and dn (its code). Mac is
            // the key connect writes.
            assertEquals(MAC, PreferencesUtils.getString(app, "Mac"));
            assertEquals(PILE, PreferencesUtils.getString(app, "dn"));
        } finally {
            charger.detach();
        }
    }

    @Test
    public void typedCodeIsCheckedAndReturned() {
        // Built with no intent; the typed-code path needs none.
        CustomizedViewActivity2 scan = build(CustomizedViewActivity2.class, null);
        assertEquals(scan.getString(R.string.manual_input), tappable(scan.findViewById(R.id.lin_1)));
        scan.findViewById(R.id.lin_1).performClick();
        EditText code = scan.findViewById(R.id.edt_code);
        assertEquals(scan.getString(R.string.input_pile_code), tappable(code));
        tappable(scan.findViewById(R.id.btn_commit));
        // AN_123 is refused with pile_code_error and the screen stays open. PILE is then accepted
        // and finishes the screen.
        code.setText("AN_123");
        scan.findViewById(R.id.btn_commit).performClick();
        assertEquals(scan.getString(R.string.pile_code_error), ShadowToast.getTextOfLatestToast());
        code.setText(PILE);
        scan.findViewById(R.id.btn_commit).performClick();
        assertTrue(scan.isFinishing());
        // The typed code comes back with result_type 1 and under result_string, the extra the QR
        // path also returns.
        assertEquals(1, shadowOf(scan).getResultIntent().getIntExtra("result_type", 0));
        assertEquals(PILE, shadowOf(scan).getResultIntent().getStringExtra("result_string"));
    }

    @Test
    public void connectLogsInRegistersAndShowsLiveStatus() throws Exception {
        StandInCharger charger = StandInCharger.attach(PILE, MAC);
        try {
            MainActivity activity = connect();
            String free = activity.getString(R.string.free);
            // free appears only once the connection and charger login have succeeded, so it is
            // awaited first.
            assertTrue(AppTestSupport.waitFor(() -> text(activity, R.id.tv_device_status).contains(free)));
            // The charger's first registered phone is PHONE, the TEL stored by logInAs.
            assertEquals(PHONE, charger.getPhones().get(0));
            assertTrue(text(activity, R.id.tv_device_no).contains(PILE));
            // Connecting also registers the charger for this user at the backend and saves a
            // LitePal DeviceBean row matching the phone and the code.
            assertTrue(AppTestSupport.waitFor(() -> {
                try {
                    return myDeviceCount() == 1;
                } catch (Exception e) {
                    return false;
                }
            }));
            assertNotNull(LitePal.where("phone=? and name=?", PHONE, PILE).findFirst(DeviceBean.class));
            // A change on the charger side must reach the status text over the live connection.
            charger.setGunPlugged(false);
            String unplugged = activity.getString(R.string.unplugged_gun);
            assertTrue(AppTestSupport.waitFor(() -> text(activity, R.id.tv_device_status).contains(unplugged)));
            View card = activity.findViewById(R.id.con_top);
            // The card's words join its visible children, so it must show both the unplugged
            // status and the charge_detail label. Tapping it opens ChargeDetailActivity.
            assertTrue(tappable(card).contains(unplugged) && tappable(card).contains(activity.getString(R.string.charge_detail)));
            card.performClick();
            assertEquals(ChargeDetailActivity.class.getName(), AppTestSupport.nextStarted(activity).getComponent().getClassName());
        } finally {
            charger.detach();
        }
    }

    @Test
    public void loginOfAnUnboundPhoneIsRefused() throws Exception {
        StandInCharger charger = StandInCharger.attach(PILE, MAC);
        try {
            // The first connection is made with another phone in TEL, and it is awaited until the
            // charger has registered that phone.
            PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TEL", "13900000002");
            // Built outside build but added to OPENED by hand, so closeAll still sees it and skips
            // it once it has been destroyed below.
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
        OPENED.add(first);
            // Mac is written after the controller exists but before setup creates the activity.
            PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "Mac", MAC);
            first.setup();
            startService(first.get());
            assertTrue(AppTestSupport.waitFor(() -> charger.getPhones().contains("13900000002")));
            first.pause().stop().destroy();
            // Connecting again with TEL set back to PHONE must be refused. The screen toasts
            // illegal_account_login, starts NewScanBleActivity and finishes.
            PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TEL", PHONE);
            MainActivity activity = connect();
            Intent back = AppTestSupport.nextStarted(activity);
            assertEquals(NewScanBleActivity.class.getName(), back.getComponent().getClassName());
            assertEquals(activity.getString(R.string.illegal_account_login), ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        } finally {
            charger.detach();
        }
    }
}
