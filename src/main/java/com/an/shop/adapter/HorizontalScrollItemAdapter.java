/*
 * Shows one page's items as grid cells, each inflated from vertical_item and filled with the
 * item's icon and title. A click or long press on a cell is reported through OnItemClickLitener
 * with the cell's current layout position. The listener must be set before cells are bound,
 * because onBindViewHolder attaches view listeners only when one is already present.
 */
package com.an.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.an.shop.R;
import com.an.shop.bean.ItemBean;

import java.util.List;

public class HorizontalScrollItemAdapter extends RecyclerView.Adapter<HorizontalScrollItemAdapter.HorizontalItemHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * The list is held by reference, so the caller's list decides the item count and order.
     */
    private List<ItemBean> itemBeans;
    private Context context;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public HorizontalScrollItemAdapter(Context context, List<ItemBean> itemBeans) {
        this.context = context;
        this.itemBeans = itemBeans;
    }

    @Override
    public HorizontalItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell layout params from the grid
        // without adding it to the grid here.
        View view = LayoutInflater.from(context).inflate(R.layout.vertical_item, parent, false);
        HorizontalItemHolder holder = new HorizontalItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HorizontalItemHolder viewHolder, int position) {
        viewHolder.setItem(itemBeans.get(position));
        // Cells bound while no listener is set get no click handlers until they are bound again.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bind argument,
                    // so it reflects where the cell sits now.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the ordinary click can
                    // still follow when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemBeans.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    protected class HorizontalItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.verticalImgView)
        ImageView verticalImgView;
        @BindView(R.id.verticalText)
        TextView verticalText;

        public HorizontalItemHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets both view fields before setItem first runs.
            ButterKnife.bind(this,itemView);
        }

        public void setItem(ItemBean item) {
            // getIcon must return a drawable resource id, because setImageResource takes one.
            verticalImgView.setImageResource(item.getIcon());
            verticalText.setText(item.getTitle());
        }
    }
}
