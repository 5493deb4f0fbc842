/*
 * Robolectric tests of the shop app's MainActivity. The first test builds the activity and checks
 * the two tagged fragments: 首页 is shown and 消息 is hidden. It then checks the fixed item counts of
 * the home lists, and that clicking the first paged item starts ShopInfoActivity. Selecting the
 * second bottom tab must swap which fragment is hidden. The second test finds the Timer- thread
 * that setup starts and checks that the thread ends once the screen is destroyed.
 */
package com.an.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.an.shop.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void mainScreenShowsHomeListsAndSwitchesTabsAndOpensShop() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the posted fragment transactions, so both tagged fragments
        // exist and have views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("首页");
        Fragment message = activity.getSupportFragmentManager().findFragmentByTag("消息");
        assertFalse(home.isHidden());
        assertTrue(message.isHidden());

        RecyclerView staggered = home.getView().findViewById(R.id.re_p);
        assertEquals(7, staggered.getAdapter().getItemCount());
        ViewPager pages = home.getView().findViewById(R.id.horizontalScrollView);
        RecyclerView firstPage = (RecyclerView) pages.getChildAt(0);
        // The paged RecyclerView has not been laid out, so it is measured and laid out to 1080×600
        // by hand; without this, getChildAt(0) has no child to click.
        firstPage.measure(0, 0);
        firstPage.layout(0, 0, 1080, 600);
        firstPage.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), next.getComponent().getClassName());

        TabLayout tabs = activity.findViewById(R.id.bottom_tab_layout);
        tabs.getTabAt(1).select();
        // Selecting a tab hides and shows fragments through a transaction, so the looper is idled
        // again before isHidden is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHidden());
        assertFalse(message.isHidden());
        RecyclerView messages = message.getView().findViewById(R.id.recyclerView);
        assertEquals(5, messages.getAdapter().getItemCount());
    }

    @Test
    public void homeCountdownStopsWithTheScreen() throws InterruptedException {
        // Threads that are alive before setup are recorded first. Only a new thread whose name
        // starts with Timer- then counts as the countdown, and any older timer thread is ignored.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> shop = Robolectric.buildActivity(MainActivity.class).setup();
        Thread countdown = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                countdown = thread;
            }
        }
        assertNotNull(countdown);
        shop.pause().stop().destroy();
        // join waits at most 2000 ms, so a thread that keeps running fails on isAlive instead of
        // hanging the test.
        countdown.join(2000);
        assertFalse(countdown.isAlive());
    }
}
