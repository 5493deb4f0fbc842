/*
 * Shows a live charging order in two pagers of inflated pages: the top one has a grid of charging
 * figures and a site/terminal page, and the bottom one has tabs for costs, voltage and current
 * gauges, and a power chart with a data grid. initData observes two view model streams, one for
 * the order summary and one for the sampled detail points, then requests both for the order ID
 * from the bundle. For the user's own active order, the summary also reveals the stop button.
 * Confirming stop calls the view model, and any base result moves on to the finish screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.ListUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.ChartAdapter;
import com.evlaVan.appmodule.ui.adapter.ViewpagerOneAdapter;
import com.evlaVan.appmodule.ui.bean.ChargeOrderDetail;
import com.evlaVan.appmodule.ui.bean.ChargeOrderDetailData;
import com.evlaVan.appmodule.ui.bean.IndexAllTypeBean;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.mview.EditDialogView;
import com.evlaVan.appmodule.ui.mview.MCircleView;
import com.evlaVan.appmodule.ui.mview.MLineChart;
import com.evlaVan.appmodule.ui.mview.indicator.MLinePageIndicator;
import com.evlaVan.appmodule.ui.utils.ChartUtils;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RechargeDetailActivity extends BaseActivity<OrderViewModel> {

    @BindView(R.id.gif_recharge)
    ImageView gif_recharge;//充电加载动画
    @BindView(R.id.tv_warmcontent)
    TextView tv_warmcontent;
    @BindView(R.id.tv_recharge_number)
    TextView tv_recharge_number;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPager2)
    ViewPager viewPager2;
    @BindView(R.id.viewGroup)
    MLinePageIndicator group;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.btn_stopchange)
    Button btn_stopchange;
    @BindView(R.id.tv_chargestatus)
    TextView tv_chargestatus;
    /**
     * Holds the two pages of the top pager; each page is inflated once and reused by its adapter.
     */
    private List<View> viewPages = new ArrayList<>();//第一个viewpage的view集合
    private List<View> viewPages2 = new ArrayList<>();//第二个viewpage的view集合
    /**
     * Holds whichever PagerAdapter was built last: initPageAdapter stores the top pager's adapter
     * here, then replaces it with the bottom pager's, while each pager keeps its own.
     */
    private PagerAdapter adapter;//viewpage的adapter
    private ViewpagerOneAdapter adapter_one;//第一页viewpage中recycleview的adapter

    private RecyclerView re_viewpager_one;//第一页viewpage中的recycleview
    //平台信息
    private TextView tv_sitecode, tv_sitename, tv_terminalname, tv_terminalcode,
            tv_ratedpower, tv_chargetype, tv_plate, tv_vincode;
    //费用信息
    private TextView tv_prefillcost, tv_chargecost, tv_preferentialfee, tv_bearcost,
            tv_startcount, tv_endcount;
    //SOC
    private TextView tv_soc;
    private MCircleView circle_voltage, circle_electricity;
    /**
     * Six display strings rebuilt on every order summary, indexed in parallel with name1 and imgs.
     */
    private String[] carInfo;//充电信息内容
    private String orderID;
    int rate;
    /**
     * Detail samples sorted by time, kept so a chart selection can find the sample behind the
     * selected point.
     */
    List<ChargeOrderDetail> mlist = new ArrayList<>();
    private List<IndexAllTypeBean> listcarinfo;//充电信息list
    private List<IndexAllTypeBean> chartlist;//充电数据列表list
    /**
     * name1, imgs and carInfo pair up by index, so all three must keep the same six-entry order:
     * time, cost, energy, power, voltage, current.
     */
    private String[] name1 = {"充电时长", "充电费用", "充电电量", "充电功率", "充电电压", "充电电流"};//充电信息
    /**
     * Pairs index by index with chartname2, so both arrays must hold eight entries in this order.
     */
    private String[] chartname1 = {"时间(分)", "费用(元)", "SOC", "温度", "功率(kW)", "电量(度)", "电压(V)", "电流(A)"};//充电数据标题名称
    private String[] chartname2;//充电数据内容
    private int[] imgs = {R.mipmap.icon_charge_time, R.mipmap.icon_charge_cost, R.mipmap.icon_charge_electric,
            R.mipmap.icon_charge_power, R.mipmap.icon_charge_voltage, R.mipmap.icon_charge_current};//充电状态标题图片

    private ChartAdapter madapter;
    private MLineChart chart;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_rechargedetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("充电中",0,0);
        // The order ID comes from the bundle under "ID"; without a bundle orderID stays null and
        // is passed that way to the loads in initData.
        if (bundle != null) {
            orderID = bundle.getString("ID");
        }
        tv_warmcontent.setText("1. 为了您的汽车电池安全，充电前请熄火！\n" +
                "2. 优惠券的使用以实际结算金额为准；\n" +
                "3. 个人账户仅允许一个充电状态订单；\n" +
                "4. 结余金额将存入钱包余额。");
        //充电动画

        Glide.with(this)
                .asGif().load(R.drawable.car_gif).into(gif_recharge);
        // Creates listcarinfo, chartlist, their adapters and every page view field; the observers
        // in initData use these without null checks.
        initPageAdapter();

    }

    @Override
    protected void initData() {
        super.initData();
        // Each order summary clears and rebuilds the six-item info grid and rewrites every text
        // view, so a repeated emission replaces the earlier values.
        mViewModel.getChargeOrderLiveData().observe(this, chargeOrderDetailData -> {
            listcarinfo.clear();
            adapter_one.notifyDataSetChanged();
            ChargeOrderDetailData.OrderBean order = chargeOrderDetailData.getOrder();
            // Charging time is divided by 60 and printed with two decimals, so 150 gives "2.50分";
            // the other five values just get a unit suffix.
            carInfo = new String[]{String.format("%.2f分", (Double.valueOf(chargeOrderDetailData.getChargieTime()) / 60)), order.getPrice() + "元", chargeOrderDetailData.getElectricity() + "度", chargeOrderDetailData.getPower() + "kw", chargeOrderDetailData.getVoltage() + "V", chargeOrderDetailData.getCurrent() + "A"};
            for (int i = 0; i < carInfo.length; i++) {
                listcarinfo.add(new IndexAllTypeBean(name1[i], carInfo[i], imgs[i]));
            }
            //刷新数据
            adapter_one.notifyDataSetChanged();
            // Each gauge gets the reported maximum as its range and the current value as progress,
            // both cast to int so any fraction is dropped.
            circle_voltage.setMaxProgress((int) chargeOrderDetailData.getMaxVoltage());
            circle_voltage.setCurrentProgress((int) chargeOrderDetailData.getVoltage());
            circle_voltage.setTitleText(chargeOrderDetailData.getVoltage() + "V");
            circle_electricity.setMaxProgress((int) chargeOrderDetailData.getMaxElec());
            circle_electricity.setCurrentProgress((int) chargeOrderDetailData.getElectricity());
            circle_electricity.setTitleText(chargeOrderDetailData.getElectricity() + "A");
            tv_recharge_number.setText(order.getChangeCar());
            tv_soc.setText(String.format("结束SOC  %s", order.getChangeCar()) + "%");
            tv_sitecode.setText(order.getId());
            tv_sitename.setText(chargeOrderDetailData.getStation());
            tv_terminalname.setText(chargeOrderDetailData.getPillarTitle());
            tv_terminalcode.setText(chargeOrderDetailData.getPillarCode());
            tv_ratedpower.setText(chargeOrderDetailData.getMaxPower() + "");
            // A cType of 1 shows fast charging; any other value shows slow charging.
            tv_chargetype.setText(chargeOrderDetailData.getcType() == 1 ? "快充" : "慢充");
            tv_plate.setText(order.getCarNo());
            tv_vincode.setText(chargeOrderDetailData.getOrder().getCarVin());
            tv_prefillcost.setText(order.getPricePre() + "元");
            tv_chargecost.setText(order.getPrice() + "元");
            tv_bearcost.setText(order.getPayPrice() + "元");
            tv_preferentialfee.setText(order.getPriceSave() + "元");
            tv_startcount.setText(order.getGmtStart());
            // The meter end reading is divided by 100 before the unit is appended.
            tv_endcount.setText(order.getMeterEnd() / 100 + "度 ");
            String statusCode = chargeOrderDetailData.getStatusCode();
            // Status is set only for the user's own order. Codes "-1", "1" and "2" show blue
            // charging text and reveal the stop button; any other code shows red finished text and
            // leaves the button as it is. For someone else's order, the status view keeps its
            // layout state.
            if (chargeOrderDetailData.isOwn()) {//判断是否属于自己
                if (StringUtils.isEquals(statusCode, "-1") || StringUtils.isEquals(statusCode, "1") || StringUtils.isEquals(statusCode, "2")) {//判断充电状态
                    tv_chargestatus.setTextColor(getResources().getColor(R.color.color_0c96ff));
                    tv_chargestatus.setText("充电中");
                    btn_stopchange.setVisibility(View.VISIBLE);
                } else {
                    tv_chargestatus.setTextColor(getResources().getColor(R.color.red));
                    tv_chargestatus.setText("充电完成");
                }
            }
        });
        // Each batch of detail samples feeds the power chart and the data grid; a null or empty
        // list is ignored.
        mViewModel.getChargeOrderDetailLiveData().observe(this, chargeOrderDetail -> {
            if (ListUtils.listIsNull(chargeOrderDetail))
                return;
            // rate takes the SOC of the last sample in the order it was received, before sorting.
            rate = (int) chargeOrderDetail.get(chargeOrderDetail.size() - 1).getSoc();
            CombinedData combinedData = new CombinedData();
            //初始化折线集合数据
            List<Entry> lineEntries = new ArrayList<>();
            // Sorting by time ascending gives the line chart its entries in x order and makes
            // index 0 the earliest sample.
            Collections.sort(chargeOrderDetail, new Comparator<ChargeOrderDetail>() {
                @Override
                public int compare(ChargeOrderDetail o1, ChargeOrderDetail o2) {
                    if (o1.getTime() < o2.getTime()) {
                        return -1;
                    } else if (o1.getTime() > o2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            // mlist refers to the sorted list itself, so the selection listener sees the same
            // order.
            mlist = chargeOrderDetail;
            for (ChargeOrderDetail detail : chargeOrderDetail) {
                // Each point uses time as x and power as y; the selection listener later matches
                // samples on that y value.
                lineEntries.add(new Entry(detail.getTime(), detail.getPower()));
            }

            //初始化图表数据
            chartname2 = new String[]{"00:" + chargeOrderDetail.get(0).getTime() / 60 + "M", chargeOrderDetail.get(0).getChargeMoney() + "", chargeOrderDetail.get(0).getSoc() + "", chargeOrderDetail.get(0).getLowestTem() + "°F", new DecimalFormat("#.00").format(chargeOrderDetail.get(0).getPower()) + "kW", chargeOrderDetail.get(0).getElectricity() + "", chargeOrderDetail.get(0).getVoltage() + "", chargeOrderDetail.get(0).getCurrent() + ""};
            // chartname2 was just filled from the earliest sample, with power formatted as "#.00"
            // so 7.5 becomes "7.50"; each title is now paired with its value in chartlist.
            for (int i = 0; i < chartname1.length; i++) {
                chartlist.add(new IndexAllTypeBean(chartname1[i], chartname2[i], 0));
            }
            madapter.notifyDataSetChanged();
            // Hands the new line entries to ChartUtils with its dayValue setting to redraw the
            // chart.
            ChartUtils.notifyDataSetChanged(chart, lineEntries, ChartUtils.dayValue);
        });
        // Any value posted to the base result opens the finish screen for this order with isFinish
        // false, then closes this screen.
        mViewModel.getBaseResult().observe(this, o -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFinish", false);
            bundle.putString("ID", orderID);
            startToActivity(RechargeDetailFinishActivity.class, bundle);
            finish();
        });
        // Both loads are requested after every observer is registered, so their results reach the
        // handlers above.
        mViewModel.loadChargeOrderDetail(orderID);
        mViewModel.loadChargeOrder(orderID, "");

    }


    /**
     * Inflates every page without a parent and keeps their child views in fields, so the observers
     * can write into a page whether or not it is on screen.
     */
    private void initPageAdapter() {
        LayoutInflater lf = LayoutInflater.from(this);
        View inflater_one = lf.inflate(R.layout.viewpager_one, null);
        re_viewpager_one = (RecyclerView) inflater_one.findViewById(R.id.re_viewpager_one);
        listcarinfo = new ArrayList<IndexAllTypeBean>();
        chartlist = new ArrayList<IndexAllTypeBean>();
        adapter_one = new ViewpagerOneAdapter(this, listcarinfo, R.layout.adapter_viewpager_one);
        re_viewpager_one.setNestedScrollingEnabled(false);
        // The car info grid uses two columns.
        re_viewpager_one.setLayoutManager(new GridLayoutManager(this, 2));
        re_viewpager_one.setAdapter(adapter_one);

        View inflater_two = lf.inflate(R.layout.viewpager_two, null);
        tv_sitecode = (TextView) inflater_two.findViewById(R.id.tv_sitecode);
        tv_sitename = (TextView) inflater_two.findViewById(R.id.tv_sitename);
        tv_terminalname = (TextView) inflater_two.findViewById(R.id.tv_terminalname);
        tv_terminalcode = (TextView) inflater_two.findViewById(R.id.tv_terminalcode);
        tv_ratedpower = (TextView) inflater_two.findViewById(R.id.tv_ratedpower);
        tv_chargetype = (TextView) inflater_two.findViewById(R.id.tv_chargetype);
        tv_plate = (TextView) inflater_two.findViewById(R.id.tv_plate);
        tv_vincode = (TextView) inflater_two.findViewById(R.id.tv_vincode);
        viewPages.add(inflater_one);
        viewPages.add(inflater_two);
        // The pages already exist, so instantiateItem only attaches the stored view and returns it
        // as the key, destroyItem detaches it, and isViewFromObject compares by identity.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewPages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewPages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(adapter);
        // The line indicator follows the top pager's position.
        group.setViewPager(viewPager);
        // First tab page, holding the cost and meter fields.
        View inflater_two_2 = lf.inflate(R.layout.viewpager_one_1, null);
        tv_prefillcost = (TextView) inflater_two_2.findViewById(R.id.tv_prefillcost);
        tv_chargecost = (TextView) inflater_two_2.findViewById(R.id.tv_chargecost);
        tv_preferentialfee = (TextView) inflater_two_2.findViewById(R.id.tv_preferentialfee);
        tv_bearcost = (TextView) inflater_two_2.findViewById(R.id.tv_bearcost);
        tv_startcount = (TextView) inflater_two_2.findViewById(R.id.tv_startcount);
        tv_endcount = (TextView) inflater_two_2.findViewById(R.id.tv_endcount);

        // Second tab page, holding the voltage and current gauges and the SOC line.
        View inflater_two_3 = lf.inflate(R.layout.viewpager_two_2, null);
        circle_voltage = (MCircleView) inflater_two_3.findViewById(R.id.circle_voltage);
        circle_electricity = (MCircleView) inflater_two_3.findViewById(R.id.circle_electricity);
        tv_soc = (TextView) inflater_two_3.findViewById(R.id.tv_soc);
        View tv_setsoc = (View) inflater_two_3.findViewById(R.id.tv_setsoc);
        // Opens an edit dialog titled for setting SOC; its cancel button just dismisses it.
        tv_setsoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialogView dialog = new EditDialogView(RechargeDetailActivity.this);
                dialog.setMeesage("设置SOC");
                dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getEdittext();
                        MToastUtils.ShortToast("暂无此接口");
                    }
                });
                dialog.show();

            }
        });
        // Gauges start with zero range and progress until the first order summary sets real
        // values.
        circle_voltage.setMaxProgress(0);
        circle_voltage.setCurrentProgress(0);
        circle_electricity.setMaxProgress(0);
        circle_electricity.setCurrentProgress(0);
        //充电数据
        View inflater_birthdate = lf.inflate(R.layout.viewpager_three_3, null);
        // Charge data grid in four columns over chartlist, which both the detail observer and the
        // selection listener refill.
        madapter = new ChartAdapter(this, chartlist, R.layout.adapter_chart_item);
        RecyclerView re_chart = (RecyclerView) inflater_birthdate.findViewById(R.id.re_chart);
        re_chart.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        re_chart.setAdapter(madapter);
        chart = (MLineChart) inflater_birthdate.findViewById(R.id.chart);
        ChartUtils.initChart(chart);
        // Rebuilds the grid from the sample whose power equals the selected y; only y is compared.
        // If several samples match, the last one in time order wins, and if none match, the
        // previous chartname2 values are shown again.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                chartlist.clear();
                float x = e.getX();
                float y = e.getY();
                for (int i = 0; i < mlist.size(); i++) {
                    if (y == mlist.get(i).getPower()) {
                        // Unlike the first fill, power here is not rounded and the time suffix is
                        // "Minute".
                        chartname2 = new String[]{"00:" + mlist.get(i).getTime() / 60 + "Minute", mlist.get(i).getChargeMoney() + "", mlist.get(i).getSoc() + "", mlist.get(i).getLowestTem() + "°F", mlist.get(i).getPower() + "kW", mlist.get(i).getElectricity() + "", mlist.get(i).getVoltage() + "", mlist.get(i).getCurrent() + ""};
                    }

                }
                for (int i = 0; i < chartname1.length; i++) {
                    chartlist.add(new IndexAllTypeBean(chartname1[i], chartname2[i], 0));
                }
                madapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {

            }
        });
        viewPages2.add(inflater_two_2);
        viewPages2.add(inflater_two_3);
        viewPages2.add(inflater_birthdate);
        // Same stored-view adapter pattern as the top pager, over the three tab pages in title
        // order.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages2.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewPages2.get(position));

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewPages2.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager2.setAdapter(adapter);
        // Because the adapter defines no page titles, the loop below sets the tab texts by hand
        // after the tabs are created.
        mTabLayout.setupWithViewPager(viewPager2, false);
        String[] titiles = {"订单信息", "实时信息", "充电数据"};
        // An offscreen limit equal to the page count keeps all three pages attached, so switching
        // tabs does not detach them.
        viewPager2.setOffscreenPageLimit(titiles.length);
        // getTabAt relies on there being one tab per page, three here.
        for (int i = 0; i < titiles.length; i++) {
            mTabLayout.getTabAt(i).setText(titiles[i]);
        }

    }

    @OnClick({R.id.btn_stopchange, R.id.tv_backhome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_stopchange:
                // Stop asks for confirmation first; only the confirm button calls EndCharge, after
                // dismissing the dialog.
                CommonDialogView dialog = new CommonDialogView(this);
                dialog.setContent("是否结束充电？");
                dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mViewModel.EndCharge(orderID);

                    }
                });
                dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_backhome:
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // including this one, are finished.
                Intent intent = new Intent(RechargeDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
