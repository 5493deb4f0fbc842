/*
 * Shows the message tab as a vertical list of five identical sample rows separated by thin
 * dividers. The adapter is attached to the list before any data is given to it, and setNewData
 * then fills the rows.
 */
package com.an.shop.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.an.shop.R;
import com.an.shop.adapter.MessageAdapter;
import com.an.shop.bean.MessageBean;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.mvvm.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class F_Message extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.f_message;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MessageAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Rows use adapter_message, which must hold the three text views that MessageAdapter
        // fills.
        adapter = new MessageAdapter(R.layout.adapter_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        List<MessageBean> beans = new ArrayList<>();
        beans.add(new MessageBean(0, "1111", "2222", "10:00", "4"));
        beans.add(new MessageBean(0, "1111", "2222", "10:00", "4"));
        beans.add(new MessageBean(0, "1111", "2222", "10:00", "4"));
        beans.add(new MessageBean(0, "1111", "2222", "10:00", "4"));
        beans.add(new MessageBean(0, "1111", "2222", "10:00", "4"));
        adapter.setNewData(beans);
        // Divider color and thickness come from the app_bg color and dp_1 dimension resources, and
        // the decoration draws between rows without touching the data.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(R.color.app_bg)
                .sizeResId(R.dimen.dp_1)
                .build());
    }
}
