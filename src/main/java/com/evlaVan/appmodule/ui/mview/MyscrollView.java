/*
 * A ScrollView that takes over a gesture from its children once the finger moves vertically
 * farther than the system touch slop. The distance is measured from where the finger went down, in
 * screen coordinates, and all other decisions stay with ScrollView.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyscrollView extends ScrollView{

        /**
         * The slop is in pixels, scaled for this context's screen density and read once at
         * construction.
         */
        private int mTouchSlop;

        private int downX;

        private int downY;

        public MyscrollView(Context context) {
            this(context, null);
        }

        public MyscrollView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MyscrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            ViewConfiguration mViewConfiguration = ViewConfiguration.get(context);

            mTouchSlop = mViewConfiguration.getScaledTouchSlop();
        }

        public MyscrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);

            ViewConfiguration mViewConfiguration = ViewConfiguration.get(context);

            mTouchSlop = mViewConfiguration.getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    // Raw positions are relative to the screen, so they stay comparable across the
                    // gesture while this view's content scrolls.
                    downX = (int) ev.getRawX();

                    downY = (int) ev.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:

                    int moveY = (int) ev.getRawY();

                    // Intercept vertical drags beyond the touch slop
                    if (Math.abs(moveY - downY) > mTouchSlop) {

                        // Once this returns true, the child gets ACTION_CANCEL and the rest of the
                        // gesture goes to this view's onTouchEvent.
                        return true;
                    }

            }

            return super.onInterceptTouchEvent(ev);
        }

    }
