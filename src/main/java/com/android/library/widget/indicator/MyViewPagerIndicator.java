/*
 * Draws a row of dots for a ViewPager2 banner. setViewPager takes the number of real pages and
 * registers a page callback. The callback turns each selected adapter position into a real page
 * index with realPosition before redrawing.
 */
package com.android.library.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * One dot per banner page, centred; the current page's dot is highlighted. A looping banner has
 * one extra page at each end, which map to the last and the first real page.
 */
public class MyViewPagerIndicator extends View {

    private final Paint paintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager2 viewPager;
    private int count;
    private int currentPage;

    private final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentPage = realPosition(position);
            invalidate();
        }
    };

    public MyViewPagerIndicator(Context context) {
        this(context, null);
    }

    public MyViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius is 3 dp and the gap 6 dp; at density 2, that is 6 px and 12 px.
        radius = 3 * density;
        gap = 6 * density;
        paintUnselected.setColor(Color.parseColor("#80ffffff"));
        paintSelected.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager2 view, int count) {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(callback);
        }
        viewPager = view;
        this.count = count;
        if (viewPager != null) {
            viewPager.registerOnPageChangeCallback(callback);
            currentPage = realPosition(viewPager.getCurrentItem());
        }
        requestLayout();
        invalidate();
    }

    private int realPosition(int position) {
        // With no real pages, every position maps to 0, which also avoids a modulo by zero.
        if (count <= 0) {
            return 0;
        }
        RecyclerView.Adapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // An adapter with more items than real pages is treated as looping. Example with count 3
        // and 5 adapter items: position 0 gives (0-1+3)%3 = 2, the last real page; position 1
        // gives 0; position 4 gives 0, the first.
        if (adapter != null && adapter.getItemCount() > count) {
            return (position - 1 + count) % count;
        }
        // Without extra pages the position is used as it is, wrapped into range.
        return position % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space for one dot is reserved even when count is 0.
        int n = Math.max(count, 1);
        int width = (int) (getPaddingLeft() + getPaddingRight() + n * 2 * radius + (n - 1) * gap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page, or none, draws no dots.
        if (count <= 1) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * gap;
        // Adding radius moves from the row's left edge to the centre of the first dot.
        float left = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * (2 * radius + gap), y, radius, i == currentPage ? paintSelected : paintUnselected);
        }
    }
}
