/*
 * ViewPager whose height follows the page at the current index and which claims horizontal drags
 * from its parent. onMeasure does the normal measuring, re-measures that child with the pager's
 * own specs, and then measureHeight chooses the height from the spec mode. dispatchTouchEvent
 * compares raw movement between one event and the next to decide whether the parent may intercept
 * the gesture.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 测量当前显示的Item的高度，以设定ViewPager的高度（解决ViewPager 适应子View高度的问题，ViewPager默认是高度是最高子View高度）
 * （这里AutoHeightViewPager获得宽度参数为父布局的宽度，而高度参数为子布局的高度）
 * 另，setMeasuredDimension 大于 父布局的高度会消失，所以要求 固定父布局高度 或者 以测量的高度为标准
 */

public class AutoHeightViewPager extends ViewPager {

    private float xDistance, yDistance, xLast, yLast;

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View contentView = getChildAt(getCurrentItem());

        if (contentView != null) {
            // The child is measured with the pager's own specs, so under AT_MOST it reports its
            // content height within that limit.
            contentView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, contentView));
    }

    private int measureHeight(int measureSpec, View view) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // An EXACTLY spec wins as given. Under AT_MOST 800, a child measuring 1200 gives 800.
        // Under UNSPECIFIED the child height is used as is, and a missing child gives 0.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = view == null ? 0 : view.getMeasuredHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 测量View，这里测量的是针对所有View
     */
    public void measeureView(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        //此时View宽高(即measure保存的)还没赋值，要用getMeasureWidth才可获取，
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
    }

    /**
     * Raw screen coordinates of the previous event. They are updated on every DOWN and MOVE, so
     * each MOVE is judged by its latest step and not by the whole gesture.
     */
    float lastX, lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocking interception at the start of a gesture makes sure the pager receives
                // the moves that follow.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int tempX = 0;
                tempX += Math.abs(x - lastX);
                int tempY = 0;
                tempY += Math.abs(y - lastY);
                // Ties go to the pager. For example, a step of 5 right and 5 down keeps the parent
                // blocked, while 3 right and 8 down lets the parent take over, for instance for a
                // vertical scroll.
                if (tempX >= tempY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastX = x;
                lastY = y;

                break;
            default:
                break;
        }
        // The event is always handed on to the normal ViewPager dispatch, whatever was decided
        // above.
        return super.dispatchTouchEvent(ev);
    }

}
