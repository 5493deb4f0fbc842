/*
 * Draws a divider under list rows. getItemOffsets leaves size pixels of space below each row, and
 * onDraw paints a rectangle of that height into the gap across the list's padded width. Both ask
 * isLast, so the row at the adapter's last position gets neither space nor line. The Builder
 * collects the colour and height, and build hands them to the private constructor, which is the
 * only way to make one.
 */
package com.android.library.base.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour and height below every row of a vertical list except the last.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A child that is being removed has no adapter position (-1); with an empty adapter, -1
        // equals getItemCount() - 1, so such a child counts as last.
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts right under the child's bottom margin and adds translationY, so it
            // moves with rows during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * These defaults apply when color or sizeResId is not called; size is in pixels.
         */
        private int color = 0xFFE0E0E0;
        private int size = 2;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public Builder sizeResId(int sizeId) {
            // Converts the dimension resource to whole pixels.
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
