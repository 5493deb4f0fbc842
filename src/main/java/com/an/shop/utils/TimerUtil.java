/*
 * timeStart cancels any previous Timer and schedules a fresh repeating task using the stored delay
 * and period in ms. timeStop cancels it. The listener runs on the Timer's background thread, not
 * the main thread.
 */
package com.an.shop.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls the listener after delay ms and then every period ms, on a timer thread.
 */
public class TimerUtil {

    private final int delay;
    private final int period;
    private final OnTimerChangeListener listener;
    private Timer timer;

    public TimerUtil(int delay, int period, OnTimerChangeListener listener) {
        this.delay = delay;
        this.period = period;
        this.listener = listener;
    }

    public void timeStart() {
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled Timer cannot be scheduled again, so a new one is built on every start.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.doChange();
                }
            }
        }, delay, period);
    }

    public void timeStop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface OnTimerChangeListener {
        void doChange();
    }
}
