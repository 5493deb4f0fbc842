/*
 * Shows the signed-in user's orders for one calendar year as a paged list with a keyword search.
 * Every query goes through mViewModel.loadOrderList with the current page, the search box text and
 * curYear. The result comes back through the order-list LiveData observed in initData, which hands
 * it to setData. The year starts as the current one and can be changed through a dialog; a search
 * or a new year resets page to PAGE_START first, while the reload button reuses whatever page is
 * current. Tapping an order opens its detail screen with the order id and the year.
 */
package com.evlaVan.appmodule.ui.fragment;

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
import com.android.library.mvvm.BaseListFragment;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.MyorderAdapter;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.view.RechargeDetailActivityNew;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Calendar;

public class OrderFragment extends BaseListFragment<OrderViewModel> {

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout recyclerview;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.iv_sub_title)
    TextView iv_sub_title;

    /**
     * This is the year sent with every query, held as text; it stays empty until initView fills it
     * from the system calendar.
     */
    private String curYear = "";


    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.f_myorder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        curYear = Calendar.getInstance().get(Calendar.YEAR)+"";

        iv_sub_title.setText(curYear);

        // Only the keyboard's search action is consumed and starts a query from the first page;
        // returning false leaves other actions to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = PAGE_START;
                mViewModel.loadOrderList(page, getText(etSearch), curYear);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onNetReload(View v) {
        // The reload button sits in the error view passed in as v; it reruns the query with the
        // current page, search text and year without resetting paging.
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
    public void initData() {
        super.initData();
        mViewModel.getOrderListLiveData().observe(this, list -> {
            setData(list);
        });
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        // The cast requires every adapter item to be a MyorderData.ListBean.
        MyorderData.ListBean item = (MyorderData.ListBean) adapter.getItem(position);

        Bundle bundle = new Bundle();
        // This passes the order id, a screen title under KEY and the selected year, so the detail
        // screen receives the year the list was filtered by.
        bundle.putString("ID", item.getId());
        bundle.putString("KEY", "订单详情");
        bundle.putString("curYear", curYear);
        startToActivity(RechargeDetailActivityNew.class, bundle);
    }

    @Override
    protected void getRemoteData() {
        // Nothing is requested while logged out, so the list keeps whatever it already shows.
        if (LoginUtils.isLogined(_mActivity)) {
            mViewModel.loadOrderList(page, getText(etSearch), curYear);
        }
    }

    @Override
    protected View getLoadView() {
        // Returns the refresh layout, which is bound from swipeLayout despite the field name
        // recyclerview.
        return recyclerview;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // The divider is transparent, so items are separated only by blank space of the dp_18
        // dimension.
        return new HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(Color.TRANSPARENT)//占位的颜色
                .sizeResId(R.dimen.dp_18)
                .build();
    }

    @OnClick({R.id.lin_more})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.lin_more: {
                // This builds the last ten years, newest first: for current year Y, the index year
                // - i puts Y at 0 and Y-9 at 9, and the loop stops before reaching Y-10.
                final String[] arrayYear = new String[10];
                int year = Calendar.getInstance().get(Calendar.YEAR);

                for (int i = year; i > year - 10; i--) {
                    arrayYear[year - i] = i + "";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                builder.setIcon(R.mipmap.logo);
                builder.setTitle("请选择查询的年份");

//    设置一个下拉的列表选择项
                builder.setSingleChoiceItems(arrayYear, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        page = PAGE_START;
                        curYear = arrayYear[which];
                        iv_sub_title.setText(curYear);
                        dialog.dismiss();
                        mViewModel.loadOrderList(page, getText(etSearch), curYear);
                    }
                });
                builder.create();
                builder.show();
            }
            break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();


        // Gives a white status bar with dark icons and fits the content below it.
        ImmersionBar.with(_mActivity)
                .statusBarColor(com.android.library.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
