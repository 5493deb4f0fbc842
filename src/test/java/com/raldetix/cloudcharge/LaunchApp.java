package com.raldetix.cloudcharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaVan.appmodule.ui.view.GuildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way Android does (the manifest's MAIN/LAUNCHER activity) against the backend
 * stand-in, agrees to the consent, follows the screens it opens and prints what each one shows.
 * Run it with: mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppTestSupport.startBackend();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ActivityInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
            Intent intent = new Intent(launcher).setClassName(info.packageName, info.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Activity activity = start(intent);
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                print(info.name.substring(info.name.lastIndexOf('.') + 1) + " dialog", consent.getWindow().getDecorView());
                System.out.println("[launch] tap: agree");
                consent.findViewById(R.id.btn_sure).performClick();
            }
            for (int step = 0; step < 4; step++) {
                Intent next = AppTestSupport.nextStarted(activity);
                if (next == null) {
                    break;
                }
                activity = start(next);
                if (activity instanceof GuildActivity) {
                    System.out.println("[launch] tap: enter");
                    activity.findViewById(R.id.btn_guild_enter).performClick();
                }
            }
            int[] rounds = {0};
            AppTestSupport.waitFor(() -> ++rounds[0] >= 20);
            print(activity.getClass().getSimpleName() + " (after loading)", activity.getWindow().getDecorView());
        } finally {
            AppTestSupport.stopBackend();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[launch] screen " + screen + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof com.youth.banner.Banner) {
            texts.add("[banner: " + ((com.youth.banner.Banner<?, ?>) view).getRealCount() + " pictures]");
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
