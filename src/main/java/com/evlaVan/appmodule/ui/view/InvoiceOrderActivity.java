/*
 * Shows the orders that can be invoiced for a bizId and year. The user ticks rows one at a time or
 * all at once through a header checkbox, and a coloured summary line shows the order count and the
 * total amount. Each selection change sets corder and cmoney to zero and rebuilds them from the
 * check flags in mlist, so the totals are never adjusted by the clicked row alone. The Next button
 * joins the ticked ids and passes them, with the total, bizId and year, to
 * InvoicePersonalActivity. getRemoteData, or a bus event with status 1100, resets the selection
 * and asks WalletModule again; the results arrive through the LiveData observer set up in
 * initData.
 */
package com.evlaVan.appmodule.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.mvvm.BaseListActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.SpannableUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.InvoiceOrderAdapter;
import com.evlaVan.appmodule.ui.bean.InvoiceOrderBean;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceOrderActivity extends BaseListActivity<WalletModule> {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoiceorder;
    }
    @BindView(R.id.tv_selece)
    TextView tv_selece;
    @BindView(R.id.ra_select)
    CheckBox ra_select;
    /**
     * Replaced by each list the observer receives and empty until the first result arrives; the
     * click handlers and the Next button index into it by adapter position.
     */
    List<InvoiceOrderBean.ListsDTO> mlist = new ArrayList<>();
    private InvoiceOrderAdapter adapter;
    private StringBuffer ids;
    private String tip = "";//开票文案
    private String bizId = "";
    private String curYear = "";//当前年份
    /**
     * Both totals are recomputed from zero on every selection change instead of being adjusted by
     * the one row that changed.
     */
    private int corder = 0;//当前订单 持续累加
    private double cmoney = 0;//当前价格 持续累加

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new InvoiceOrderAdapter(R.layout.adapter_invoiceorder);
        return adapter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (bundle != null) {
            bizId = bundle.getString("bizId");
            curYear = bundle.getString("curYear");//当前年份
        }
        setTVTitle("申请开票", 0, 0);
        ra_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all adds up every row again, so both totals restart from zero; unchecking
                // everything leaves them at zero.
                corder = 0;
                cmoney = 0;
                if (ra_select.isChecked()) {//判断状态
                    for (int i = 0; i < mlist.size(); i++) {
                        mlist.get(i).setCheck(true);
                        adapter.notifyDataSetChanged();
                        corder++;
                        // Each amount goes through Double.valueOf and its string form into
                        // BigDecimal so the sum stays decimal-exact, e.g. 0.1 plus 0.2 gives 0.3
                        // instead of 0.30000000000000004.
                        cmoney = new BigDecimal(cmoney + "").add(new BigDecimal(Double.valueOf(mlist.get(i).getJe()) + ""))
                                .doubleValue();
                    }
                } else {//全不选
                    for (int i = 0; i < mlist.size(); i++) {
                        mlist.get(i).setCheck(false);
                        adapter.notifyDataSetChanged();
                    }
                }
                setText();
            }
        });
        // Keeps up to 100 off-screen row views cached instead of recycling them.
        mRecyclerView.setItemViewCacheSize(100);
        setText();
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getInvoiceOrderListLiveDataLiveData().observe(this, new Observer<InvoiceOrderBean>() {
            @Override
            public void onChanged(InvoiceOrderBean invoiceOrderBean) {
                // Later item clicks and the Next button read the check flags from this list, the
                // same one handed to setData below.
                mlist = invoiceOrderBean.getLists();
                setData(invoiceOrderBean.getLists());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击每一项
                corder = 0;
                cmoney = 0;
                // Flips the tapped row's flag, then the loop below counts and sums every ticked
                // row again.
                if (mlist.get(position).isCheck() & mlist.get(position) != null) {
                    mlist.get(position).setCheck(false);
                } else {
                    mlist.get(position).setCheck(true);
                }
                adapter.notifyDataSetChanged();
                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).isCheck()) {
                        corder++;
                        cmoney =
                                new BigDecimal(cmoney + "").add(new BigDecimal(Double.valueOf(mlist.get(i).getJe()) + ""))
                                        .doubleValue();
                    }
                }
                //判断选满状态
                if (corder == (mlist.size())) {
                    // The header checkbox follows the rows: with 3 orders and all 3 ticked corder
                    // is 3 and it is checked, while 2 of 3 takes the else branch and clears it.
                    ra_select.setChecked(true);
                } else {
                    ra_select.setChecked(false);
                }
                setText();
            }
        });

    }
    //配置开票文案
    private void setText() {
        // With corder 2 and cmoney 150.5 the text reads 已选2个订单，共150.5元; a zero total prints as 0.0
        // because cmoney is a double.
        tip = String.format("已选%s个订单，共%s元", corder, cmoney);
        //开票数量和金额变色
        SpannableString textViewText2 = SpannableUtils.setColor(tip, 2, String.valueOf(corder).length() + 2,
                getResources().getColor(R.color.color_0a8dff));
        // The span offsets come from the format: the count starts after the two leading
        // characters, and the amount starts after those plus the count plus five more characters.
        // For the example above the count spans 2 to 3 and the amount 8 to 13, so any change to
        // the wording of tip needs new offsets.
        SpannableString textViewText1 = SpannableUtils.setColor(textViewText2, String.valueOf(corder).length() + 7,
                String.valueOf(corder).length() + 7 + String.valueOf(cmoney).length(),
                getResources().getColor(R.color.color_0a8dff));
        tv_selece.setText(textViewText1);
    }

    @Override
    protected void getRemoteData() {
        // Clearing the list and totals first means nothing shows as selected until the new result
        // reaches the observer in initData.
        mlist.clear();
        adapter.notifyDataSetChanged();
        corder = 0;
        cmoney = 0;
        ra_select.setChecked(false);
        setText();
        mViewModel.getInvoiceOrderList(bizId, curYear);
    }
    //点击进入开发票个人主体/企业主体界面
    @OnClick({R.id.btn_next})
    public void onclick(View view) {
        // Ticked ids are joined with a trailing comma, e.g. 12,15, for two orders.
        ids = new StringBuffer();
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).isCheck()) {
                ids.append(mlist.get(i).getId() + ",");
            }
        }
        // The gate uses corder, the count from the last selection change, rather than checking
        // whether ids is empty.
        if (corder != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("ids", ids.toString());
            bundle.putString("bizId", bizId);
            // The total travels as the double's text, e.g. 150.5, which InvoicePersonalActivity
            // displays and submits as is.
            bundle.putString("cmoney", cmoney + "");
            bundle.putString("curYear", curYear);
            startToActivity(InvoicePersonalActivity.class, bundle);
        } else {
            MToastUtils.ShortToast("请选择要开发票的订单");
        }

    }

    @Override
    protected boolean isLoadMore() {
        // Turns off loading further pages; the list is filled only by getInvoiceOrderList with
        // bizId and curYear.
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // A transparent divider of dp_18 size, so rows are separated only by blank space.
        return new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_18)
                .build();
    }

    @Override
    protected boolean bindEventBus() {
        // Opting in lets onMessageEvent receive MessageEvent posts on the main thread.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        int statu = message.getStatu();
        //更新status
        if (statu == 1100) {
            corder = 0;
            cmoney = 0;
            ra_select.setChecked(false);
            page = PAGE_START;
            mViewModel.getInvoiceOrderList(bizId, curYear);
            setText();
        }
    }

}
