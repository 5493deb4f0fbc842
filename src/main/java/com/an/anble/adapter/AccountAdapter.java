/*
 * Binds account rows for a list, labelling the row at adapter position 0 as the master account and
 * every other row as an account phone, each followed by the phone number. The delete area is
 * registered as a child click target, so the host's child-click listener handles removal.
 */
package com.an.anble.adapter;

import com.an.anble.R;
import com.an.anble.bean.AccountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AccountAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {

    public AccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBean item) {
        if(helper.getAdapterPosition() == 0){
            helper.setText(R.id.tv_phone, mContext.getString(R.string.master_account) + ": " + item.getPhone());
        }else {
            helper.setText(R.id.tv_phone,mContext.getString(R.string.account_phone)+": "+item.getPhone());
        }
        helper.addOnClickListener(R.id.lin_delete);
    }
}
