/*
 * Holds the tag data list and a set of positions to show as selected, and creates one view per
 * item on request. The single listener slot is filled by TagFlowLayout.setAdapter. That layout
 * rebuilds all tag views whenever notifyDataChanged runs.
 */
package com.android.library.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout and the positions selected at first.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    /**
     * Kept across rebuilds: every rebuild of the layout checks these positions again.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Replaces the selection with these positions and redraws the layout.
     */
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        // Passing no arguments or null leaves the selection empty.
        if (poses != null) {
            for (int pos : poses) {
                mCheckedPosList.add(pos);
            }
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
