/*
 * Shows the detail screen of one charging order. It reads the order ID and year from the launch
 * bundle, asks OrderViewModel for the order, its SOC samples and its curve data, and fills a
 * header plus a four-page tabbed pager from the LiveData results. The order result drives the
 * rest: it records the pre-paid amount, business ID and station ID, which then feed
 * CouponViewModel's usable-coupon query, the coupon count label and the coupon picker request. For
 * an order the user owns, the status code decides whether the stop button and coupon row show.
 * Stopping goes through a confirm dialog to EndCharge, and any base result then triggers a promo
 * lookup that either shows a popup or reopens this screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.an.anble.utils.OkGoUtils;
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.ListUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.SpannableUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxTimerUtil;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.bean.BanBean;
import com.evlaVan.appmodule.ui.bean.ChargeOrderDetailData;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.CurveDataBean;
import com.evlaVan.appmodule.ui.bean.request.CouponRequest;
import com.evlaVan.appmodule.ui.mview.AutoHeightViewPager;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.mview.MLineChart;
import com.evlaVan.appmodule.ui.utils.ChartUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.viewmodule.CouponViewModel;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RechargeDetailActivityNew extends BaseActivity<OrderViewModel> {
    @BindView(R2.id.tv_recharge_number)
    TextView tv_recharge_number;

    @BindView(R2.id.tv_carno)
    TextView tv_carno;
    @BindView(R2.id.re_mine_wallet)
    RelativeLayout re_mine_wallet;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;

    /**
     * The tv_new_* fields form the live header: amount with a "￥" prefix, elapsed minutes, and raw
     * energy, voltage, power and current values, all written by the charge order observer.
     */
    @BindView(R2.id.tv_new_2)
    TextView tv_new_2;//订单金额
    @BindView(R2.id.tv_new_3)
    TextView tv_new_3;//累计时间
    @BindView(R2.id.tv_new_4)
    TextView tv_new_4;//充电电量
    @BindView(R2.id.tv_new_5)
    TextView tv_new_5;//电压
    @BindView(R2.id.tv_new_6)
    TextView tv_new_6;//功率
    @BindView(R2.id.tv_new_7)
    TextView tv_new_7;//电流
    @BindView(R2.id.gif_recharge)
    ImageView gif_recharge;

    @BindView(R2.id.viewPager2)
    AutoHeightViewPager viewPager2;

    @BindView(R2.id.tv_chargestatus)
    TextView tv_chargestatus;
    @BindView(R2.id.tablayout)
    TabLayout mTabLayout;

    @BindView(R2.id.btn_stopchange)
    Button btn_stopchange;

    @BindView(R2.id.tv_warmcontent)
    TextView tv_warmcontent;
    /**
     * Adapter over viewPages2. Its four prebuilt pages stay alive for the whole screen.
     */
    private PagerAdapter adapter;


    /**
     * Pages three and four each hold two line charts. Each chart is prepared once by
     * ChartUtils.initChart and refilled from the curve data observer.
     */
    private MLineChart chart;
    private MLineChart chart2;
    private MLineChart charta;
    private MLineChart chartb;


    /**
     * Holds every coupon returned by the usable-coupon query, unfiltered. The coupon row click
     * only checks whether it is empty, while setCoupon counts the entries affordable at the
     * current amount.
     */
    List<CouponData> mCouponList;
    CouponViewModel mCouponViewModel;

    private List<View> viewPages = new ArrayList<>();
    private List<View> viewPages2 = new ArrayList<>();

    private String orderID;
    private String couponName;
    /**
     * Set from the coupon chosen in the picker. It starts empty until a coupon comes back.
     */
    private String discountId = "";
    /**
     * Pre-paid amount of the order (getPricePre). It is 0 until the order arrives, and setCoupon
     * treats 0 as "no amount", clearing the coupon list.
     */
    private double money = 0;
    /**
     * Passed through to loadChargeOrder with the order ID. When this screen reopens itself after a
     * promo lookup, it is sent as an empty string.
     */
    private String curYear = "";

    /**
     * Both come from the loaded order. They are reused when the coupon picker is opened, so the
     * picker queries with the same business and station as the count label.
     */
    private String stationId;
    private String bizId;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_rechargedetail_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("充电详情", 0, 0);

        // Without a launch bundle, orderID stays null and curYear stays empty, and the later loads
        // are still issued with those values.
        if (bundle != null) {
            orderID = bundle.getString("ID");
            curYear = bundle.getString("curYear");
        }
        tv_warmcontent.setText("1. 为了您的汽车电池安全，充电前请熄火！\n" +
                "2. 优惠券的使用以实际结算金额为准；\n" +
                "3. 个人账户仅允许一个充电状态订单；\n" +
                "4. 结余金额将存入钱包余额。");
        // Shows the saved car number. When none is stored, it falls back to the saved "TEL" value
        // in the same view.
        if (TextUtils.isEmpty(PreferencesUtils.getString(this, "carNo"))) {
            tv_carno.setText(PreferencesUtils.getString(this, "TEL"));
        } else {
            tv_carno.setText(PreferencesUtils.getString(this, "carNo"));
        }

        Glide.with(this).asGif().load(R.mipmap.cargif).into(gif_recharge);
        initPageAdapter();

    }


    @Override
    protected void initData() {
        super.initData();
        mCouponList = new ArrayList<CouponData>();
        mCouponViewModel = VMProviders(this, CouponViewModel.class);
        bindViewModel(mCouponViewModel);

        // Copies the usable coupons into mCouponList and recounts them. This runs after each
        // loadCanUseCouponList call made from the order observer.
        mCouponViewModel.getCanUseCouponDataLiveData().observe(this, new Observer<List<CouponData>>() {
            @Override
            public void onChanged(@Nullable List<CouponData> results) {
                mCouponList.clear();
                for (CouponData i : results) {
                    mCouponList.add(i);
                }
                setCoupon();
            }
        });

        // Main order observer. It fills the header, the order-info and station-info pages, stores
        // money/bizId/stationId, starts the coupon query with those values, and then applies the
        // status-code rules.
        mViewModel.getChargeOrderLiveData().observe(this, new Observer<ChargeOrderDetailData>() {
            @Override
            public void onChanged(@Nullable ChargeOrderDetailData data) {
                ChargeOrderDetailData.OrderBean orderbean = data.getOrder();
                // Remembering the coupon name matters: setCoupon only overwrites tvCoupon with the
                // count label while couponName is empty, so an order that already has a coupon
                // keeps showing its name.
                couponName = data.getCouponName();
                tvCoupon.setText(data.getCouponName());

                tv_new_2.setText("￥" + orderbean.getPrice());
                // Divides the charge time by 60 and shows two decimals. For example, 150 becomes
                // "2.50".
                tv_new_3.setText(String.format("%.2f", (Double.valueOf("" + data.getChargieTime()) / 60)));

                tv_new_4.setText(data.getElectricity() + "");
                tv_new_5.setText(data.getVoltage() + "");
                tv_new_6.setText(data.getPower() + "");
                tv_new_7.setText(data.getCurrent() + "");
                tv_recharge_number.setText(orderbean.getChangeCar() + "%");


                tv_two1.setText(data.getStation());
                tv_two2.setText(data.getPillarTitle());
                tv_two3.setText(data.getPillarCode());
                tv_two4.setText(data.getOrder().getGunno() + "号枪");
                tv_two5.setText(data.getMaxPower() + "");
                // A cType of 1 shows fast charging; any other value shows slow charging.
                tv_two6.setText(data.getcType() == 1 ? "快充" : "慢充");
                if (TextUtils.isEmpty(orderbean.getCarNo())) {
                    tv_two7.setText("暂未绑定");
                } else {
                    tv_two7.setText(orderbean.getCarNo());
                }
                tv_two8.setText(data.getOrder().getCarVin());

                tv_one0.setText(data.getOrder().getOrderChargeId());
                tv_one1.setText(orderbean.getId());

                tv_one2.setText(orderbean.getPricePre() + "元");
                // money, bizId and stationId must be stored before the coupon query. The coupon
                // observer's setCoupon compares coupon conditions against money, and the picker
                // reuses bizId and stationId.
                money = orderbean.getPricePre();
                bizId = orderbean.getBizId();
                stationId = orderbean.getStationId();
                // Queries usable coupons with the pre-paid amount as a string and use type "1".
                // The same values go into the CouponRequest built in onViewClicked.
                mCouponViewModel.loadCanUseCouponList(money + "", "1", orderbean.getBizId(), orderbean.getStationId());


                tv_one3.setText(data.getTotalMoney() + "元");
                tv_one4.setText(orderbean.getPriceSave() + "元");
                // Shown total is getTotalMoney minus getPriceSave, with two decimals. For example,
                // 30.5 minus 5 shows "25.50元".
                tv_one5.setText(new DecimalFormat("0.00").format(data.getTotalMoney() - orderbean.getPriceSave()) + "元");
                tv_one6.setText(orderbean.getGuarantee() + "元");
                tv_one7.setText(orderbean.getPricePark() + "元");
                tv_one8.setText(orderbean.getPaybizRemain() + "元");
                tv_one9.setText(orderbean.getPayPremain() + "分");
                // Under a minute, the time shows in seconds only. Otherwise it uses integer
                // minutes and remainder seconds, so 150 shows "2分30秒" and 45 shows "45秒".
                if (data.getChargieTime() < 60) {
                    tv_one10.setText(data.getChargieTime() + "秒");
                } else {
                    tv_one10.setText(data.getChargieTime() / 60 + "分" + data.getChargieTime() % 60 + "秒");
                }
                tv_one11.setText(data.getElectricity() + "度 ");
                tv_one12.setText(data.getPower() + "KW");
                tv_one13.setText(data.getVoltage() + "V");
                tv_one14.setText(data.getCurrent() + "A");
                tv_one15.setText(orderbean.getOrderType());
                // Multiplying by 100.0 and dividing by 10000.0 amounts to dividing by 100. A
                // reading of 12345 shows as "123.45度".
                tv_one16.setText(orderbean.getMeterStart() * 100.0 / 10000.0 + "度 ");
                tv_one17.setText(orderbean.getMeterEnd() * 100.0 / 10000.0 + "度");
                tv_one18.setText(orderbean.getGmtStart());
                tv_one19.setText(orderbean.getGmtEnd());
                tv_one20.setText(orderbean.getStopReason());

                String cstatus = data.getStatusCode();

                // Status handling only runs for the user's own order. For other orders, the button
                // and coupon row keep whatever visibility the layout gave them.
                if (data.isOwn() == true) {
                    // Codes "-1" and "1" both show the stop button and coupon row, colour the
                    // status text blue and replace the end time with a placeholder, because the
                    // session has not ended.
                    if (StringUtils.isEquals(cstatus, "-1") || StringUtils.isEquals(cstatus, "1")) {
                        btn_stopchange.setVisibility(View.VISIBLE);
                        re_mine_wallet.setVisibility(View.VISIBLE);
                        tv_one19.setText("暂未获取时间");
                        tv_chargestatus.setTextColor(getResources().getColor(R.color.color_0c96ff));
                        // For "-1", the button is unclickable for 30 seconds while its label shows
                        // the remaining count. doComplete restores the plain label and
                        // clickability. For "1", it is usable at once.
                        if (StringUtils.isEquals(cstatus, "-1")) {
                            // 30s倒计时
                            btn_stopchange.setClickable(false);
                            // The countdown lives in RxTimerUtil, not in this activity. That is
                            // why onStop and onDestroy cancel it through RxTimerUtil.cancel().
                            RxTimerUtil.countDown(30, new RxTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    btn_stopchange.setText(String.format("停止充电(%s) ", number));
                                }

                                @Override
                                public void doComplete() {
                                    btn_stopchange.setClickable(true);
                                    btn_stopchange.setText("停止充电");
                                }

                                @Override
                                public void doStart() {

                                }
                            });
                        } else {
                            btn_stopchange.setText("停止充电");
                            btn_stopchange.setClickable(true);
                        }
                    } else if (StringUtils.isEquals(cstatus, "2")) {
                        tv_chargestatus.setTextColor(getResources().getColor(R.color.red));
                        tv_chargestatus.setText("结算中");
                        btn_stopchange.setVisibility(View.GONE);
                        re_mine_wallet.setVisibility(View.GONE);
                        tv_recharge_number.setVisibility(View.GONE);
                    } else if (StringUtils.isEquals(cstatus, "3")) {
                        tv_chargestatus.setTextColor(getResources().getColor(R.color.red));
                        tv_chargestatus.setText("待支付");
                        btn_stopchange.setVisibility(View.GONE);
                        re_mine_wallet.setVisibility(View.GONE);
                        tv_recharge_number.setVisibility(View.GONE);
                    } else if (StringUtils.isEquals(cstatus, "4")) {
                        tv_chargestatus.setTextColor(getResources().getColor(R.color.red));
                        tv_chargestatus.setText("充电完成");
                        btn_stopchange.setVisibility(View.GONE);
                        tv_recharge_number.setVisibility(View.GONE);
                        re_mine_wallet.setVisibility(View.GONE);
                    } else {
                        tv_chargestatus.setTextColor(getResources().getColor(R.color.red));
                        tv_chargestatus.setText("异常结束");
                        btn_stopchange.setVisibility(View.GONE);
                        tv_recharge_number.setVisibility(View.GONE);
                        re_mine_wallet.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Keeps the SOC of the last sample in rate, truncated to an int. A null or empty list
        // leaves rate unchanged.
        mViewModel.getChargeOrderDetailLiveData().observe(this, childBeanList -> {
            if (ListUtils.listIsNull(childBeanList) == true) {
                return;
            }
            rate = (int) childBeanList.get(childBeanList.size() - 1).getSoc();
        });

        // Any value posted to the base result starts the promo lookup in getChargeActivity,
        // whatever the value is.
        mViewModel.getBaseResult().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object data) {
                getChargeActivity();
            }
        });
        // Turns the comma-separated curve strings into chart entries. X values start at 1, while
        // the label list counts from 0. Every piece must parse as a float, or Float.valueOf
        // throws.
        mViewModel.getLoadOrderCurveDataInfo().observe(this, new Observer<CurveDataBean>() {
            @Override
            public void onChanged(CurveDataBean curveDataBean) {
                CurveDataBean.ResultDTO.ResultListDTO list = curveDataBean.getResult().getResultList();
                // Nothing is drawn when the voltage string is empty. The current, power and meter
                // strings are only split inside this branch.
                if (!TextUtils.isEmpty(list.getChangeVoltage()) == true) {
                    String[] yongyVoltage = list.getChangeVoltage().split(",");
                    String[] yongyCurrent = list.getChangeCurrent().split(",");
                    String[] yongyPower = list.getChangePower().split(",");
                    String[] yongyMeter = list.getChangeMeter().split(",");
                    List<Entry> values = new ArrayList<>();
                    List<String> times = new ArrayList<>();
                    List<Entry> values2 = new ArrayList<>();
                    List<Entry> valuesa = new ArrayList<>();
                    List<Entry> valuesb = new ArrayList<>();
                    // Only the voltage loop fills times, so all four charts share labels sized by
                    // the number of voltage samples.
                    for (int i = 0; i < yongyVoltage.length; i++) {
                        values.add(new Entry(i + 1, Float.valueOf(yongyVoltage[i])));
                        times.add(i + "");
                    }
                    // The power and meter loops are bounded by the current array's length, so the
                    // current, power and meter strings need at least that many pieces.
                    for (int i = 0; i < yongyCurrent.length; i++) {
                        values2.add(new Entry(i + 1, Float.valueOf(yongyCurrent[i])));
                    }
                    for (int i = 0; i < yongyCurrent.length; i++) {
                        valuesa.add(new Entry(i + 1, Float.valueOf(yongyPower[i])));
                    }
                    for (int i = 0; i < yongyCurrent.length; i++) {
                        valuesb.add(new Entry(i + 1, Float.valueOf(yongyMeter[i])));
                    }
                    // Voltage goes to chart and current to chart2 on page three. Power goes to
                    // charta and meter readings to chartb on page four.
                    ChartUtils.notifyDataSetChanged(chart, values, times, ChartUtils.dayValue);
                    ChartUtils.notifyDataSetChanged(chart2, values2, times, ChartUtils.dayValue);
                    ChartUtils.notifyDataSetChanged(charta, valuesa, times, ChartUtils.dayValue);
                    ChartUtils.notifyDataSetChanged(chartb, valuesb, times, ChartUtils.dayValue);
                }
            }
        });

        // All observers are attached before the three requests are issued. The order load is the
        // one that later starts the coupon query.
        mViewModel.loadChargeOrderDetail(orderID);
        mViewModel.loadChargeOrder(orderID, curYear);
        mViewModel.loadOrderCurveDataInfo(orderID);
    }

    /**
     * Asks the server for the configured entry for channel "4" and page "7". If at least one entry
     * comes back, the first one is shown as a popup. Otherwise, or on a network error, this screen
     * is started again with the same order ID and an empty year, and the current instance
     * finishes.
     */
    private void getChargeActivity() {
        HttpParams params = new HttpParams();
        params.put("setChannel", "4", new boolean[0]);
        params.put("setPage", "7", new boolean[0]);
        OkGoUtils.postParamsToken(URLS.BASE_URL + "/mini/sysUrlSetList", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null parse result goes to the else branch, which reopens the screen.
                BanBean banBean = new Gson().fromJson(response.body(), BanBean.class);
                if (banBean != null && banBean.getResult().size() > 0) {
                    showActivity(banBean.getResult().get(0).getSourceUrl(), banBean.getResult().get(0).getDirectUrl(), banBean.getResult().get(0).getSetTitle());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.getBoolean("isFinish", false);
                    bundle.putString("ID", orderID);
                    bundle.putString("curYear", "");
                    startToActivity(RechargeDetailActivityNew.class, bundle);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Bundle bundle = new Bundle();
                bundle.putString("ID", orderID);
                bundle.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle);
                finish();
            }
        });
    }

    /**
     * Shows a non-cancelable popup that loads imageurl into its image. Tapping the image closes
     * the popup and opens WebViewActivity with directurl and settitle; tapping the close area only
     * closes it.
     */
    private void showActivity(String imageurl, String directurl, String settitle) {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setCancelable(false);
        View view = View.inflate(getApplication(), R.layout.dialog_activity, null);
        ImageView iv_activity = (ImageView) view.findViewById(R.id.iv_activity);
        RelativeLayout re_close = (RelativeLayout) view.findViewById(R.id.re_close);
        iv_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                WebData webData = new WebData();
                webData.setUrl(directurl);
                webData.setTitle(settitle);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.DATA, webData);
                startToActivity(WebViewActivity.class, bundle);
            }
        });
        re_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Glide first shows a 10%-size thumbnail of the same image while the full one loads.
        Glide.with(this).load(imageurl).thumbnail(0.1f).into(iv_activity);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Recounts coupons against the current amount and writes the "可用优惠券 N" label. The label is
     * written only when the order has no coupon name, so an existing coupon's name is never
     * replaced by the count.
     */
    private void setCoupon() {
        int count = 0;
        List<CouponData> list = new ArrayList<>();
        // With a positive amount, the selected coupon is dropped and only coupons whose condition
        // is at most money are counted. For example, with money 50 and conditions 30, 50 and 80,
        // the count is 2. With money 0 or less, the list is emptied, so the coupon row click
        // reports that none are available.
        if (money > 0) {
            couponData = null;
            for (CouponData i : mCouponList) {
                if (i.getCouponCondition() <= money) {
                    list.add(i);
                }
            }
            count = list.size();
        } else {
            mCouponList.clear();
        }
        // This check only affects a coupon kept from the picker, which happens when money is not
        // positive. It clears the selection if money is below the coupon's condition.
        if (couponData != null) {
            if (money < couponData.getCouponCondition()) {
                couponData = null;
                tvCoupon.setText("");
            }
        }
        String str = String.format("可用优惠券 %s", count);
        SpannableString spannableString;
        if (count > 0) {
            // The prefix "可用优惠券 " is six characters, so the digits start at index 6. A count of 12
            // colours indices 6 to 8 red; a count of 0 greys the whole text.
            spannableString = SpannableUtils.setColor(str, 6, 6 + String.valueOf(count).length(), getResources().getColor(R.color.red));
        } else {
            spannableString = SpannableUtils.setColor(str, 0, str.length(), getResources().getColor(R.color.color_666666));
        }
        if (TextUtils.isEmpty(couponName)) {
            tvCoupon.setText(spannableString);
        }
    }

    /**
     * Inflates the four pages, keeps references to their text views and charts for the observers,
     * and attaches them to the pager and tab layout in a fixed order: order info, station info,
     * voltage/current, and power/meter.
     */
    private void initPageAdapter() {
        LayoutInflater inflater = LayoutInflater.from(this);
        //给每个tablayout的指示标签viewpager绑定不同的布局内容
        View view1 = inflater.inflate(R.layout.viewpager_one_1v3, null);

        tv_one0 = (TextView) view1.findViewById(R.id.tv_one0);
        tv_one1 = (TextView) view1.findViewById(R.id.tv_one1);
        tv_one2 = (TextView) view1.findViewById(R.id.tv_one2);
        tv_one3 = (TextView) view1.findViewById(R.id.tv_one3);
        tv_one4 = (TextView) view1.findViewById(R.id.tv_one4);
        tv_one5 = (TextView) view1.findViewById(R.id.tv_one5);
        tv_one6 = (TextView) view1.findViewById(R.id.tv_one6);
        tv_one7 = (TextView) view1.findViewById(R.id.tv_one7);
        tv_one8 = (TextView) view1.findViewById(R.id.tv_one8);
        tv_one9 = (TextView) view1.findViewById(R.id.tv_one9);
        tv_one10 = (TextView) view1.findViewById(R.id.tv_one10);
        tv_one11 = (TextView) view1.findViewById(R.id.tv_one11);
        tv_one12 = (TextView) view1.findViewById(R.id.tv_one12);
        tv_one13 = (TextView) view1.findViewById(R.id.tv_one13);
        tv_one14 = (TextView) view1.findViewById(R.id.tv_one14);
        tv_one15 = (TextView) view1.findViewById(R.id.tv_one15);
        tv_one16 = (TextView) view1.findViewById(R.id.tv_one16);
        tv_one17 = (TextView) view1.findViewById(R.id.tv_one17);
        tv_one18 = (TextView) view1.findViewById(R.id.tv_one18);
        tv_one19 = (TextView) view1.findViewById(R.id.tv_one19);
        tv_one20 = (TextView) view1.findViewById(R.id.tv_one20);
        tv_one142 = (TextView) view1.findViewById(R.id.tv_one142);
        tv_one132 = (TextView) view1.findViewById(R.id.tv_one132);

        View view2 = inflater.inflate(R.layout.viewpager_two_v3, null);
        tv_two1 = (TextView) view2.findViewById(R.id.tv_two1);
        tv_two2 = (TextView) view2.findViewById(R.id.tv_two2);
        tv_two3 = (TextView) view2.findViewById(R.id.tv_two3);
        tv_two4 = (TextView) view2.findViewById(R.id.tv_two4);
        tv_two5 = (TextView) view2.findViewById(R.id.tv_two5);
        tv_two6 = (TextView) view2.findViewById(R.id.tv_two6);
        tv_two7 = (TextView) view2.findViewById(R.id.tv_two7);
        tv_two8 = (TextView) view2.findViewById(R.id.tv_two8);
        tv_two9 = (TextView) view2.findViewById(R.id.tv_two9);

        View view3 = inflater.inflate(R.layout.viewpager_three_3, null);
        chart = (MLineChart) view3.findViewById(R.id.chart);
        chart2 = (MLineChart) view3.findViewById(R.id.chart2);
        ChartUtils.initChart(chart);
        ChartUtils.initChart(chart2);

        View view4 = inflater.inflate(R.layout.viewpager_three_4, null);
        charta = (MLineChart) view4.findViewById(R.id.charta);
        chartb = (MLineChart) view4.findViewById(R.id.chartb);
        ChartUtils.initChart(charta);
        ChartUtils.initChart(chartb);

        // The order of adds is the page order, and it must match titles2 below because tab i gets
        // titles2[i].
        viewPages2.add(view1);
        viewPages2.add(view2);
        viewPages2.add(view3);
        viewPages2.add(view4);

        // The pages are created once and never recreated. instantiateItem re-adds the stored view,
        // destroyItem removes it, and isViewFromObject compares by identity.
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
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager2.setAdapter(adapter);

        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a new layout on each page change, so the pager can be measured again
                // for the newly selected page.
                viewPager2.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs are generated from the adapter's four pages. Because the adapter supplies no
        // titles, they are labelled in the loop below.
        mTabLayout.setupWithViewPager(viewPager2, false);

        String[] titles2 = {"订单信息", "站点信息", "电压电流", "功率电量"};


        // An offscreen limit equal to the page count keeps all four pages attached. The charts and
        // text views therefore stay alive while other tabs are shown.
        viewPager2.setOffscreenPageLimit(titles2.length);

        // getTabAt returns a tab only for indices below the adapter's count, so titles2 must not
        // be longer than viewPages2.
        for (int i = 0; i < titles2.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setText(titles2[i]);
        }
    }

    private TextView tv_one0, tv_one1, tv_one2, tv_one3, tv_one4, tv_one5, tv_one6, tv_one7, tv_one8, tv_one9;
    private TextView tv_one10, tv_one11, tv_one12, tv_one13, tv_one14, tv_one15, tv_one16, tv_one17, tv_one18, tv_one19;
    private TextView tv_two1, tv_two2, tv_two3, tv_two4, tv_two5, tv_two6, tv_two7, tv_two8, tv_two9;

    private TextView tv_one132, tv_one142;
    private TextView tv_one20;


    /**
     * Stopping asks for confirmation first; only the confirm button calls EndCharge for this
     * order. The coupon row opens the coupon picker for a result, which is handled in
     * onActivityResult.
     */
    @OnClick({R2.id.btn_stopchange, R2.id.re_mine_wallet})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_stopchange) {//停止充电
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
        } else if (id == R.id.re_mine_wallet) {//优惠券
            // This checks the unfiltered list from the last query, not the count shown in the
            // label.
            if (mCouponList.size() <= 0) {
                MToastUtils.ShortToast("暂无可用优惠券");
                return;
            }
            Bundle bundle = new Bundle();
            // The picker receives the same amount, use type 1, business and station as the coupon
            // query made in the order observer.
            CouponRequest couponRequest = new CouponRequest();
            couponRequest.setUseType(1);
            couponRequest.setUseMoney(money + "");
            couponRequest.setUseBizId(bizId);
            couponRequest.setUseStationId(stationId);
            bundle.putParcelable(Constant.DATA, couponRequest);
            // Constant.REQUEST_CODE ties this launch to the check in onActivityResult.
            startToActivity(CouponListActivity.class, bundle, Constant.REQUEST_CODE);
        }
    }

    /**
     * Coupon chosen in the picker. setCoupon clears it when the amount is positive or below the
     * coupon's condition.
     */
    CouponData couponData;
    /**
     * SOC of the latest sample from the order-detail list, set by its observer.
     */
    int rate;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing extras clear both the selection and the label, while a missing coupon only
        // clears the label. A returned coupon is stored, its name is shown and the choice is sent
        // to chargingCouponSelect for this order.
        if (resultCode == RESULT_OK && requestCode == Constant.REQUEST_CODE) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                couponData = null;
                tvCoupon.setText("");
                return;
            }
            couponData = extras.getParcelable(Constant.DATA);
            if (couponData == null) {
                tvCoupon.setText("");
                return;
            }
            discountId = couponData.getId() + "";
            tvCoupon.setText("" + couponData.getCouponName());
            mViewModel.chargingCouponSelect(orderID, couponData.getId() + "");
        }
    }


    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    /**
     * Reloads the order when the screen becomes visible again, so a countdown cancelled in onStop
     * starts again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mViewModel.loadChargeOrder(orderID, curYear);
    }

    /**
     * Stops the 30-second stop-button countdown (started for status "-1") once the screen is no
     * longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        RxTimerUtil.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxTimerUtil.cancel();
    }


}
