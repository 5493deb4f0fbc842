/*
 * Base adapter for single-layout lists: every row inflates mItemLayoutId, and subclasses fill it
 * in convert, which also learns whether the list is scrolling. A scroll listener, added on attach
 * and removed on detach, tracks that flag. When scrolling stops, it rebinds all rows, so convert
 * can leave work out during a scroll and catch up on the rebind.
 */
package com.evlaVan.appmodule.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ReBaseRecyclerAdapter<T> extends RecyclerView.Adapter<ReViewHolder> {

    protected Context cxt;
    /**
     * This is the caller's list itself, not a copy, so changes to it show after a notify call; a
     * null list becomes a new empty list.
     */
    protected List<T> realDatas;
    protected final int mItemLayoutId;
    private boolean isScrolling;
    private OnItemClickListener listener;
    /**
     * Set on attach and passed to the item click listener; if the adapter is attached to several
     * RecyclerViews, it holds the last one.
     */
    private RecyclerView mRecyclerView;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            if (!isScrolling) {
                // Rebinds every row, now with isScrolling false.
                notifyDataSetChanged();
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public ReBaseRecyclerAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.cxt = context;
        this.realDatas = datas == null ? new ArrayList<T>() : datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mScrollListener);
    }

    @NonNull
    @Override
    public ReViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cxt).inflate(mItemLayoutId, parent, false);
        return ReViewHolder.getRecyclerHolder(cxt, view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReViewHolder holder, int position) {
        convert(holder, realDatas.get(position), position, isScrolling);
        // A new click listener is set on each bind. holder.getAdapterPosition() is read at click
        // time, so moves after binding are reflected, and it can be RecyclerView.NO_POSITION while
        // the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(mRecyclerView, v, holder.getAdapterPosition());
                }
            }
        });
    }

    public abstract void convert(ReViewHolder holder, T item, int position, boolean isScrolling);

    @Override
    public int getItemCount() {
        return realDatas == null ? 0 : realDatas.size();
    }

    public T getItem(int position) {
        return realDatas.get(position);
    }

    public List<T> getData() {
        return realDatas;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }
}
