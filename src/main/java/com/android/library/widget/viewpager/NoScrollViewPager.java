/*
 * ViewPager whose swipe paging depends on one flag. While the flag is false, touches are neither
 * intercepted from children nor turned into page drags. setScroll can flip the flag at any time.
 */
package com.android.library.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so swiping stays off until setScroll(true) is called.
     */
    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (isScroll) {
            return super.onInterceptTouchEvent(arg0);
        } else {
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        }
        // While disabled the event is consumed, so the drag is swallowed here rather than passed
        // up to the parent.
        return true;
    }

    /**
     * 不允许滚动 （传递false）
     */
    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }


}
