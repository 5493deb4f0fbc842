/*
 * Rebuilds its children from a TagAdapter, wrapping each tag view in a TagView frame that holds
 * the checked state. A tap on the frame first updates the selection, then passes the inner tag
 * view to the OnTagClickListener. mSelectedView tracks checked positions, which equal child
 * indices because every item adds exactly one frame, in order. Every adapter change clears that
 * set and rebuilds all views.
 */
package com.android.library.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. A tap selects the tag (only one at a time; tapping the
 * selected tag clears it) and then calls the OnTagClickListener. Each tag view sits in a checkable
 * frame, so selectors with state_checked and duplicateParentState show the selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registers this layout, so the adapter's notifyDataChanged and setSelectedList both
        // trigger onChanged.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            // The frame takes over the tag view's own layout params, so margins set on the tag
            // view apply between frames in the flow. Params that are not MarginLayoutParams are
            // converted when the frame is added.
            ViewGroup.LayoutParams childLp = tagView.getLayoutParams();
            if (childLp != null) {
                container.setLayoutParams(childLp);
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(lp);
            }
            // The tag view keeps its width and height inside the frame; with no params, both are
            // WRAP_CONTENT.
            tagView.setLayoutParams(new FrameLayout.LayoutParams(
                    childLp != null ? childLp.width : LayoutParams.WRAP_CONTENT,
                    childLp != null ? childLp.height : LayoutParams.WRAP_CONTENT));
            container.addView(tagView);
            addView(container);
            // All pre-checked positions are checked, even several; the next tap on an unchecked
            // tag unchecks them all.
            if (preChecked.contains(i)) {
                container.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            container.setOnClickListener(v -> {
                doSelect((TagView) v, position);
                if (mOnTagClickListener != null) {
                    // The listener gets the adapter's tag view, not the frame, and runs after the
                    // selection has changed.
                    mOnTagClickListener.onTagClick(((TagView) v).getChildAt(0), position, TagFlowLayout.this);
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        // Example: with tag 2 selected, tapping tag 5 unchecks the frame at index 2 and checks 5,
        // leaving {5}; tapping 5 again leaves {}.
        if (child.isChecked()) {
            child.setChecked(false);
            mSelectedView.remove(position);
            return;
        }
        for (Integer selected : mSelectedView) {
            View other = getChildAt(selected);
            if (other instanceof TagView) {
                ((TagView) other).setChecked(false);
            }
        }
        mSelectedView.clear();
        child.setChecked(true);
        mSelectedView.add(position);
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the internal set.
        return new HashSet<>(mSelectedView);
    }

    private static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean isChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is reserved for state_checked, which mergeDrawableStates writes into
            // the array.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // Redraws only on a real change of state.
            if (isChecked != checked) {
                isChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
