/*
 * Popup window showing a vertical list of PopListItem rows, configured through the nested Builder.
 * The Builder collects items from a list or a string-array resource, plus an optional custom
 * adapter and a gravity. build passes the Builder to the private constructor, which finds the
 * RecyclerView, adds a divider, installs the adapter and applies the gravity. Taps on rows of the
 * default adapter go to the listener set with setOnListPopupItemClickListener. No show or dismiss
 * animation is supplied.
 */
package com.android.library.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.R;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.popup.adapter.ListPopupAdapter;
import com.android.library.popup.data.PopListItem;
import com.android.library.widget.XRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ListPopup extends BasePopupWindow {
    private XRecyclerView mRecyclerView;

    private ListPopup(Context context) {
        super(context);
    }

    private ListPopup(Context context, Builder builder) {
        this(context);
        // Looks up the RecyclerView in the content view that onCreateContentView creates from
        // popup_list.
        mRecyclerView = findViewById(R.id.recyclerview);

        dipToPx(15);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.color_cccccc)
                .sizeResId(R.dimen.divider)
                .build());
        setAdapter(context, builder);
        setPopupGravity(builder.getGravity());
        setClipChildren(false);
    }

    private void setAdapter(Context context, Builder builder) {
        // With no items, no layout manager or adapter is installed and the list stays empty.
        if (builder.getItemEventList() == null || builder.getItemEventList().size() == 0) {
            return;
        }
        // A caller-supplied adapter receives the items but gets no click listener from this class,
        // so the popup listener only fires with the default adapter.
        if (builder.getAdapter() != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setAdapter(builder.getAdapter());
            builder.getAdapter().setNewData(builder.getItemEventList());
            return;
        }
        ListPopupAdapter adapter = new ListPopupAdapter(R.layout.popup_list_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(builder.getItemEventList());
        // The listener is read at click time, so it may be set after build; items whose isCanClick
        // is false are ignored.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (mOnListPopupItemClickListener != null) {
                PopListItem item = (PopListItem) baseQuickAdapter.getItem(i);
                if (!item.isCanClick()) return;
                mOnListPopupItemClickListener.onItemClick(item, i);
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_list);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return null;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return null;
    }


    public static class Builder {
        private List<PopListItem> mItemEventList;
        private Activity mContext;
        private BaseQuickAdapter adapter;
        private int gravity;//显示的位置


        public Builder(Activity context) {
            this.mItemEventList = new ArrayList<>();
            // Default placement is bottom and horizontally centred; setGravity must be called
            // before build, because the constructor reads the gravity once.
            this.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            this.mContext = context;
        }

        /**
         * Copies the given elements into the builder's own list, replacing earlier data; a null
         * list makes addAll throw NullPointerException.
         */
        public Builder Data(List<PopListItem> spinnerList) {
            mItemEventList.clear();
            mItemEventList.addAll(spinnerList);
            return this;
        }

        /**
         * Each string becomes a PopListItem with its array index. For example, an array of "A",
         * "B" gives items (0, "A") and (1, "B"); earlier data is replaced.
         */
        public Builder Data(int arrayRes) {
            List<String> str = Arrays.asList(mContext.getResources().getStringArray(arrayRes));

            mItemEventList.clear();
            int i = 0;
            for (String s : str) {
                mItemEventList.add(new PopListItem(i, s));
                i++;
            }
            return this;
        }

        public Builder Adapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public List<PopListItem> getItemEventList() {
            return mItemEventList;
        }

        public BaseQuickAdapter getAdapter() {
            return adapter;
        }

        public ListPopup build() {
            // Each call creates a new popup from the builder's current state.
            return new ListPopup(mContext, this);
        }

        public int getGravity() {
            return gravity;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }
    }


    private OnListPopupItemClickListener mOnListPopupItemClickListener;

    public OnListPopupItemClickListener getOnListPopupItemClickListener() {
        return mOnListPopupItemClickListener;
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener listener) {
        this.mOnListPopupItemClickListener = listener;
    }

    public interface OnListPopupItemClickListener {
        void onItemClick(PopListItem item, int pos);
    }
}
