/*
 * Tests the station detail screen against the backend. Each test logs in through ApiService and
 * stores USERID, TOKEN and nickname, opens SiteDetailNewActivity for a station id, and waits until
 * the name shows. It then checks the station fields, gun rows and buttons, comments, favourites,
 * navigation, web links and the Intents that taps start. The all helper finds every view with an
 * id across the window, so views repeated in list rows can be reached by index. Changes such as a
 * new comment or a favourite are checked by opening a second instance of the screen for the same
 * station.
 */
package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.library.constant.Constant;
import com.android.library.entity.LoginResult;
import com.android.library.entity.WebData;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.SiteCommentItem;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.utils.MapUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.raldetix.cloudcharge.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {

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

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the backend and stores what AccountModule's login stores. */
    private static void login() {
        // blockingFirst waits for the first emission of the login call, so the preferences below
        // are written only after the reply.
        LoginResult r = RetrofitUtils.getInstance().create(ApiService.class).loginApp("13800000001", "abc12345").blockingFirst();
        PreferencesUtils.putString(app(), "USERID", r.getId());
        PreferencesUtils.putString(app(), "TOKEN", r.getToken());
        PreferencesUtils.putString(app(), "nickname", r.getNickName());
    }

    /** Opened as the home list and favourites open it: the station id and the list item. */
    private static SiteDetailNewActivity open(String id) {
        HomeChargeData data = new HomeChargeData();
        data.setId(id);
        // The distance given in the list item is what the screen shows as "1.2km".
        data.setDistance("1.2");
        Bundle b = new Bundle();
        b.putString(Constant.ID, id);
        b.putParcelable(Constant.DATA, data);
        Intent intent = new Intent(app(), SiteDetailNewActivity.class).putExtras(b);
        SiteDetailNewActivity a = Robolectric.buildActivity(SiteDetailNewActivity.class, intent).setup().get();
        // Once the name has text, the detail reply has been applied to the screen.
        assertTrue(AppTestSupport.waitFor(() -> a.tv_detail_name.getText().length() > 0));
        // ButterKnife's click debounce is re-enabled by a main-looper post that a test reset can drop
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        return a;
    }

    private static void collect(View v, int id, List<View> out) {
        // The view itself is checked before its children, depth-first, so matches come out in tree
        // order and index 0 is the first in the layout.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static List<View> all(Activity a, int id) {
        List<View> out = new ArrayList<>();
        // The search starts at the decor view, covering the activity's whole window tree.
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private static List<SiteCommentItem> comments(SiteDetailNewActivity a) {
        // Reads the screen's comment list by reflection from its field named SiteCommentList.
        return ReflectionHelpers.getField(a, "SiteCommentList");
    }

    private static Intent started(Activity a, Class<?> target) {
        // Asserts that a start was recorded and that it targets the given class, then returns its
        // Intent.
        Intent i = AppTestSupport.nextStarted(a);
        assertNotNull(i);
        assertEquals(target.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void showsStationDetailsGunsAndLinks() {
        login();
        SiteDetailNewActivity a = open("101");
        assertEquals("西湖文化广场充电站", a.tv_detail_name.getText().toString());
        assertEquals("杭州市下城区中山北路580号地下停车场", a.tv_detail_location.getText().toString());
        assertEquals("1.2km", a.tv_detail_distance.getText().toString());
        assertEquals("正常运行", a.tv_s.getText().toString());
        // tv_f1/tv_f2 and tv_s1/tv_s2 each pair a free count with a total, for example 空闲2 with
        // 共3.
        assertEquals("空闲2", a.tv_f1.getText().toString());
        assertEquals("共3", a.tv_f2.getText().toString());
        assertEquals("空闲1", a.tv_s1.getText().toString());
        assertEquals("共1", a.tv_s2.getText().toString());
        assertEquals("00:00-24:00", ((TextView) all(a, R.id.tv_opentime).get(0)).getText().toString());
        String tariffs = ((TextView) all(a, R.id.tv_detail_time2).get(0)).getText().toString();
        // The tariff text must mention both 00:00 and 17:00; the text itself is the failure
        // message.
        assertTrue(tariffs, tariffs.contains("00:00") && tariffs.contains("17:00"));
        assertTrue(a.tv_desc.getText().toString().startsWith("电价:"));
        // guns: the terminal list holds one row per gun with its own button
        androidx.recyclerview.widget.RecyclerView pillars = (androidx.recyclerview.widget.RecyclerView) all(a, R.id.re_terminal).get(0);
        // The terminal list holds three pile rows, while the next test counts four tv_command
        // buttons once the page is scrolled.
        assertEquals(3, pillars.getAdapter().getItemCount());
        assertEquals("1号直流桩", ((TextView) all(a, R.id.tvTitle).get(0)).getText().toString());
        assertEquals("60kW", ((TextView) all(a, R.id.tvPower).get(0)).getText().toString());
        List<View> buttons = all(a, R.id.tv_command);
        assertEquals("开始充电", ((TextView) buttons.get(0)).getText().toString());
        assertEquals("开始充电", ((TextView) buttons.get(1)).getText().toString());
        // activity picture of this station
        assertEquals(View.VISIBLE, a.iv_activity.getVisibility());
        // periphery link from mini/stationRelationUrl
        androidx.recyclerview.widget.RecyclerView re = (androidx.recyclerview.widget.RecyclerView) all(a, R.id.re_detail).get(0);
        // The periphery row only opens a page once urlnear has been set from the relation reply,
        // so the tap waits for it.
        assertTrue(AppTestSupport.waitFor(() -> ReflectionHelpers.getField(a, "urlnear") != null));
        re.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebData web = started(a, WebViewActivity.class).getParcelableExtra(Constant.DATA);
        // The periphery address must carry both a keyword and a center parameter.
        assertTrue(web.getUrl(), web.getUrl().contains("periphery?keyword=") && web.getUrl().contains("center="));
        // each request keeps its own query: asked again on the same connection without one, the page leaves no station out
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        assertFalse(fetch(client, URLS.BASE_URL + "periphery?keyword=西湖文化广场充电站").contains("<li>西湖文化广场充电站"));
        assertTrue(fetch(client, URLS.BASE_URL + "periphery").contains("<li>西湖文化广场充电站"));
    }

    private static String fetch(okhttp3.OkHttpClient client, String url) {
        // try-with-resources closes the response, and an IOException becomes an AssertionError so
        // the test fails with its cause.
        try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger drags the page up until the last pile's gun is whole on the screen, then taps its 开始充电. */
    @Test
    public void startChargingOpensChargeScreenForThatGun() {
        login();
        SiteDetailNewActivity a = open("101");
        android.graphics.Rect seen = new android.graphics.Rect();
        // Drags the content up by 150 px at most ten times and stops once there are four
        // tv_command buttons and the fourth is visible over its full height.
        for (int i = 0; i < 10 && !(all(a, R.id.tv_command).size() == 4 && all(a, R.id.tv_command).get(3).getGlobalVisibleRect(seen)
                && seen.height() == all(a, R.id.tv_command).get(3).getHeight()); i++) {
            AppTestSupport.drag(a.findViewById(android.R.id.content), -150);
        }
        TextView gun = (TextView) all(a, R.id.tv_command).get(3);
        assertEquals("开始充电", gun.getText().toString());
        AppTestSupport.tap(gun);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(ChargeMainActivityV3.class.getName(), i.getComponent().getClassName());
        // The gun code is passed as both the ID and the KEY extra, with cId 1.
        assertEquals("g10131", i.getStringExtra(Constant.ID));
        assertEquals("g10131", i.getStringExtra(Constant.KEY));
        assertEquals(1, i.getIntExtra("cId", 0));
    }

    @Test
    public void ownChargingGunOpensChargingScreen() {
        login();
        String user = PreferencesUtils.getString(app(), "USERID");
        // Starting a charge on gun g20111 for this user before opening station 201 makes that
        // gun's button read 查看充电 instead of 开始充电.
        RetrofitUtils.getInstance().create(ApiService.class).charge(user, "g20111", "10", "", 0, 0).blockingFirst();
        SiteDetailNewActivity a = open("201");
        TextView own = (TextView) all(a, R.id.tv_command).get(0);
        assertEquals("查看充电", own.getText().toString());
        own.performClick();
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(RechargeDetailActivityNew.class.getName(), i.getComponent().getClassName());
        assertEquals("订单详情", i.getStringExtra(Constant.KEY));
        // the scan button learns of the running charge and opens it instead of the scanner
        assertTrue(AppTestSupport.waitFor(() -> !"".equals(ReflectionHelpers.getField(a, "orderID"))));
        a.findViewById(R.id.btn_scan).performClick();
        // The scan button has to open the same order as the gun's 查看充电 button.
        assertEquals(i.getStringExtra("ID"), started(a, RechargeDetailActivityNew.class).getStringExtra("ID"));
    }

    @Test
    public void addedCommentIsListedAfterReopening() {
        login();
        SiteDetailNewActivity a = open("102");
        a.edt_comment.setText("车位很好找");
        a.findViewById(R.id.btn_comment).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // The new comment is appended at the end of the screen's list.
        assertEquals("车位很好找", comments(a).get(comments(a).size() - 1).getDetail());
        SiteDetailNewActivity again = open("102");
        // The reopened screen must list exactly one comment for station 102, the one just added.
        assertTrue(AppTestSupport.waitFor(() -> comments(again).size() == 1));
        assertEquals("车位很好找", comments(again).get(0).getDetail());
    }

    @Test
    public void emptyCommentIsRefused() {
        login();
        SiteDetailNewActivity a = open("103");
        a.edt_comment.setText("");
        a.findViewById(R.id.btn_comment).performClick();
        // Waits for any toast; only its text being other than 评论成功 is asserted.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("评论成功", ShadowToast.getTextOfLatestToast());
        SiteDetailNewActivity again = open("103");
        // On reopening, the empty-list view shows and no comment is listed.
        View empty = ReflectionHelpers.getField(again, "iv_empty");
        assertTrue(AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(comments(again).isEmpty());
    }

    @Test
    public void favouriteAddAndRemoveSurviveReopening() {
        login();
        SiteDetailNewActivity a = open("101");
        assertFalse(a.iv_collect.isSelected());
        a.iv_collect.performClick();
        assertTrue(AppTestSupport.waitFor(() -> a.iv_collect.isSelected()));
        SiteDetailNewActivity again = open("101");
        assertTrue(AppTestSupport.waitFor(() -> again.iv_collect.isSelected()));
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The favourites screen must list exactly one station by name once the favourite is set.
        assertTrue(AppTestSupport.waitFor(() -> all(list, R.id.tvName).size() == 1));
        again.iv_collect.performClick();
        assertTrue(AppTestSupport.waitFor(() -> !again.iv_collect.isSelected()));
        // A third instance opened after the removal must show the star unselected.
        assertFalse(open("101").iv_collect.isSelected());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp") // a phone's screen, under the station's activity picture
    public void navigationOpensInstalledMapApp() {
        login();
        SiteDetailNewActivity a = open("101");
        // with the station's activity picture shown, the bottom bar stays whole along the screen's bottom edge
        assertTrue(AppTestSupport.waitFor(() -> a.iv_activity.getHeight() > 0));
        wholeAtBottom(a.findViewById(R.id.bottom_2));
        AppTestSupport.tap(a.findViewById(R.id.lin_daohang));
        // With no map app installed, tapping navigation only shows this toast.
        assertEquals("App未安装", ShadowToast.getTextOfLatestToast());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = MapUtils.PN_GAODE_MAP;
        // Installing a package under that name through the package manager shadow makes
        // MapUtils.isNoMap false.
        shadowOf(app().getPackageManager()).installPackage(gaode);
        assertFalse(MapUtils.isNoMap(a));
        AppTestSupport.tap(a.findViewById(R.id.lin_daohang));
        ListView maps = null;
        // Keeps the last ListView in the window tree, which is taken to be the map chooser the tap
        // just opened.
        for (View v : allOfType(a.getWindow().getDecorView(), new ArrayList<>())) {
            maps = (ListView) v;
        }
        assertNotNull(maps);
        maps.performItemClick(maps.getChildAt(0), 0, 0);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(MapUtils.PN_GAODE_MAP, i.getPackage());
        // The chosen map app gets an Intent aimed at its package, with a route-planning address.
        assertTrue(i.getDataString(), i.getDataString().startsWith("amapuri://route/plan/"));
    }

    /** The view lies whole on the screen's bottom edge, as tall as it asks to be at its width. */
    private static void wholeAtBottom(View v) {
        // Two checks: the view is visible over its full height with its bottom on the root view's
        // bottom edge, and its laid-out height is at least what it asks for at its own width with
        // no height limit.
        int height = v.getHeight();
        android.graphics.Rect seen = new android.graphics.Rect();
        boolean shown = v.getGlobalVisibleRect(seen);
        assertTrue(v + " seen at " + seen, shown && seen.height() == height && seen.bottom == v.getRootView().getHeight());
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int wanted = v.getMeasuredHeight();
        // The manual measure replaces the view's measured size, so a layout is requested and run
        // before the height comparison.
        v.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(v + " is " + height + " px of its " + wanted, height >= wanted);
    }

    private static List<View> allOfType(View v, List<View> out) {
        // Collects every ListView in the tree depth-first, and the same list is returned for
        // chaining.
        if (v instanceof ListView) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                allOfType(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp") // a phone's screen, under the station's activity picture
    public void helpChatAndArrivalGuideOpenWebViews() {
        login();
        SiteDetailNewActivity a = open("101");
        // The activity picture must have a height before the taps, since the bottom bar sits under
        // it on this screen size.
        assertTrue(AppTestSupport.waitFor(() -> a.iv_activity.getHeight() > 0));
        AppTestSupport.tap(a.findViewById(R.id.lin_kefu));
        WebData web = started(a, WebViewActivity.class).getParcelableExtra(Constant.DATA);
        assertEquals("智能客服", web.getTitle());
        AppTestSupport.tap(a.findViewById(R.id.re_detail_guide));
        web = started(a, WebViewActivity.class).getParcelableExtra(Constant.DATA);
        assertTrue(web.getUrl(), web.getUrl().contains("periphery?keyword="));
    }

    @Test
    public void loggedOutSearchResultGoesToLogin() {
        // Empty USERID and TOKEN leave the app logged out.
        PreferencesUtils.putString(app(), "USERID", "");
        PreferencesUtils.putString(app(), "TOKEN", "");
        SiteSearchActivity search = Robolectric.buildActivity(SiteSearchActivity.class).setup().get();
        search.edt_home_search.setText("西湖");
        search.edt_home_search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.waitFor(() -> !all(search, R.id.tvName).isEmpty()));
        View row = all(search, R.id.tvName).get(0);
        // Climbs from the name to the item view that is a direct child of the RecyclerView, since
        // that view takes the row's click.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        started(search, LoginActivity.class);
    }
}
