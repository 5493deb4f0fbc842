/*
 * Lets the user choose one order to invoice within a selected year. Responses from WalletModule's
 * biz list LiveData fill the invoicable amount and the shared order list. A tap checks exactly one
 * order and records its bizId. The button opens InvoiceOrderActivity with that bizId and the year.
 * The year comes from a dialog listing the last ten years. Wherever the selected year equals the
 * current one, an empty string is sent instead of the year text. onResume clears the list and
 * queries again, so each return to this screen reloads the data.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.InvoiceAdapter;
import com.evlaVan.appmodule.ui.bean.BizInvoiceBean;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InvoiceListActivity extends BaseActivity<WalletModule> {

    /**
     * The adapter is given this same instance. Every change to it must be followed by
     * notifyDataSetChanged, and the field must not be replaced with a new list.
     */
    private List<BizInvoiceBean.OrderListDTO> list = new ArrayList<>();
    private InvoiceAdapter adapter;

    @BindView(R2.id.tv_wallet1)
    TextView tv_wallet1;

    @BindView(R2.id.tv_wallet2)
    TextView tv_wallet2;

    @BindView(R2.id.tv_wallet_balance)
    TextView tv_account;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R2.id.btn_comment)
    AppCompatButton btn_comment;

    @BindView(R2.id.iv_sub_title)
    TextView iv_sub_title;

    /**
     * Captured once in initView. Checks made through this field therefore compare against the year
     * at the time the screen opened, not the year at the time of the check.
     */
    private Calendar can;

    /**
     * An empty value means no order is selected. An item tap sets it, and each new list response
     * resets it to empty.
     */
    private String bizId = "";
    /**
     * The year text shown in the subtitle. It starts as the current year and is changed only by
     * the year dialog.
     */
    private String curYear = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subaccount;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("申请发票", 0, 0);
        tv_wallet1.setText("可开票金额(元)");
        tv_wallet2.setText("开票记录");
        can = Calendar.getInstance();
        curYear = can.get(Calendar.YEAR)+"";
        iv_sub_title.setText(curYear);
        btn_comment.setVisibility(View.VISIBLE);
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(bizId)){
                      Bundle bundle = new Bundle();
                      bundle.putString("bizId",bizId);
                      // If the screen opened in year Y and Y is still selected, the "curYear"
                      // extra is empty. Choosing Y-3 sends that year's text. The query calls
                      // follow the same convention.
                      if (curYear.equals(can.get(Calendar.YEAR)+"")){
                          bundle.putString("curYear","");
                      }else {
                          bundle.putString("curYear",curYear);
                      }
                    startToActivity(InvoiceOrderActivity.class,bundle);
                }else {
                    MToastUtils.ShortToast("暂无可开票数据");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new InvoiceAdapter(R.layout.item_invoice, list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every entry, then checks the tapped one, so at most one order is marked
                // at a time.
                for (BizInvoiceBean.OrderListDTO entity : list) {
                    entity.setCheck(false);
                }
                list.get(position).setCheck(true);
                bizId = list.get(position).getBizId();
                // Refreshes all rows, not just the tapped one, so the previously checked row
                // redraws unchecked.
                adapter.notifyDataSetChanged();
                btn_comment.setBackgroundResource(R.drawable.btn_select_bg);
            }
        });
        mViewModel.getBizListLiveData().observe(this, new Observer<BizInvoiceBean>() {
            @Override
            public void onChanged(BizInvoiceBean bizInvoiceBean) {
                // A new response may not contain the previously chosen order. The old rows and the
                // old selection are therefore both discarded.
                list.clear();
                bizId = "";
                // The amount is parsed as a double and shown with two decimals; for example, 12.5
                // displays as "12.50".
                tv_account.setText(String.format("%.2f",Double.valueOf(bizInvoiceBean.getInvoiceAmount())));
                // With no orders the list view is hidden instead of showing an empty list.
                if (bizInvoiceBean.getOrderList().size() == 0){
                    recyclerview.setVisibility(View.GONE);
                }else{
                    recyclerview.setVisibility(View.VISIBLE);
                    for (BizInvoiceBean.OrderListDTO entitu : bizInvoiceBean.getOrderList()){
                        list.add(entitu);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Both ids route here through the binding class, which tells them apart by view id.
     */
    @OnClick({R2.id.tv_wallet2,R2.id.lin_more})
    public void onclick(View view){
        if(view.getId() == R.id.tv_wallet2){
            Bundle bundle = new Bundle();
            // Passes the current selection, which may be empty.
            bundle.putString("bizId",bizId);
            startToActivity(InvoiceHistoryActivity.class,bundle);
        }else if (view.getId() == R.id.lin_more){
           // Builds ten entries from the current year downward: index 0 is year Y and index 9 is
           // Y-9. The dialog preselects index 0.
           int MAX_COUNT = 10;
            String[] arrayYear = new String[10];
            // This local Calendar shadows the field. The dialog callback therefore compares
            // against the year at the moment of the click.
            Calendar can = Calendar.getInstance();
            int year = can.get(Calendar.YEAR);
            int index = 0;
            for (int i = year; i > year - MAX_COUNT; i--) {
                arrayYear[index] = i+"";
                index++;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.logo);
            builder.setTitle("请选择查询的年份");
            builder.setSingleChoiceItems(arrayYear, 0, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int index) {
                       curYear = arrayYear[index];
                       iv_sub_title.setText(curYear);
                       dialog.dismiss();
                       // The current year is queried as an empty string and any other year as its
                       // text.
                       if (curYear.equals(can.get(Calendar.YEAR)+"")){
                           mViewModel.selectBiztMemberInvoice("");
                       }else {
                           mViewModel.selectBiztMemberInvoice(curYear);
                       }
                    }
            });
            builder.create();
            builder.show();
        }
    }

      /**
       * Clears the visible rows before re-querying the selected year. It relies on initData having
       * created the adapter.
       */
      @Override
        protected void onResume() {
            super.onResume();
            list.clear();
            adapter.notifyDataSetChanged();
            if (curYear.equals(can.get(Calendar.YEAR)+"")){
                mViewModel.selectBiztMemberInvoice("");
            }else {
                mViewModel.selectBiztMemberInvoice(curYear);
            }
        }
     }
