/*
 * Robolectric tests of the home tab HomeFragmentV4, reached from the splash, against a backend
 * started once per class. openHome walks from the splash to MainActivity and then to the tab_home
 * child fragment, and waits until that fragment's first list has rows. Tests then act on the rows,
 * map markers, banner, filter popup, city chooser, search box, navigation and update dialog. They
 * read results from started intents, toasts, dialogs and preferences. gpsFix prepares a GPS
 * location and a geocoder answer, login and post call the backend over HTTP directly, and resetRx
 * undoes any RxJava scheduler override after each test.
 */
package com.evlaVan.appmodule.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.Marker;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.mview.ChoosePopuWindow;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.view.CityChooseActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.evlaVan.appmodule.ui.view.RechargeDetailActivityNew;
import com.evlaVan.appmodule.ui.view.SiteDetailNewActivity;
import com.evlaVan.appmodule.ui.view.SiteSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.backend.BackendServer;

/**
 * The home tab (HomeFragmentV4 inside MainFragment) reached from the splash. Positions come from the
 * AMap location stand-in, fed by Android's LocationManager and Geocoder; without a position set, the
 * list is the one the code asks for before a fix: no coordinates, the stand-in's order.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * USER is used both for the password login and for crediting the account in the charge-card
     * test.
     */
    private static final String USER = "13800000001";
    /** A phone's screen. */
    private static final String PHONE = "w360dp-h780dp";

    /**
     * Set by openHome; tests read started intents and finishing state from this MainActivity.
     */
    private MainActivity activity;

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    @After
    public void resetRx() {
        AppTestSupport.settle();
        // The charge-card test swaps the computation scheduler for a TestScheduler; reset restores
        // the default schedulers so later tests are not frozen on that clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void stationsShowAsRowsAndMarkersAndOpenTheStation() {
        login();
        HomeFragmentV4 home = openHome();
        List<HomeChargeData> rows = rows(home);
        // Both lists hold 15 entries, and the first marker's title matches the first row, so
        // markers follow list order.
        assertEquals(15, rows.size());
        List<Marker> markers = home.mapView.getMap().getMapScreenMarkers();
        assertEquals(15, markers.size());
        assertEquals(rows.get(0).getTitle(), markers.get(0).getTitle());

        // Logged in, clicking row 1 opens SiteDetailNewActivity with that row's id as the ID
        // extra; clicking marker 2 must open row 2's id the same way.
        row(home.rv, 1).performClick();
        Intent detail = AppTestSupport.nextStarted(activity);
        assertEquals(SiteDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows.get(1).getId(), detail.getStringExtra("ID"));

        home.mapView.getMap().clickMarker(markers.get(2));
        detail = AppTestSupport.nextStarted(activity);
        assertEquals(SiteDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows.get(2).getId(), detail.getStringExtra("ID"));
    }

    @Test
    public void positionFixListsNearestFirstAndStoresTheAreaCode() {
        Application app = RuntimeEnvironment.getApplication();
        // gpsFix only prepares the answer; nothing is delivered until fix.run(), which comes after
        // openHome's first list.
        Runnable fix = gpsFix(31.2310, 121.4740, "上海市", "310100");
        HomeFragmentV4 home = openHome();
        // the fix comes after the first list has arrived, so the list it asks for is the last to answer
        fix.run();
        // 201 is in Shanghai, the rest in Hangzhou; without a fix the stand-in lists 101 first
        assertTrue(AppTestSupport.waitFor(() -> "201".equals(rows(home).get(0).getId())));
        assertEquals(15, rows(home).size());
        // The stored pCode is the first four digits of the postal code: "310100" gives "3101".
        assertEquals("3101", PreferencesUtils.getString(app, "pCode"));
        assertEquals("上海市", home.tv_site_city.getText().toString());
    }

    /** Dragged by a finger to its end, the list asks for page 2 and adds its rows below page 1's. */
    @Test
    @Config(qualifiers = PHONE)
    public void draggingTheListToItsEndAddsTheNextPage() {
        Runnable fix = gpsFix(30.2722, 120.1637, "杭州市", "330100");
        HomeFragmentV4 home = openHome();
        fix.run();
        // Row 104 coming first shows the list has been asked for again with this position.
        assertTrue(AppTestSupport.waitFor(() -> "104".equals(rows(home).get(0).getId())));
        List<String> first = ids(home);
        assertEquals(15, first.size());
        // At most eight drags, stopping as soon as the row count leaves 15, so the test does not
        // depend on how far a single drag scrolls.
        for (int i = 0; i < 8 && rows(home).size() == 15; i++) {
            AppTestSupport.drag(home.rv, -400);
        }
        // Page 2 adds two rows, giving 17 in total. The first 15 ids must be unchanged, all 17
        // must be distinct (the HashSet keeps 17), and the last must be 201.
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 17));
        List<String> all = ids(home);
        assertEquals(first, all.subList(0, 15));
        assertEquals(17, new java.util.HashSet<>(all).size());
        assertEquals("201", all.get(16));
    }

    @Test
    public void stationRowWithoutLoginOpensLogin() {
        // No login() here, so tapping row 0 starts LoginActivity and finishes MainActivity.
        HomeFragmentV4 home = openHome();
        row(home.rv, 0).performClick();
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void bannerAndMarqueeComeFromSysUrlSetList() {
        HomeFragmentV4 home = openHome();
        // The banner container is checked through waitFor rather than at once; when visible, the
        // banner must hold one real item.
        assertTrue(AppTestSupport.waitFor(() -> home.re_banner.getVisibility() == View.VISIBLE));
        assertEquals(1, home.banner.getRealCount());
        // the stand-in's home entries (setPage 1): one image (setType 1) and one notice (setType 2)
        assertEquals("系统公告：钱江新城充电站A02桩维护中", home.tv_marquee.getText().toString());

        // tapping the picture, below the station list, opens its page, which the stand-in serves
        AppTestSupport.tap(find(home.banner, android.widget.ImageView.class));
        Intent web = AppTestSupport.nextStarted(activity);
        assertEquals(com.android.library.ui.WebViewActivity.class.getName(), web.getComponent().getClassName());
        com.android.library.entity.WebData data = web.getParcelableExtra("DATA");
        assertEquals("首页轮播：夜间充电电价低至0.80元/度", data.getTitle());
        // WebViewActivity built from the same intent must load data.getUrl() into its WebView.
        com.android.library.ui.WebViewActivity page = Robolectric.buildActivity(com.android.library.ui.WebViewActivity.class, web).setup().get();
        assertEquals(data.getUrl(), shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        try {
            // The page's path is found by cutting URLS.BASE_URL off the front of the URL. post
            // fetches that path directly, and the body must contain the price text.
            assertTrue(post(data.getUrl().substring(URLS.BASE_URL.length()), null, "").contains("0.80元/度"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // 关闭 puts the banner away
        AppTestSupport.tap(home.getView().findViewById(R.id.lin_close));
        assertEquals(View.GONE, home.re_banner.getVisibility());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void currentChargeCardRefreshesEveryMinuteAndOpensTheCharge() throws Exception {
        String token = login();
        // The TestScheduler is installed before openHome, so the per-minute refresh fires only
        // when the test advances the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HomeFragmentV4 home = openHome();
        assertEquals(View.GONE, home.re_charge.getVisibility());

        BackendServer.credit(USER, 50);
        // A charge is started on gun g10111 with val=20 straight through the backend, after
        // crediting 50, and the orderId is kept for the intent check.
        String orderId = JsonParser.parseString(post("wechatApi/mainStationStartingCharging", token, "gunId=g10111&val=20"))
                .getAsJsonObject().get("orderId").getAsString();
        // Advancing the clock by 60 s lets one refresh run; the card must then show with the
        // status 启动中.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertTrue(AppTestSupport.waitFor(() -> home.re_charge.getVisibility() == View.VISIBLE));
        assertEquals("启动中", home.btn_status.getText().toString());

        AppTestSupport.tap(home.re_charge);
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(RechargeDetailActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("ID"));
        // The intent for this order carries the order's id and no isFinish extra.
        assertFalse(next.hasExtra("isFinish"));
    }

    @Test
    @Config(qualifiers = PHONE)
    public void filterPopupAndLabelChipsChangeTheList() {
        HomeFragmentV4 home = openHome();
        assertEquals(15, rows(home).size());
        // Tapping tv_3, tv_6 and tv_11 in the popup must narrow the list to row 103 and the map to
        // one marker.
        AppTestSupport.tap(home.lin_choose);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppTestSupport.tap(popup.getContentView().findViewById(R.id.tv_3));
        AppTestSupport.tap(popup.getContentView().findViewById(R.id.tv_6));
        AppTestSupport.tap(popup.getContentView().findViewById(R.id.tv_11));
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 1));
        assertEquals("103", rows(home).get(0).getId());
        assertEquals(1, home.mapView.getMap().getMapScreenMarkers().size());
        // reopened, the popup shows the chosen speed in the speed group and no fee type
        AppTestSupport.tap(home.lin_choose);
        ChoosePopuWindow again = (ChoosePopuWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The reopened popup reports getchspeed "2" and an empty fee type.
        assertEquals("2", again.getchspeed());
        assertEquals("", again.getChfeeType());
        again.dismiss();

        // label "3" (tv_label1): no slow station carries it, so the list empties with a toast
        AppTestSupport.tap(home.tv_label1);
        assertTrue(AppTestSupport.waitFor(() -> rows(home).isEmpty()));
        assertEquals(activity.getString(R.string.no_data_available), ShadowToast.getTextOfLatestToast());
        // A second tap on tv_label1 turns the label off, and the single row comes back.
        AppTestSupport.tap(home.tv_label1);
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 1));
    }

    @Test
    public void cityChooserChangesTheArea() {
        HomeFragmentV4 home = openHome();
        // Clicking the city text must start CityChooseActivity; its province list from the backend
        // has 2 entries.
        home.tv_site_city.performClick();
        Intent chooser = AppTestSupport.nextStarted(activity);
        assertEquals(CityChooseActivity.class.getName(), chooser.getComponent().getClassName());

        CityChooseActivity city = Robolectric.buildActivity(CityChooseActivity.class, chooser).setup().get();
        RecyclerView provinces = city.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() == 2));
        // second province (上海) → its only city
        RecyclerView cities = row(provinces, 1).findViewById(R.id.re_city);
        // Picking the only city of the second province finishes the chooser with citycode 310100.
        row(cities, 0).performClick();
        assertTrue(city.isFinishing());
        Intent result = shadowOf(city).getResultIntent();
        assertEquals("310100", result.getStringExtra("citycode"));

        // The result is fed back to MainActivity for the same chooser intent; the list must narrow
        // to row 201 and the city text to 上海市.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, result);
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 1));
        assertEquals("201", rows(home).get(0).getId());
        assertEquals("上海市", home.tv_site_city.getText().toString());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void searchBoxOpensSiteSearchWithThePosition() {
        HomeFragmentV4 home = openHome();
        assertEquals(15, rows(home).size());
        AppTestSupport.tap(home.getView().findViewById(R.id.edt_vsearch));
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(SiteSearchActivity.class.getName(), next.getComponent().getClassName());
        // The search intent must carry lat and lon even when no position fix was simulated.
        assertTrue(next.hasExtra("lat"));
        assertTrue(next.hasExtra("lon"));
    }

    @Test
    public void navigateWithoutMapAppSaysNotInstalled() {
        login();
        HomeFragmentV4 home = openHome();
        // With no map app installed, tapping navigation only shows the toast App未安装.
        row(home.rv, 0).findViewById(R.id.tv_navigation).performClick();
        assertEquals("App未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigateHandsTheStationToTheChosenMapApp() {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // With com.autonavi.minimap installed, the choice list must hold exactly one entry besides
        // its headers and footers.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        login();
        HomeFragmentV4 home = openHome();
        row(home.rv, 0).findViewById(R.id.tv_navigation).performClick();
        ListView choices = find(activity.getWindow().getDecorView(), ListView.class);
        assertNotNull(choices);
        // performItemClick positions count header views, so the first real entry sits at the
        // header count.
        int first = choices.getHeaderViewsCount();
        assertEquals(1, choices.getCount() - first - choices.getFooterViewsCount());
        choices.performItemClick(choices.getAdapter().getView(first, null, choices), first, 0);
        Intent map = AppTestSupport.nextStarted(activity);
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString().startsWith("amapuri://route/plan/"));
        assertTrue(map.getDataString().contains("dname=" + android.net.Uri.encode(rows(home).get(0).getTitle())));
    }

    @Test
    public void newerVersionOffersUpdateAndRefusesAForeignPackage() {
        // The published release carries bytes that are not the app's package. Storage permissions
        // are granted before openHome, so the download goes ahead once the explanation is
        // confirmed.
        BackendServer.publishRelease("4.1.0", "修复若干问题", "not the app's package".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        openHome();
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btn_sure).performClick();
        // storage explanation first, then the download against the stand-in
        Dialog storage = ShadowDialog.getLatestDialog();
        storage.findViewById(R.id.btn_sure).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast())));
        // After 更新失败, no activity may be started, so nothing is handed to the installer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Publishes 4.0.4 with no bytes; this runs only when every assertion above has passed.
        BackendServer.publishRelease("4.0.4", "当前已是最新版本", new byte[0]);
    }

    // ---- helpers ----

    /** From the splash (consent given, guide seen, location explained and allowed) to the home tab with its list. */
    private HomeFragmentV4 openHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The three preferences and the location permissions are set before the splash is built,
        // so its setup finds them already in place.
        PreferencesUtils.putBoolean(app, "APPSECRET", true);
        PreferencesUtils.putBoolean(app, "first", true);
        PreferencesUtils.putBoolean(app, "ssp", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WelecomeActivity splash = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        // The splash must start MainActivity, and its intent is reused to build MainActivity.
        Intent main = AppTestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.fl_containers);
        // The fragment in fl_containers holds the tabs; the home tab is its child fragment tagged
        // tab_home.
        HomeFragmentV4 home = (HomeFragmentV4) tabs.getChildFragmentManager().findFragmentByTag("tab_home");
        assertTrue(AppTestSupport.waitFor(() -> !rows(home).isEmpty()));
        return home;
    }

    /** Android's GPS provider on and the geocoder's answer set; running the result gives the position as a fix. */
    private static Runnable gpsFix(double lat, double lng, String city, String postalCode) {
        Application app = RuntimeEnvironment.getApplication();
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setPostalCode(postalCode);
        // The geocoder from AMapLocationClient.geocoder answers with this single Address, whose
        // locality is the city and whose postal code is the area code.
        shadowOf(AMapLocationClient.geocoder(app)).setFromLocation(java.util.Collections.singletonList(address));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Delivery is deferred into the Runnable so a test chooses when the fix arrives relative
        // to the first list.
        return () -> shadowOf(locations).simulateLocation(here);
    }

    @SuppressWarnings("unchecked")
    private static List<HomeChargeData> rows(HomeFragmentV4 home) {
        // Returns a copy of the adapter data on home.rv; each waitFor condition calls it again to
        // see the current rows.
        return new ArrayList<>(((BaseQuickAdapter<HomeChargeData, ?>) home.rv.getAdapter()).getData());
    }

    private static List<String> ids(HomeFragmentV4 home) {
        List<String> ids = new ArrayList<>();
        for (HomeChargeData row : rows(home)) {
            ids.add(row.getId());
        }
        return ids;
    }

    private static View row(RecyclerView rv, int position) {
        // The list is measured and laid out at exactly 1080×4000 so view holders exist. A position
        // outside the laid-out range gives a null holder and fails on itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type that is shown; hidden views
        // are passed over, and null comes back when none match.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in through the stand-in and stores what the app's password login stores; returns the token. */
    private static String login() {
        try {
            // The form is not URL-encoded; USER and the password contain only characters that need
            // no encoding.
            JsonObject res = JsonParser.parseString(post("wechatApi/loginApp", null, "username=" + USER + "&password=abc12345"))
                    .getAsJsonObject();
            Application app = RuntimeEnvironment.getApplication();
            // Stores the returned id, the phone number and the token under USERID, TEL and TOKEN.
            PreferencesUtils.putString(app, "USERID", res.get("id").getAsString());
            PreferencesUtils.putString(app, "TEL", USER);
            PreferencesUtils.putString(app, "TOKEN", res.get("token").getAsString());
            return res.get("token").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String post(String path, String token, String form) throws Exception {
        // Posts the form to URLS.BASE_URL + path as UTF-8 and adds a token header only when one is
        // given. The whole body is read back as UTF-8, and an HTTP error status makes
        // getInputStream throw.
        HttpURLConnection c = (HttpURLConnection) new URL(URLS.BASE_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }
}
