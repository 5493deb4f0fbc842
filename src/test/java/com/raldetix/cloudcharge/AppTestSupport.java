package com.raldetix.cloudcharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evlaVan.appmodule.ui.utils.URLS;

import org.junit.Assert;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** Shared by the tests: the backend stand-in on the port of the app's base URL, and waiting on the app's threads. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** A fresh backend stand-in (new state) on the port URLS.BASE_URL names. */
    public static void startBackend() {
        BackendServer.start(URI.create(URLS.BASE_URL).getPort());
    }

    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds, letting network threads answer; false on time-out. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** After a test: replies still on their way land in the test that asked for them, not in the next test's start. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * A finger's tap on the middle of the view as it lies on the screen: the touch goes to the window's root, so it only
     * reaches the view (or the container holding it) when the view has a size and lies inside what handles it.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Assert.assertTrue("not shown, or no size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // a person scrolls it into sight first, where a scrolling container holds it
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        float[] middle = middleInWindow(view);
        float x = middle[0];
        float y = middle[1];
        Rect seen = new Rect();
        Assert.assertTrue("off the screen: " + view, view.getGlobalVisibleRect(seen) && seen.contains((int) x, (int) y));
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        // the click, then the pressed look clearing and its redraw, so none of it is left for the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A finger's drag from the middle of the view, dy pixels down (up when negative), over 160 ms; then lets it settle. */
    public static void drag(View view, float dy) {
        shadowOf(Looper.getMainLooper()).idle();
        float[] middle = middleInWindow(view);
        float x = middle[0];
        float y = middle[1];
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static float[] middleInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** The next activity that the given one starts, waiting for it; null if none. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
