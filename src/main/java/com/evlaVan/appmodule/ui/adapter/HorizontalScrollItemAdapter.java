/*
 * Shows one page of menu entries: each ItemBean gets a vertical_item row whose holder, bound by
 * ButterKnife, fills the icon and title. Click and long-click listeners are attached on each bind
 * when a listener is present, reporting the holder's current layout position to the listener that
 * HorizontalScrollAdapter sets right after creating this adapter.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.ItemBean;

import java.util.List;

public class HorizontalScrollItemAdapter extends RecyclerView.Adapter<HorizontalScrollItemAdapter.HorizontalItemHolder> {

    private Context context;
    private List<ItemBean> itemBeans;

    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public HorizontalScrollItemAdapter(Context context, List<ItemBean> itemBeans) {
        this.context = context;
        this.itemBeans = itemBeans;
    }

    @Override
    public HorizontalItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params but the view is not attached, since RecyclerView
        // attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.vertical_item, viewGroup, false);
        return new HorizontalItemHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalItemHolder viewHolder, int i) {
        viewHolder.setItem(itemBeans.get(i));

        // Listeners are attached only if one is set when the row is bound; a listener set later
        // reaches only rows bound after that.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    // The position is read at click time from the layout position rather than the
                    // bind-time index, so it matches where the row sits when clicked.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemBeans.size();
    }

    /**
     * Its fields are package-visible, not private, because the binding class writes them directly.
     */
    protected class HorizontalItemHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.verticalImgView)
        ImageView verticalImgView;
        @BindView(R.id.verticalText)
        TextView verticalText;

        public HorizontalItemHolder(View itemView) {
            super(itemView);
            // ButterKnife fills both view fields here, so setItem can only run after construction.
            ButterKnife.bind(this, itemView);
        }

        public void setItem(ItemBean itemBean){
            verticalImgView.setImageResource(itemBean.getIcon());
            verticalText.setText(itemBean.getTitle());
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
