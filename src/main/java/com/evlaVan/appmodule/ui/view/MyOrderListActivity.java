/*
 * Shows the user's orders as a paged list, reloads it when a search is submitted, a year is picked
 * or the reload button is pressed, and opens a detail screen for a tapped order. The base list
 * activity owns page and PAGE_START and calls getRemoteData for its loads. Every request goes
 * through the view model's loadOrderList, and its LiveData result is handed to setData. The
 * selected year is kept in curYear. initView sets it to the current calendar year, the picker
 * dialog replaces it, and it is also passed on to the detail screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.mvvm.BaseListActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.MyorderAdapter;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Calendar;

/**
 * Order list filtered by search text and a year. Every load sends the current page, the search
 * text and curYear together; a new search or year starts from page 1.
 */
public class MyOrderListActivity extends BaseListActivity<OrderViewModel> {

    @BindView(R2.id.swipeLayout)
    SmartRefreshLayout recyclerview;
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.iv_sub_title)
    TextView iv_sub_title;

    /**
     * Year filter kept as text. It is empty only until initView fills it, so every load after that
     * carries a year.
     */
    private String curYear = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // Concatenating with "" turns the int year into the string that both the subtitle and
        // every request use.
        curYear = calendar.get(Calendar.YEAR) + "";
        iv_sub_title.setText(curYear);
        // Only the keyboard's search action runs a query. Returning true consumes that action, and
        // any other action returns false so default handling still happens.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Resetting page before the load makes the new search replace the list from the
                // first page instead of continuing from the page reached by scrolling.
                page = PAGE_START;
                mViewModel.loadOrderList(page, getText(etSearch), curYear);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onNetReload(View v) {
        // Reload retries with the current page rather than PAGE_START, so a failed load of a later
        // page is repeated for that same page.
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.loadOrderList(page, getText(etSearch), curYear);
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MyorderAdapter(R.layout.item_myorder);
    }

    @Override
    protected void initData() {
        super.initData();
        setTVTitle("我的订单", 0, 0);
        // Results of every loadOrderList call, whether from search, the year picker, reload or
        // paging, arrive here and go to setData.
        mViewModel.getOrderListLiveData().observe(this, data -> setData(data));
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        // The cast requires the adapter to hold only MyorderData.ListBean items.
        MyorderData.ListBean data = (MyorderData.ListBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("ID", data.getId());
        bundle.putString("KEY", "订单详情");
        // The detail screen receives the order id, a fixed title under KEY, and the year currently
        // applied.
        bundle.putString("curYear", curYear);
        startToActivity(RechargeDetailActivityNew.class, bundle);
    }


    @Override
    protected void getRemoteData() {
        // Called by the base class for its loads, so it reuses whatever search text and year are
        // set at that moment.
        mViewModel.loadOrderList(page, getText(etSearch), curYear);
    }

    @Override
    protected View getLoadView() {
        return recyclerview;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_18)
                .build();
    }

    @OnClick({R2.id.lin_more})
    public void onclick(View v) {
        if (v.getId() == R.id.lin_more) {
            // Builds the last ten years, newest first. With current year Y, i runs from Y down to
            // Y-9 and slot Y-i gets i, so index 0 holds Y and index 9 holds Y-9.
            final String[] arrayYear = new String[10];
            Calendar calendar = Calendar.getInstance();
            // This local int curYear shadows the String field, which is why the listener below
            // writes through MyOrderListActivity.this.
            int curYear = calendar.get(Calendar.YEAR);
            for (int i = curYear; i > curYear - 10; i--) {
                arrayYear[curYear - i] = i + "";
            }
            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.logo);
            builder.setTitle("请选择查询的年份");
            // Index 0, the current year, is shown as checked each time the dialog opens, whatever
            // year is currently applied.
            builder.setSingleChoiceItems(arrayYear, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyOrderListActivity.this.curYear = arrayYear[which];
                    iv_sub_title.setText(MyOrderListActivity.this.curYear);
                    dialog.dismiss();
                    // Reloads from page 1 with the newly chosen year and whatever search text is entered.
                    page = PAGE_START;
                    mViewModel.loadOrderList(page, getText(etSearch), MyOrderListActivity.this.curYear);
                }
            });
            builder.create();
            builder.show();
        }
    }
}
