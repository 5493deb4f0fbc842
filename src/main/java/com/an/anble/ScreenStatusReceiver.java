/*
 * Detects a screen-off followed by a screen-on: an off broadcast arms count, and the next on
 * broadcast sets the static SCREEN to false and disarms it. An on broadcast with no off before it
 * changes nothing.
 */
package com.an.anble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStatusReceiver extends BroadcastReceiver {

    String SCREEN_ON = "android.intent.action.SCREEN_ON";
    String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    private int count = 0;

    public static boolean SCREEN = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SCREEN_ON.equals(intent.getAction())) {
            if(count == 1){
                SCREEN = false;
                count = 0;
            }
        } else if (SCREEN_OFF.equals(intent.getAction())) {
            count = 1;
        }
    }
}
