/*
 * Tests the station search screen through three paths: a keyword sent with the keyboard search
 * action, a tap on a stored history tag, and an empty or unknown keyword. Each path is checked
 * through the adapter's HomeChargeData, the HISTORY preference, the toasts and the Intent that a
 * result row starts. open builds the screen with lat and lon of 0 and returns it once waitFor has
 * run. type sets the text and fires IME_ACTION_SEARCH, and data reads the list straight from the
 * BaseQuickAdapter.
 */
package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.util.PreferencesUtils;
import com.android.library.widget.flowlayout.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.raldetix.cloudcharge.AppTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** SiteSearchActivity as the home tab's search box starts it (extras lat/lon; no fix here, so 0). */
@RunWith(RobolectricTestRunner.class)
public class SiteSearchTest {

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
    public void searchByNameListsMatchesAndOpensTheStation() {
        // A non-empty USERID is stored first; with an empty one, StationDetailTest's logged-out
        // search leads a row to LoginActivity instead.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USERID", "u1");
        SiteSearchActivity search = open();
        type(search, "钱江");
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> data(rv).size() == 1));
        assertEquals("102", data(rv).get(0).getId());
        assertEquals(View.VISIBLE, search.findViewById(R.id.con_history2).getVisibility());
        // Each searched keyword is kept followed by a comma, so one search leaves "钱江,".
        assertEquals("钱江,", PreferencesUtils.getString(search, "HISTORY"));

        // An exact measure and layout at 1080 by 2000 px makes the RecyclerView bind its rows;
        // without that layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SiteDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("ID"));
    }

    @Test
    public void historyTagSearchesAgain() {
        // Two comma-ended keywords give two tags; the tag at index 1 must search for the station
        // with id 103.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "HISTORY", "上海,湖滨,");
        SiteSearchActivity search = open();
        TagFlowLayout tags = search.findViewById(R.id.tag_history);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(1).performClick();
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> data(rv).size() == 1));
        assertEquals("103", data(rv).get(0).getId());
    }

    @Test
    public void emptyKeywordAsksForOneAndUnknownNameFindsNothing() {
        SiteSearchActivity search = open();
        type(search, "");
        // The empty keyword is refused at once, so its toast is checked without waiting.
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        type(search, "不存在的站");
        // An unknown name gets its toast only after the backend replies, and the list stays empty.
        assertTrue(AppTestSupport.waitFor(() -> "无更多相关站点".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(data(search.findViewById(R.id.recyclerview)).isEmpty());
    }

    private static SiteSearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteSearchActivity.class);
        intent.putExtra("lat", 0d);
        intent.putExtra("lon", 0d);
        SiteSearchActivity search = Robolectric.buildActivity(SiteSearchActivity.class, intent).setup().get();
        // The condition is always true and the result is ignored; the call is made only for what
        // waitFor does before its first check.
        AppTestSupport.waitFor(() -> true);
        return search;
    }

    private static void type(SiteSearchActivity search, String text) {
        EditText edit = search.findViewById(R.id.edt_home_search);
        edit.setText(text);
        // Sends the search action the way the keyboard's search key does, which reaches the
        // screen's editor-action listener.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @SuppressWarnings("unchecked")
    private static List<HomeChargeData> data(RecyclerView rv) {
        // The unchecked cast assumes the list's adapter is a BaseQuickAdapter over HomeChargeData.
        return ((BaseQuickAdapter<HomeChargeData, ?>) rv.getAdapter()).getData();
    }
}
