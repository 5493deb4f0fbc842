package com.raldetix.cloudcharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evlaVan.appmodule.ui.utils.URLS;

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

    /** The next activity that the given one starts, waiting for it; null if none. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
