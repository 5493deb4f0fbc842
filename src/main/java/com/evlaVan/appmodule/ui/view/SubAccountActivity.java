/*
 * Shows sub-account balances. initData hands the shared list to a RecyclerView adapter, observes
 * the view model's sub-account LiveData and only then starts the request. Each result sets the
 * total balance text, and then either hides the list when it is empty or appends the items to the
 * list the adapter holds and refreshes it. Tapping tv_wallet2 shows a long toast explaining that
 * the balance can only be used for charging at the bound operator's stations.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.SubDetailAdapter;
import com.evlaVan.appmodule.ui.bean.SubBean;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账户余额
 */
public class SubAccountActivity extends BaseActivity<WalletModule> {
    @BindView(R.id.tv_wallet_balance)
    TextView tv_account;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.lin_more)
    LinearLayout lin_more;
    private String totalmoney = "";
    /**
     * The adapter holds this same instance, so updates must change it in place rather than replace
     * it, or the adapter would keep showing the old entries.
     */
    private List<SubBean.ListsBean> list = new ArrayList<>();
    private SubDetailAdapter adapter;

    /**
     * 获取布局
     */
    protected int getContentViewLayoutID() {
        return R.layout.activity_subaccount;
    }

    /**
     * 初始化
     */
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("子账户余额", 0, 0);
        // This needs the bound views to be set already; if lin_more were still null, this line
        // would throw.
        lin_more.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();


        adapter = new SubDetailAdapter(R.layout.item_subdetail, list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // The observer is tied to this activity's lifecycle, so onChanged runs only while the
        // activity is started and stops once it is destroyed.
        mViewModel.getSubAccountLiveData().observe(this, new Observer<SubBean>() {
            @Override
            public void onChanged(SubBean data) {
                //总余额
                tv_account.setText(data.getSubPrice() + "");
                // An empty result hides the RecyclerView. Otherwise the items are added after any
                // entries already in the list, not put in their place.
                if (data.getLists().size() == 0) {
                    recyclerview.setVisibility(View.GONE);
                } else {
                    for (SubBean.ListsBean item : data.getLists()) {
                        list.add(item);
                    }
                    // A full refresh is needed because the list was changed directly, without
                    // per-item notifications.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The request starts only after the observer is registered.
        mViewModel.getSubAccountData();

    }

    @OnClick({R.id.tv_wallet2})
    public void onclick(View view) {
        if (view.getId() == R.id.tv_wallet2) {
            MToastUtils.LongToast("子账户余额指用户在运营商下虚拟账户的余额，只可在绑定的运营商场站下充电使用");
        }
    }
}
