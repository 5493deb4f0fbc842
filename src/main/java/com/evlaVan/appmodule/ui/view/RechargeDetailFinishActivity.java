/*
 * Shows one charging order's details, either still charging or finished, depending on the launch
 * bundle's "isFinish" flag. initView reads the order id and year, sets the title and completion
 * button, builds a two-column grid for four summary cards, and inflates the two pager pages,
 * caching their text views. initData registers two LiveData observers on OrderViewModel and then
 * asks it to load the order detail and the order. The order observer refills the grid and every
 * cached text view on each emission. The completion button returns to MainActivity.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.ListUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.ViewpagerOneAdapter;
import com.evlaVan.appmodule.ui.bean.ChargeOrderDetailData;
import com.evlaVan.appmodule.ui.bean.IndexAllTypeBean;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RechargeDetailFinishActivity extends BaseActivity<OrderViewModel> {
    @BindView(R2.id.tv_chargestatus)
    TextView tv_chargestatus;
    @BindView(R2.id.re_viewpager_one)
    RecyclerView re_viewpager_one;
    /**
     * listcarinfo is the backing list shared with adapter_one, so it is mutated in place and the
     * adapter notified instead of being replaced.
     */
    private List<IndexAllTypeBean> listcarinfo;
    private ViewpagerOneAdapter adapter_one;
    /**
     * These text views live inside the pages inflated by initPageAdapter, not in the activity
     * layout, so they are null until that method has run.
     */
    private TextView tv_prefillcost, tv_chargecost, tv_bearcost, tv_preferentialfee, tv_endcount, tv_startcount, tv_starttime, tv_endtime;
    private TextView tv_sitecode, tv_sitename, tv_terminalname, tv_terminalcode, tv_ratedpower, tv_chargetype, tv_plate, tv_vincode;
    private List<View> viewPages2 = new ArrayList<>();
    private PagerAdapter adapter;
    @BindView(R2.id.viewPager2)
    ViewPager viewPager2;
    @BindView(R2.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R2.id.btn_complete)
    AppCompatButton btn_complete;
    private String[] carInfo;//充电时长，充电费用，充电电量,充电功率
    /**
     * name1 and imgs are parallel to carInfo: index i of all three arrays builds the same summary
     * card.
     */
    private String[] name1 = {"充电时长", "充电费用", "充电电量", "充电功率"};
    private int[] imgs = new int[]{R.mipmap.icon_charge_time, R.mipmap.icon_charge_cost, R.mipmap.icon_charge_electric, R.mipmap.icon_charge_power};

    @BindView(R2.id.tv_recharge_number)
    TextView tv_recharge_number;
    /**
     * Holds the soc of the most recent detail entry; it is written by the detail observer.
     */
    int rate;
    private String curYear = "";
    private String orderID;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_rechargefinishdetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without a bundle, orderID and curYear keep their defaults and neither the title nor the
        // button visibility is set.
        if (bundle != null) {
            orderID = bundle.getString("ID");
            curYear = bundle.getString("curYear");
            if (bundle.getBoolean("isFinish")) {//判断是否已完成
                btn_complete.setVisibility(View.GONE);
                setTVTitle("充电详情", 0, 0);
            } else {
                setTVTitle("充电中", 0, 0);
                btn_complete.setVisibility(View.VISIBLE);
            }
        }
        listcarinfo = new ArrayList<>();
        // The adapter receives listcarinfo itself, so later changes to that list show up once
        // notifyDataSetChanged is called.
        adapter_one = new ViewpagerOneAdapter(this, listcarinfo, R.layout.adapter_viewpager_one);
        re_viewpager_one.setNestedScrollingEnabled(false);
        // Two columns lay the four summary cards out as a two-by-two grid.
        re_viewpager_one.setLayoutManager(new GridLayoutManager(this, 2));
        re_viewpager_one.setAdapter(adapter_one);
        // The pager pages and their cached text views are created here, ahead of initData, whose
        // order observer writes into them.
        initPageAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getChargeOrderLiveData().observe(this, data -> {
            // Clearing before refilling makes each emission replace the four cards instead of
            // appending another four.
            listcarinfo.clear();
            adapter_one.notifyDataSetChanged();
            ChargeOrderDetailData.OrderBean order = data.getOrder();
            // Charging time is divided by 60 and shown with two decimals, for example 150 becomes
            // "2.50分". The order price appears both here and in tv_chargecost.
            carInfo = new String[]{String.format("%.2f分", Double.valueOf(data.getChargieTime()) / 60.0), order.getPrice() + "元", data.getElectricity() + "度", data.getPower() + "kw"};
            // carInfo always has four entries, matching name1 and imgs, so the parallel indexing
            // stays in range.
            for (int i = 0; i < carInfo.length; i++) {
                listcarinfo.add(new IndexAllTypeBean(name1[i], carInfo[i], imgs[i]));
            }
            adapter_one.notifyDataSetChanged();
            tv_recharge_number.setText(order.getChangeCar());
            tv_prefillcost.setText(order.getPricePre() + "元");
            tv_chargecost.setText(order.getPrice() + "元");
            tv_bearcost.setText(order.getPayPrice() + "元");
            tv_preferentialfee.setText(order.getPriceSave() + "元");
            tv_starttime.setText(order.getGmtStart());
            // An empty end time shows a placeholder text instead of a blank field.
            tv_endtime.setText(StringUtils.isEmpty(order.getGmtEnd()) ? "暂未获取时间" : order.getGmtEnd());
            // Meter readings are divided by 100 and formatted with two decimals, for example 12345
            // becomes "123.45度".
            tv_startcount.setText(new DecimalFormat("0.00").format(order.getMeterStart() / 100d) + "度");
            tv_endcount.setText(new DecimalFormat("0.00").format(order.getMeterEnd() / 100d) + "度");
            tv_sitecode.setText(order.getId());
            tv_sitename.setText(data.getStation());
            tv_terminalname.setText(data.getPillarTitle());
            tv_terminalcode.setText(data.getPillarCode());
            tv_ratedpower.setText(data.getMaxPower() + "");
            // A cType of 1 shows fast charging; every other value shows slow charging.
            tv_chargetype.setText(data.getcType() == 1 ? "快充" : "慢充");
            tv_plate.setText(order.getCarNo());
            tv_vincode.setText(data.getOrder().getCarVin());
            if (bundle.getBoolean("isFinish")) {//判断是否已完成
                // The stop reason is shown only for finished orders, with a placeholder text while
                // it is empty.
                tv_chargestatus.setText(StringUtils.isEmpty(data.getOrder().getStopReason()) ? "结算中" : data.getOrder().getStopReason());
            }
        });
        mViewModel.getChargeOrderDetailLiveData().observe(this, data -> {
            // A null or empty detail list leaves rate unchanged.
            if (ListUtils.listIsNull(data)) {
                return;
            }
            // Only the last entry's soc is kept, truncated to an int.
            rate = (int) data.get(data.size() - 1).getSoc();
        });

        // The detail load is requested before the order load, and both use the id read from the
        // bundle in initView.
        mViewModel.loadChargeOrderDetail(this.orderID);
        mViewModel.loadChargeOrder(this.orderID,this.curYear);
    }


    private void initPageAdapter() {
        View v1 = null, v2 = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated without a parent because the pager adapter adds and removes them
        // itself.
        v1 = inflater.inflate(R.layout.viewpager_one_finish_1, null);
        tv_prefillcost = v1.findViewById(R.id.tv_prefillcost);//预充金额
        tv_chargecost = v1.findViewById(R.id.tv_chargecost);//充电费用
        tv_sitecode = v1.findViewById(R.id.tv_sitecode);//订单号
        tv_preferentialfee = v1.findViewById(R.id.tv_preferentialfee);//优惠金额
        tv_bearcost = v1.findViewById(R.id.tv_bearcost);//合计花费
        tv_startcount = v1.findViewById(R.id.tv_startcount);//开始电量
        tv_endcount = v1.findViewById(R.id.tv_endcount);//结束电量
        tv_starttime = v1.findViewById(R.id.tv_starttime);//开始时间
        tv_endtime = v1.findViewById(R.id.tv_endtime);//结束时间
        v2 = inflater.inflate(R.layout.viewpager_two_finish, null);
        tv_sitename = v2.findViewById(R.id.tv_sitename);//充电站名称
        tv_terminalname = v2.findViewById(R.id.tv_terminalname);//充电枪名
        tv_terminalcode = v2.findViewById(R.id.tv_terminalcode);//终端号
        tv_ratedpower = v2.findViewById(R.id.tv_ratedpower);//额定功率
        tv_chargetype = v2.findViewById(R.id.tv_chargetype);//充电方式
        tv_plate = v2.findViewById(R.id.tv_plate);//车牌号
        tv_vincode = v2.findViewById(R.id.tv_vincode);//车架号
        viewPages2.add(v1);
        viewPages2.add(v2);
        //页面适配器
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages2.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(viewPages2.get(position));

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewPages2.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager2.setAdapter(adapter);
        // Passing false stops TabLayout from rebuilding its tabs when the adapter changes, so the
        // titles set below stay in place.
        mTabLayout.setupWithViewPager(viewPager2, false);
        String[] line = {"订单信息", "站点信息"};
        // A limit of two keeps both pages attached, so destroyItem is not reached while paging
        // between them.
        viewPager2.setOffscreenPageLimit(line.length);
        for (int i = 0; i < line.length; i++) {
            // setupWithViewPager created one tab per adapter page, two in all, so getTabAt returns
            // a tab for each title.
            mTabLayout.getTabAt(i).setText(line[i]);
        }
    }

    @OnClick({R2.id.btn_complete})
    public void onclick(View view) {
        // Completing opens MainActivity and finishes this screen, removing it from the back stack.
        startToActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
