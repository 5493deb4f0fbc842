/*
 * Drives the charging flow end to end under Robolectric against the HTTP backend that
 * AppTestSupport starts once for the class. The flows covered are scanning or tapping a gun at a
 * station, preparing a charge, paying by balance, coupon or other methods, debt, member marking,
 * and watching and stopping a running charge. Every test first signs in its own phone number
 * through logIn, which stores the token that post later sends. This lets a test both drive screens
 * and read or set backend state directly: balance, order detail, and credits and debts through
 * BackendServer. Robolectric records started activities without launching them, so each test reads
 * the started intent, builds the next activity from it and hands results back with receiveResult.
 * Helpers such as prepare and openStation block until the screen shows loaded data before anything
 * is tapped.
 */
package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.constant.Constant;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.imageio.ImageIO;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    /**
     * Started once for the whole class; each test signs in a different phone number, so their
     * accounts, balances and orders don't mix.
     */
    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    /** ButterKnife's click debounce is static; a click whose re-enable message a previous test dropped blocks all clicks. */
    @Before
    public void enableClicks() throws Exception {
        // setAccessible lets reflection write the field whatever its access, and because it is
        // static it is set with a null target.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @org.junit.After
    public void resetRx() {
        // Drops the computation scheduler handler that progressCouponAndStop installs, so later
        // tests run their timers on the real scheduler again.
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
        // The image path set by scan is a JVM-wide property that would outlive the class, so it is
        // removed once all tests are done.
        System.clearProperty("scan.image");
    }

    /** Signs in a fresh user by SMS code through the backend and stores what the app's own login stores. */
    static String logIn(String phone) throws Exception {
        // The backend records the code it issues for this phone, and lastSmsCode reads it back for
        // the verify call.
        post("mini/sendSMS", "phone=" + phone + "&type=1");
        JsonObject res = post("mini/verifyLoginSMS", "phone=" + phone + "&code=" + BackendServer.lastSmsCode(phone))
                .getAsJsonObject("result");
        // Only TOKEN is read back in this class, by post; the user id and phone complete the
        // stored session the screens start from.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USERID", res.get("userId").getAsString());
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", res.get("token").getAsString());
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TEL", phone);
        return res.get("token").getAsString();
    }

    /**
     * Posts a form to the given backend path and returns the whole response body parsed as one
     * JSON object.
     */
    static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(URLS.BASE_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The token header is added only when one is stored, so a call made before logIn goes out
        // without it.
        String token = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "TOKEN");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        // The form string is written as given, with no URL encoding, so callers build it already
        // encoded.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter matches only at the start of input, so next() returns the entire body
        // as one token; an empty body makes next() throw, and HttpURLConnection throws on an error
        // status before any parsing.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }

    static double balance() throws Exception {
        // The empty form still carries the stored token, which picks the wallet; tests compare
        // premain with credited minus spent sums, e.g. 100 credited minus 60 prepaid gives 40.0.
        return post("wechatApi/myWallet", "").get("premain").getAsDouble();
    }

    private static String toast() {
        // Returns null when no toast has been shown yet, so waitFor conditions can compare with
        // equals and need no null check.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static Intent extras(String key, String value, String key2, String value2) {
        // Tests pass the pillar id under Constant.ID and the gun id under Constant.KEY for the
        // charge preparation screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeMainActivityV3.class);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        return intent;
    }

    private static SiteDetailNewActivity openStation(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteDetailNewActivity.class);
        intent.putExtra("ID", id);
        // setup runs create through resume, but the station name is filled only after the
        // station's data arrives; the wait keeps taps off an empty screen.
        SiteDetailNewActivity site = Robolectric.buildActivity(SiteDetailNewActivity.class, intent).setup().get();
        TextView name = site.findViewById(R.id.tv_detail_name);
        assertTrue(AppTestSupport.waitFor(() -> name.getText().length() > 0));
        return site;
    }

    /** Scans a QR image with the scanner the station screen starts and hands its result back to the station screen. */
    private static void scan(SiteDetailNewActivity site, String code) throws Exception {
        File png = File.createTempFile("scan", ".png");
        // Encodes the text as a 300 by 300 QR matrix; each set module becomes a black pixel and
        // every other pixel white, giving a plain RGB PNG.
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                image.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ImageIO.write(image, "png", png);
        // The path is published before the tap, because the scanner screen is built only
        // afterwards from the started intent.
        System.setProperty("scan.image", png.getAbsolutePath());
        AppTestSupport.tap(site.findViewById(R.id.btn_scan));
        // The scanner is not launched by Robolectric, so it is built here from that same intent
        // and driven to its end.
        Intent toScanner = shadowOf(site).getNextStartedActivity();
        assertEquals(CustomizedViewActivity.class.getName(), toScanner.getComponent().getClassName());
        ActivityController<CustomizedViewActivity> scanner = Robolectric.buildActivity(CustomizedViewActivity.class, toScanner).setup();
        // Once the scanner finishes it has set its result; RESULT_OK is checked before the result
        // is passed on.
        assertTrue(AppTestSupport.waitFor(() -> scanner.get().isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());
        // receiveResult delivers the scanner's result intent to the station screen's
        // onActivityResult, matched by the intent that started it.
        shadowOf(site).receiveResult(toScanner, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());
    }

    @Test
    public void scanningPileCodeOpensChargePreparation() throws Exception {
        logIn("13900000011");
        SiteDetailNewActivity site = openStation("101");
        // The backend resolves this code to pillar p1011 and gun g10112, which the station screen
        // passes on as Constant.ID and Constant.KEY.
        scan(site, "https://qr.example/charge?code=3301010000102");
        Intent next = AppTestSupport.nextStarted(site);
        assertNotNull(next);
        assertEquals(ChargeMainActivityV3.class.getName(), next.getComponent().getClassName());
        assertEquals("p1011", next.getStringExtra(Constant.ID));
        assertEquals("g10112", next.getStringExtra(Constant.KEY));
    }

    @Test
    public void unknownCodeShowsMessage() throws Exception {
        logIn("13900000012");
        SiteDetailNewActivity site = openStation("101");
        // A code the backend has no pile for ends in the 站点不存在 toast, and the station screen
        // starts nothing.
        scan(site, "https://qr.example/charge?code=999");
        assertTrue(AppTestSupport.waitFor(() -> "站点不存在".equals(toast())));
        assertEquals(null, shadowOf(site).getNextStartedActivity());
    }

    @Test
    public void unloadedPillarLeavesAmountAndReservationIdle() throws Exception {
        logIn("13900000019");
        // p9999 is absent from the backend, so the pillar lookup fails with a toast and the screen
        // holds no pillar data.
        ChargeMainActivityV3 main = Robolectric.buildActivity(ChargeMainActivityV3.class,
                extras(Constant.ID, "p9999", Constant.KEY, "g99991")).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> "充电桩不存在".equals(toast())));
        ((TextView) main.findViewById(R.id.etMoney)).setText("50");
        // With no pillar loaded, the reservation entry starts nothing even though an amount was
        // typed.
        click(main, R.id.lin_order);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    private static ChargeMainActivityV3 prepare(String pillarId, String gunId) {
        // tv_1, the station name, is set only once the pillar answer has arrived, and the tests'
        // later taps depend on that data.
        ChargeMainActivityV3 main = Robolectric.buildActivity(ChargeMainActivityV3.class,
                extras(Constant.ID, pillarId, Constant.KEY, gunId)).setup().get();
        TextView station = main.findViewById(R.id.tv_1);
        assertTrue(AppTestSupport.waitFor(() -> station.getText().length() > 0));
        return main;
    }

    private static void click(Activity activity, int id) {
        // The listener runs at once; waitFor gets a condition already true, so it returns on its
        // first check and its result is ignored.
        activity.findViewById(id).performClick();
        AppTestSupport.waitFor(() -> true);
    }

    @Test
    public void gunRowOpensChargePreparation() throws Exception {
        logIn("13900000013");
        SiteDetailNewActivity site = openStation("101");
        RecyclerView pillars = site.findViewById(R.id.re_terminal);
        assertTrue(AppTestSupport.waitFor(() -> pillars.findViewHolderForAdapterPosition(0) != null));
        // Each pillar row holds its own RecyclerView of guns, so a second wait is needed for the
        // inner list's first row to be laid out.
        RecyclerView guns = pillars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.re_container);
        assertTrue(AppTestSupport.waitFor(() -> guns.findViewHolderForAdapterPosition(0) != null));
        guns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_command).performClick();
        // This start is read from the Application's shadow rather than the station screen's, which
        // is where the gun row's click records it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChargeMainActivityV3.class.getName(), next.getComponent().getClassName());
        // A gun row passes the gun id under Constant.ID, unlike the scan path, which passes the
        // pillar under ID and the gun under KEY.
        assertEquals("g10111", next.getStringExtra(Constant.ID));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp") // a phone's screen: the whole form fits above the fold
    public void balancePaymentWithCouponStartsOrder() throws Exception {
        logIn("13900000014");
        // Credits 100, so the numbers traced below are 100 balance, 60 prepaid and 40 left.
        BackendServer.credit("13900000014", 100);
        ChargeMainActivityV3 main = prepare("p1011", "g10111");
        assertEquals("西湖文化广场充电站", ((TextView) main.findViewById(R.id.tv_1)).getText().toString());
        // ra_yue, the balance option, is checked with no tap, so this test pays from the balance.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.ra_yue)).isChecked());
        // the one amount box on the screen, prefilled with the balance; the typed amount is the one prepaid
        java.util.List<android.widget.EditText> boxes = new java.util.ArrayList<>();
        shownEditTexts(main.findViewById(android.R.id.content), boxes);
        assertEquals(1, boxes.size());
        // The box starts at the balance, 100.00; typing 60 makes 60 the amount taken up front.
        assertEquals("100.00", boxes.get(0).getText().toString());
        AppTestSupport.tap(boxes.get(0));
        boxes.get(0).setText("60");
        TextView coupons = main.findViewById(R.id.tvCoupon);
        // The coupon count loads after the form, so the test waits for it before opening the list.
        assertTrue(AppTestSupport.waitFor(() -> coupons.getText().toString().equals("可用优惠券 2")));
        AppTestSupport.tap(main.findViewById(R.id.re_mine_wallet));
        Intent toCoupons = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), toCoupons.getComponent().getClassName());
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, toCoupons).setup().get();
        RecyclerView rows = findRecycler(list.getWindow().getDecorView());
        assertTrue(AppTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null));
        // Row 1 is the second coupon; selecting it finishes the list at once with a result intent.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // Once the result is received, the chosen coupon's name replaces the count label.
        assertEquals("充电满50减8", coupons.getText().toString());
        AppTestSupport.tap(main.findViewById(R.id.tvCharge));
        Intent detail = AppTestSupport.nextStarted(main);
        assertEquals(RechargeDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        // Starting the charge took the typed 60 from the balance: 100 minus 60 leaves 40.0.
        assertEquals(40.0, balance(), 0.001);
        // The order detail already records the coupon as used, 8.00 yuan, before the charge ends.
        JsonObject order = post("mini/chargeTimesDesc", "orderId=" + detail.getStringExtra(Constant.ID)).getAsJsonObject("result");
        assertEquals("已使用优惠券8.00元", order.get("couponName").getAsString());
        // Ends the charge through the backend directly, not through the stop button.
        post("wechatApi/mainStationEndindCharging", "orderId=" + detail.getStringExtra(Constant.ID));
        // stopped far below the coupon's 50 yuan threshold: the coupon saves nothing and 实付 is what the charge cost
        RechargeDetailActivityNew settled = Robolectric.buildActivity(RechargeDetailActivityNew.class, detail).setup().get();
        TextView status = settled.findViewById(R.id.tv_chargestatus);
        assertTrue(AppTestSupport.waitFor(() -> "充电完成".equals(status.getText().toString())));
        assertEquals("0.0元", ((TextView) settled.findViewById(R.id.tv_one4)).getText().toString());
        String paid = ((TextView) settled.findViewById(R.id.tv_one5)).getText().toString();
        // 实付 is only checked for form, digits then two decimals then 元, since its value depends on
        // what the short charge cost.
        assertTrue(paid, paid.matches("\\d+\\.\\d\\d元"));
    }

    /**
     * Walks the tree depth first and collects each EditText whose isShown is true, so boxes under
     * a gone or invisible ancestor are left out; a count of one proves there is a single visible
     * amount box.
     */
    private static void shownEditTexts(View view, java.util.List<android.widget.EditText> found) {
        if (view instanceof android.widget.EditText && view.isShown()) {
            found.add((android.widget.EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownEditTexts(group.getChildAt(i), found);
            }
        }
    }

    /**
     * Depth-first search that returns the first RecyclerView met, the root included, or null when
     * the tree has none; the coupon list is found this way without its id.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void lowBalanceLeadsToTopUp() throws Exception {
        logIn("13900000015");
        // 40 credited against 50 asked leaves the balance 10 short, so pressing charge shows a
        // dialog instead of starting an order.
        BackendServer.credit("13900000015", 40);
        ChargeMainActivityV3 main = prepare("p1011", "g10111");
        ((TextView) main.findViewById(R.id.etMoney)).setText("50");
        AppTestSupport.tap(main.findViewById(R.id.tvCharge));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_sure).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Confirming leads to top-up, and the balance is still 40.0, so nothing was charged.
        assertEquals(TopUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(40.0, balance(), 0.001);
    }

    @Test
    public void unpaidDebtBlocksChargingAndLeadsToDebt() throws Exception {
        logIn("13900000016");
        BackendServer.credit("13900000016", 100);
        // The 12.5 debt is recorded against gun g10112, yet preparing at g10111 still raises the
        // blocking dialog.
        BackendServer.debt("13900000016", "g10112", 12.5);
        ChargeMainActivityV3 main = prepare("p1011", "g10111");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The debt answer comes after the pillar data, so the test waits for a showing dialog and
        // then reads the latest one again.
        assertTrue(AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DebtActivity.class.getName(), next.getComponent().getClassName());
        // Confirming opens DebtActivity and finishes the charge screen.
        assertTrue(main.isFinishing());
        DebtActivity debt = Robolectric.buildActivity(DebtActivity.class, next).setup().get();
        assertNotNull(debt);
        // a debt row opens its order: the charge that ended unpaid
        RecyclerView rows = debt.findViewById(R.id.re);
        assertTrue(AppTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toOrder = shadowOf(debt).getNextStartedActivity();
        assertEquals(RechargeDetailActivityNew.class.getName(), toOrder.getComponent().getClassName());
        RechargeDetailActivityNew order = Robolectric.buildActivity(RechargeDetailActivityNew.class, toOrder).setup().get();
        TextView status = order.findViewById(R.id.tv_chargestatus);
        // The debt order shows 待支付 with the station name and the 12.5 set by BackendServer.debt.
        assertTrue(AppTestSupport.waitFor(() -> "待支付".equals(status.getText().toString())));
        assertEquals("西湖文化广场充电站", ((TextView) order.findViewById(R.id.tv_two1)).getText().toString());
        assertEquals("12.5元", ((TextView) order.findViewById(R.id.tv_one3)).getText().toString());
        // No 订单不存在 toast shows that the order id carried by the debt row was found.
        assertFalse(ShadowToast.showedToast("订单不存在"));
        // 支付宝 instead of the preset 微信: the debt total goes to the Alipay page (asked for with this user's token:
        // RetrofitClient keeps the Application of the test that first built it)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evlaVan.appmodule.ui.httputils.RetrofitClient.class, "instance", null);
        AppTestSupport.tap(debt.findViewById(R.id.ra_alipay));
        AppTestSupport.tap(debt.findViewById(R.id.btn_next));
        Intent web = AppTestSupport.nextStarted(debt);
        assertEquals(AliWebViewActivity.class.getName(), web.getComponent().getClassName());
        com.android.library.entity.WebData page = web.getParcelableExtra("DATA");
        assertTrue(page.getUrl(), page.getUrl().contains("amount=12.5"));
    }

    @Test
    public void vipMemberIsMarkedOnChargeAndReservationScreens() throws Exception {
        logIn("13800000001");
        ChargeMainActivityV3 main = prepare("p1011", "g10111");
        // the membership at the pillar's operator (b1) arrives after the pillar
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE));
        // The reservation intent carries the member flag as isVip, and the reservation screen
        // shows its own vip icon too.
        click(main, R.id.lin_order);
        Intent reserve = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderChargeActivity.class.getName(), reserve.getComponent().getClassName());
        assertTrue(reserve.getBooleanExtra("isVip", false));
        OrderChargeActivity order = Robolectric.buildActivity(OrderChargeActivity.class, reserve).setup().get();
        assertEquals(View.VISIBLE, order.findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void otherPaymentsHandOffUnpaid() throws Exception {
        logIn("13900000017");
        BackendServer.credit("13900000017", 100);
        ChargeMainActivityV3 main = prepare("p1011", "g10112");
        ((android.widget.RadioButton) main.findViewById(R.id.ra_ylina)).setChecked(true);
        click(main, R.id.tvCharge);
        Intent web = AppTestSupport.nextStarted(main);
        assertEquals(com.android.library.ui.WebViewActivity.class.getName(), web.getComponent().getClassName());
        com.android.library.entity.WebData data = web.getParcelableExtra("DATA");
        // The bank card option hands off to a web page whose URL ends in a hex sign parameter; the
        // charge screen is not finished, so a second option can still be tried.
        assertTrue(data.getUrl(), data.getUrl().contains("unionpay_disk_foreign.html") && data.getUrl().matches(".*&sign=[0-9a-f]+$"));
        ((android.widget.RadioButton) main.findViewById(R.id.ra_wechat)).setChecked(true);
        click(main, R.id.tvCharge);
        // The WeChat option finishes the charge screen after its click.
        assertTrue(main.isFinishing());
        // Neither option took money or left a charge running: the balance is still 100.0 and
        // orderCharging has no result.
        assertEquals(100.0, balance(), 0.001);
        assertTrue(post("mini/orderCharging", "").get("result").isJsonNull());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp") // a phone's screen: the stop button lies below the fold
    public void progressCouponAndStop() throws Exception {
        logIn("13900000018");
        BackendServer.credit("13900000018", 100);
        // Starts the order through the backend for 50 with no coupon, couponId=0, so the screen
        // opens on a charge already running.
        String orderId = post("wechatApi/mainStationStartingCharging", "gunId=g10211&val=50&pillarCode=33010200001&type=1&couponId=0")
                .get("orderId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeDetailActivityNew.class);
        intent.putExtra("ID", orderId);
        intent.putExtra("curYear", "");
        // the clock of the stop button's countdown
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // The handler is set before setup, so every computation-scheduler timer the screen
        // creates, the stop button's countdown among them, runs on this clock and moves only when
        // it is advanced; resetRx removes it after the test.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActivityController<RechargeDetailActivityNew> screen = Robolectric.buildActivity(RechargeDetailActivityNew.class, intent).setup();
        RechargeDetailActivityNew detail = screen.get();
        TextView station = detail.findViewById(R.id.tv_two1);
        assertTrue(AppTestSupport.waitFor(() -> station.getText().length() > 0));
        assertEquals("钱江新城市民中心充电站", station.getText().toString());
        assertEquals("60.0", ((TextView) detail.findViewById(R.id.tv_new_6)).getText().toString());
        // the battery level, and the charge samples read without a parse error (rate is the last sample's level)
        String level = ((TextView) detail.findViewById(R.id.tv_recharge_number)).getText().toString();
        assertTrue(level, level.matches("\\d+%"));
        // rate is read by reflection and turns positive once the charge samples are parsed.
        assertTrue(AppTestSupport.waitFor(() -> (int) org.robolectric.util.ReflectionHelpers.getField(detail, "rate") > 0));
        assertFalse(ShadowToast.showedToast("解析错误"));
        com.github.mikephil.charting.charts.LineChart chart = detail.findViewById(R.id.chart);
        assertTrue(AppTestSupport.waitFor(() -> chart.getData() != null));
        // the 电压电流 tab shows the curves (the pager slides to them as frames are drawn)
        AppTestSupport.tap(((com.google.android.material.tabs.TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(2).view);
        View pager = detail.findViewById(R.id.viewPager2);
        // Each check calls computeScroll so the pager's scroller moves on; the condition holds
        // once the chart has a height and part of it lies on screen.
        assertTrue(AppTestSupport.waitFor(() -> {
            pager.computeScroll();
            return chart.getHeight() > 0 && chart.getGlobalVisibleRect(new android.graphics.Rect());
        }));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_stopchange).getVisibility());
        // the coupon
        TextView coupons = detail.findViewById(R.id.tvCoupon);
        assertTrue(AppTestSupport.waitFor(() -> coupons.getText().toString().equals("可用优惠券 2")));
        AppTestSupport.tap(detail.findViewById(R.id.re_mine_wallet));
        Intent toCoupons = shadowOf(detail).getNextStartedActivity();
        // the coupon list covers the screen, which stops its stop button's countdown until it shows again
        screen.pause().stop();
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, toCoupons).setup().get();
        RecyclerView rows = findRecycler(list.getWindow().getDecorView());
        assertTrue(AppTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null));
        // Row 1 is waited for so both rows are laid out, then row 0, the coupon of 5 off 30, is
        // taken this time.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // restart and start come before receiveResult, and resume after it, the order in which
        // Android gives a result to an activity coming back to the front.
        screen.restart().start();
        shadowOf(detail).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        screen.resume();
        assertEquals("新用户满30减5", coupons.getText().toString());
        // post0 turns post's checked exception into an unchecked one so it can run inside the
        // lambda; the coupon reaches the order after the label changes, hence the wait.
        assertTrue(AppTestSupport.waitFor(() -> "已使用优惠券5.00元".equals(post0("mini/chargeTimesDesc", "orderId=" + orderId)
                .getAsJsonObject("result").get("couponName").getAsString())));
        // stop, once the starting charge's 30 s countdown has passed: ends and settles the order; the screen then shows
        // the activity popup the backend has for page 7
        // (the order shown again restarts the countdown, whenever its answer lands)
        assertTrue(AppTestSupport.waitFor(() -> {
            // Each check moves the test clock on 30 s and stops once the stop button is clickable,
            // so a countdown restarted by a reload is passed by the next advance.
            clock.advanceTimeBy(30, java.util.concurrent.TimeUnit.SECONDS);
            return detail.findViewById(R.id.btn_stopchange).isClickable();
        }));
        AppTestSupport.tap(detail.findViewById(R.id.btn_stopchange));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppTestSupport.tap(confirm.findViewById(R.id.btn_sure));
        // A dialog other than the confirmation means the stop went through and the backend's popup
        // is up.
        assertTrue(AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != confirm));
        JsonObject settled = post("mini/chargeTimesDesc", "orderId=" + orderId).getAsJsonObject("result");
        assertEquals("4", settled.get("statusCode").getAsString());
        // The balance lost exactly the settled payPrice: a payPrice of 3.2, for example, would
        // leave 96.8 of the 100.
        assertEquals(100 - settled.getAsJsonObject("order").get("payPrice").getAsDouble(), balance(), 0.001);
        Intent reopened = new Intent(intent);
        // A fresh detail screen from a copy of the first intent shows the finished order, with no
        // stop button.
        RechargeDetailActivityNew result = Robolectric.buildActivity(RechargeDetailActivityNew.class, reopened).setup().get();
        TextView status = result.findViewById(R.id.tv_chargestatus);
        assertTrue(AppTestSupport.waitFor(() -> "充电完成".equals(status.getText().toString())));
        assertEquals(View.GONE, result.findViewById(R.id.btn_stopchange).getVisibility());
    }

    /**
     * Wraps post for use in lambdas, rethrowing any failure as IllegalStateException with the
     * cause kept.
     */
    private static JsonObject post0(String path, String form) {
        try {
            return post(path, form);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
