/*
 * Renders a list whose row type depends only on position parity. Even rows inflate item_two and
 * show the entry's text. Odd rows inflate item_left and show the first comma-separated part of the
 * entry's subtext, revealing an optional second part below it. The data list therefore has to
 * alternate in the same way.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.UseBean;

import java.util.List;

public class CustomerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, and its size is the item count, so changes show only after a notify call.
     */
    private List<UseBean> mDataList;
    private Context mcontext;
    private OnButtonClickListener listener;

    public CustomerItemAdapter(List<UseBean> mDataList, Context mcontext, OnButtonClickListener listener) {
        this.mDataList = mDataList;
        this.mcontext = mcontext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 根据不同的视图类型创建不同的ViewHolder
        switch (viewType) {
            case 0:
                // Inflated with no parent, so the layout root's own layout parameters are not
                // applied.
                View viewType0 = LayoutInflater.from(mcontext).inflate(R.layout.item_two, null);
                return new OneHolder(viewType0);
            case 1:
                View viewType1 = LayoutInflater.from(mcontext).inflate(R.layout.item_left, null);
                return new TwoHolder(viewType1);
        }
        // Not reached in practice, because getItemViewType only returns 0 or 1.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 根据不同的ViewHolder类型进行数据绑定
        if (holder instanceof OneHolder) {
            ((OneHolder) holder).textView1.setText(mDataList.get(position).getText());
        } else if (holder instanceof TwoHolder) {
            String subtexts = mDataList.get(position).getSubtext();
            TwoHolder twoHolder = ((TwoHolder) holder);
            // Null or empty subtext shows the fallback answer and leaves textView2's visibility as
            // a recycled holder last had it.
            if (TextUtils.isEmpty(subtexts)) {
                twoHolder.textview.setText("还无法回答您的问题！");
            } else {
                // "A,B" shows A and reveals B. "A" or "A," hides textView2. ",B" shows
                // the fallback text.
                String[] content = subtexts.split(",");
                // split drops trailing empty strings, so "A,," still has length 1. "A,,B" shows A
                // with a visible but empty textView2, and "A,B,C" ignores C.
                if (!TextUtils.isEmpty(content[0])) {
                    if (content.length != 1) {
                        twoHolder.textView2.setVisibility(View.VISIBLE);
                        twoHolder.textView2.setText(TextUtils.isEmpty(content[1]) ? "" : content[1]);
                    } else {
                        twoHolder.textView2.setVisibility(View.GONE);
                    }
                    twoHolder.textview.setText(!TextUtils.isEmpty(content[0]) ? content[0] : "");
                } else {
                    twoHolder.textview.setText("还无法回答您的问题！");
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 0 and position 3 gives type 1; the types alternate whatever the
        // data holds.
        return position % 2 == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class OneHolder extends RecyclerView.ViewHolder {

        private TextView textView1 = null;

        public OneHolder(View itemView) {
            super(itemView);

            textView1 = (TextView) itemView.findViewById(R.id.tv_two);

        }
    }

    class TwoHolder extends RecyclerView.ViewHolder {

        private TextView textView2 = null;
        private TextView textview = null;

        public TwoHolder(View itemView) {
            super(itemView);

            // textView2 reads tv_two and the main text reads tv_tw1, both looked up in item_left.
            textView2 = (TextView) itemView.findViewById(R.id.tv_two);
            textview = (TextView) itemView.findViewById(R.id.tv_tw1);

        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }
}
