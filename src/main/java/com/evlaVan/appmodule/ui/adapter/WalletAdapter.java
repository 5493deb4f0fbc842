/*
 * Binds each WalletBean to one recycler row through the shared ReBaseRecyclerAdapter base, showing
 * the bean's text and icon in one text view and one image view.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.WalletBean;

import java.util.List;

public class WalletAdapter extends ReBaseRecyclerAdapter<WalletBean> {
    /**
     * The caller's layoutId must hold the tv_mine_wallet_item and iv_mine_wallet_item views that
     * convert fills.
     */
    public WalletAdapter(Context context, List<WalletBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ReViewHolder holder, WalletBean list, int position, boolean isScrolling) {
        holder.setText(R.id.tv_mine_wallet_item, list.getText());
        holder.setImageResource(R.id.iv_mine_wallet_item, list.getIcon());
    }

}
