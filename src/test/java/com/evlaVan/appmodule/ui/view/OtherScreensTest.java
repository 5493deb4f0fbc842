/*
 * Drives several app screens under Robolectric and checks their views and the Intents they start,
 * with each screen built from the extras its callers would put in the Intent and served by the
 * backend that AppTestSupport runs for the whole class. The backend starts once before any test
 * and stops after the last one. Each test begins with InitSdk.init and a WalletTest login and ends
 * with AppTestSupport.settle. Tests wait for replies with AppTestSupport.waitFor and drive views
 * through AppTestSupport taps and drags. The texts helper flattens a view tree's text so an
 * assertion can look for a string anywhere inside a list or pager.
 */
package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.ui.ImageGallyActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.widget.flowlayout.TagFlowLayout;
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
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Screens only other versions (or nothing) open, started with the extras their callers pass, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before the first test of the class, and stopBackend pairs with it after the
        // last, so every test here talks to the same backend.
        AppTestSupport.startBackend();
    }

    @After
    public void settle() {
        // JUnit runs this after every test, whether it passed or failed.
        AppTestSupport.settle();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    /** What the app's start (InitSdk) and password login leave behind. */
    @Before
    public void startAndLogIn() {
        InitSdk.init();
        WalletTest.login();
    }

    /** On the phone screen, by taps: a hot tag, a keyword hit, then 清空 clears the chat. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void faqChatFindsKeywordAndAddsAnswer() {
        // setup() takes the activity through create, start, resume and visible, so the layout
        // exists before the findViewById calls.
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        TagFlowLayout hot = activity.findViewById(R.id.tag_hot);
        RecyclerView chat = activity.findViewById(R.id.re_cus);
        // The hot tags come from a backend reply, so the first tag can only be tapped once at
        // least one child exists.
        assertTrue(AppTestSupport.waitFor(() -> hot.getChildCount() > 0));

        AppTestSupport.tap(hot.getChildAt(0));
        // The result of this wait is not asserted; the text check on the next line is what fails
        // if the answer row never arrived.
        AppTestSupport.waitFor(() -> chat.getChildCount() == 2);
        assertTrue(texts(chat).contains("进入电站详情"));

        EditText search = activity.findViewById(R.id.edt_search);
        AppTestSupport.tap(search);
        // Setting the text is enough to show the lin1 panel and fill re_dialog, which must hold
        // exactly one hit for this keyword.
        search.setText("退款");
        RecyclerView hits = activity.findViewById(R.id.re_dialog);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin1).getVisibility());
        assertEquals(1, hits.getAdapter().getItemCount());
        AppTestSupport.waitFor(() -> hits.getChildCount() > 0);
        // Choosing the hit adds two more chat rows (2 becomes 4) and hides lin1 again.
        AppTestSupport.tap(hits.getChildAt(0));
        AppTestSupport.waitFor(() -> chat.getChildCount() == 4);
        assertEquals(4, chat.getAdapter().getItemCount());
        assertTrue(texts(chat).contains("在我的钱包中点击退款"));
        assertEquals(View.GONE, activity.findViewById(R.id.lin1).getVisibility());

        View clean = activity.findViewById(R.id.lin_clean);
        // texts appends a newline per TextView, so "清空\n" means lin_clean holds exactly one
        // TextView, reading 清空.
        assertEquals("清空\n", texts(clean));
        AppTestSupport.tap(clean);
        // Asserted without any wait, so clearing has to empty the adapter within the tap itself.
        assertEquals(0, chat.getAdapter().getItemCount());
    }

    /** 16 news: a finger's drag to the end of the list brings the 16th whole below the first 15, none repeated; a tap opens its page. */
    @Test
    public void promotionsListPagesAtItsEndAndARowOpensItsPage() {
        Bundle extras = new Bundle();
        // The Constant.KEY extra is the value the caller passes to choose this list.
        extras.putString(Constant.KEY, "优惠活动");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent(NewsActivity.class, extras)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The first page holds exactly 15 rows, and paging is only tried after they are all
        // present.
        assertTrue(AppTestSupport.waitFor(() -> WalletTest.rows(list) == 15));
        // Drags up 300 px at most ten times and stops once a 16th row exists and the row at index
        // 15 is whole on screen; if that never happens, the assertion after the loop fails instead
        // of the loop running on.
        for (int i = 0; i < 10 && !(WalletTest.rows(list) == 16 && WalletTest.wholeOnScreen(list, 15)); i++) {
            AppTestSupport.drag(list, -300);
            // the next page's reply comes over the network, in real time
            AppTestSupport.settle();
        }
        assertTrue(WalletTest.wholeOnScreen(list, 15));
        // A set of titles catches a repeated page: 16 rows with 16 distinct titles means no row
        // came twice.
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (Object news : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((com.evlaVan.appmodule.ui.bean.NewsData) news).getTitle());
        }
        assertEquals(16, titles.size());
        assertEquals(16, WalletTest.rows(list));

        // Adapter position 15 is the 16th row, the one the second page brought.
        AppTestSupport.tap(list.findViewHolderForAdapterPosition(15).itemView);
        Intent page = AppTestSupport.nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebData data = page.getExtras().getParcelable(Constant.DATA);
        // The WebViewActivity's WebData must point at an address under URLS.BASE_URL.
        assertTrue(data.getUrl().startsWith(URLS.BASE_URL));
    }

    @Test
    public void mapShowsStationMarkersAndOpensDetail() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        // The location is handed straight to the activity's listener method, so the station query
        // runs without a real location service.
        activity.onLocationChanged(fix);
        AMap map = activity.mapView.getMap();
        // The wait requires at least two markers on the map's screen.
        assertTrue(AppTestSupport.waitFor(() -> map.getMapScreenMarkers().size() > 1));

        // clickMarker runs the map's marker click handling for the first marker, which must start
        // station detail with an id extra.
        map.clickMarker(map.getMapScreenMarkers().get(0));
        Intent detail = AppTestSupport.nextStarted(activity);
        assertEquals(SiteDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra(Constant.ID));
    }

    @Test
    public void finishedOrderSummaryFromHomeCard() {
        // The order id is used both as the ID extra and as text expected inside the pager.
        String orderId = WalletTest.finishedOrder();
        Bundle extras = new Bundle();
        extras.putString("ID", orderId);
        // Unlike completeClosesTheChargeSummary, which passes only ID, this start also sets
        // isFinish and curYear, and it expects btn_complete to be GONE.
        extras.putBoolean("isFinish", true);
        extras.putString("curYear", "");
        RechargeDetailFinishActivity activity = Robolectric.buildActivity(RechargeDetailFinishActivity.class,
                intent(RechargeDetailFinishActivity.class, extras)).setup().get();
        TextView status = activity.findViewById(R.id.tv_chargestatus);
        // The status text is filled from the order reply, so once it is non-empty the checks below
        // run without waiting.
        assertTrue(AppTestSupport.waitFor(() -> status.getText().length() > 0));
        assertEquals("充电详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_complete).getVisibility());
        ViewPager pages = activity.findViewById(R.id.viewPager2);
        assertTrue(texts(pages).contains(orderId));
        assertTrue(texts(pages).contains("西湖文化广场充电站"));
        // The first pager page's list holds four rows for this order.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.re_viewpager_one)).getAdapter().getItemCount());
    }

    @Test
    public void completeClosesTheChargeSummary() {
        Bundle extras = new Bundle();
        extras.putString("ID", WalletTest.finishedOrder());
        RechargeDetailFinishActivity activity = Robolectric.buildActivity(RechargeDetailFinishActivity.class,
                intent(RechargeDetailFinishActivity.class, extras)).setup().get();
        // Here btn_complete is tapped; the summary must finish itself and start MainActivity.
        AppTestSupport.tap(activity.findViewById(R.id.btn_complete));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void galleryShowsPicturesFromIndex() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(URLS.BASE_URL + "img/banner/1.png");
        paths.add(URLS.BASE_URL + "img/banner/2.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGallyActivity.class);
        intent.putStringArrayListExtra(Constant.DATA, paths);
        // Index 1 selects the second of the two addresses, so the pager has to open on page 1.
        intent.putExtra(Constant.ID, 1);
        ImageGallyActivity activity = Robolectric.buildActivity(ImageGallyActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(com.android.library.R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        ImageView photo = pager.getChildAt(1).findViewById(com.android.library.R.id.photo);
        // Waits until a picture has been loaded into the photo view of the pager's second child.
        assertTrue(AppTestSupport.waitFor(() -> photo.getDrawable() != null));
    }

    @Test
    public void wechatWebPageLoadsItsUrl() {
        WebData data = new WebData("活动", URLS.BASE_URL + "img/banner/2.png");
        // The header flag is turned off, and the test expects re_comon_bar to be GONE below.
        data.setHeader(false);
        Bundle extras = new Bundle();
        extras.putParcelable(Constant.DATA, data);
        WXWebViewActivity activity = Robolectric.buildActivity(WXWebViewActivity.class, intent(WXWebViewActivity.class, extras))
                .setup().get();
        // The WebView shadow records the argument of loadUrl, so the check needs no network.
        assertEquals(data.getUrl(), shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.re_comon_bar).getVisibility());
    }

    @Test
    public void updatePwdScreenShowsItsLayout() {
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // The content frame holding a single child means the screen's layout was inflated and the
        // screen did not finish.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void imageInfoFromFindTabAndOldHome() {
        // Started with no extras, the screen shows 特价 as its title and has a picture set.
        ImageInfoActivity find = Robolectric.buildActivity(ImageInfoActivity.class).setup().get();
        assertEquals("特价", ((TextView) find.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageView) find.findViewById(R.id.iv_info)).getDrawable());

        Bundle extras = new Bundle();
        // With a Constant.KEY extra, the title shows that extra's value instead.
        extras.putString(Constant.KEY, "特惠商场");
        ImageInfoActivity home = Robolectric.buildActivity(ImageInfoActivity.class, intent(ImageInfoActivity.class, extras))
                .setup().get();
        assertEquals("特惠商场", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }

    private static Intent intent(Class<? extends Activity> cls, Bundle extras) {
        // Builds an explicit Intent for cls against the Robolectric application and copies the
        // extras into it.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras);
    }

    /**
     * Depth-first walk: each TextView, including subclasses such as EditText, yields its text plus
     * "\n" and is not descended into; a ViewGroup yields its children's texts in child order; any
     * other view yields "". For example, a layout with TextViews "a" and "b" gives "a\nb\n".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString() + "\n";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }
}
