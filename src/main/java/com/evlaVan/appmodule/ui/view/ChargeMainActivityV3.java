/*
 * Runs the screen where a user gets ready to charge. It loads one pillar's details from the pillar
 * id and gun id in the launch bundle, shows the station, price, wallet balance and tariff periods,
 * and lets the user pick a free gun, an amount, an optional coupon and a payment channel. LiveData
 * observers registered in initData fill shared fields (result, walletMoney, mCouponList,
 * couponData, paymoney, gunNo), and the click handlers read them, so starting a charge waits for
 * the pillar reply. Every resume re-checks unpaid debt, and a blocking dialog then leaves the
 * screen. startCharge branches on checkType into a wallet order, a WeChat mini program, an Alipay
 * web page or a UnionPay signed page.
 */
package com.evlaVan.appmodule.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.constant.Constant;
import com.android.library.entity.BaseResult;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.ConvertUtils;
import com.android.library.util.DensityUtil;
import com.android.library.util.ListUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.SpannableUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.ChargeGunTagAdapter;
import com.evlaVan.appmodule.ui.adapter.MoneyTagAdapter2;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.DebtBean;
import com.evlaVan.appmodule.ui.bean.PillarDetailResult;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.evlaVan.appmodule.ui.bean.ZSData;
import com.evlaVan.appmodule.ui.bean.request.CouponRequest;
import com.evlaVan.appmodule.ui.httputils.RetrofitClient;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.mview.CommonDialogView2;
import com.evlaVan.appmodule.ui.utils.CheckGetUtil;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.viewmodule.CouponViewModel;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 准备充电界面
 */
public class ChargeMainActivityV3 extends BaseActivity<OrderViewModel> {
    /**
     * Preset amounts shown as tags. A tapped tag's position indexes this list directly, so its
     * order must match what MoneyTagAdapter2 draws.
     */
    private List<String> moneylist;
    @BindView(R.id.tagFlowLayout_gun)
    TagFlowLayout tagGunFlowLayout;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Number of the chosen gun. The payment channels join it to the pillar code as
     * "pillarCode-gunNo" for the device code. It stays null until the preselection loop or a tap
     * sets it.
     */
    String gunNo;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ra_alipay) //支付宝
            AppCompatRadioButton ra_alipay;
    @BindView(R.id.ra_wechat)  //微信
            AppCompatRadioButton ra_wechat;
    @BindView(R.id.ra_yue)   //余额
            AppCompatRadioButton ra_yue;
    @BindView(R.id.ra_ylina)  //银联
            AppCompatRadioButton ra_ylina;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tvCharge)
    AppCompatButton tvCharge;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tagFlowLayout_money)
    TagFlowLayout tagmoneyFlowLayout;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    /**
     * Latest pillar detail. It is null until loadReadyCharging answers and is replaced on every
     * reload, so handlers that read it check for null first.
     */
    PillarDetailResult result;
    /**
     * Request code for the top-up screen. An OK result reloads the pillar so that the wallet
     * balance shown is refreshed.
     */
    final int REQUEST_CHARGE = 1001;
    SiteListModule mSiteViewModel;
    MyViewModel myViewModel;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_free_info)
    TextView tv_free_info;
    CouponViewModel mCouponViewModel;
    List<CouponData> mCouponList;
    /**
     * Wallet balance copied from getPremain(). The wallet branch of startCharge subtracts the
     * amount from it to decide whether funds suffice.
     */
    double walletMoney;
    /**
     * Amount left to pay after a coupon. afterTextChanged resets it to the typed amount, and
     * onActivityResult lowers it by the coupon value. The coupon button refuses to open while it
     * is not positive.
     */
    double paymoney = 0;
    /**
     * Payment channel code read by startCharge: "0" wallet, "1" Alipay, "2" WeChat, "3" UnionPay.
     * It starts at "2" to match the WeChat button checked in initView.
     */
    private String checkType = "2";
    private String discountId = "";//优惠券Id
    /**
     * Set to true once the VIP query returns any entry and never reset. It is forwarded to
     * OrderChargeActivity.
     */
    private boolean isVip = false;
    /**
     * Both ids come from the launch bundle and are reused for the first load and for every reload
     * after a top-up.
     */
    String pillarId;
    String gunId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.charge_main_activityv3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume as well as on later ones. Any non-empty debt list reaching the
        // observer in initData opens the blocking dialog.
        mViewModel.selectUserDebtOrderList();
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("准备充电", Color.TRANSPARENT, 0);
        tv_content.setText("1.为了您的汽车电池安全，充电前请熄火！\n" +
                "2.优惠券的使用以实际结算金额为准； \n" +
                "3.个人账户仅允许一个充电状态订单；\n" +
                "4.结余金额将存入钱包余额。");

        String c = "温馨提示:支付成功后会自动启动充电，充电结束后剩余金额会原路退回，未退回的金额可以登录app，点击我的-我的钱包申请退款，车辆设置了预约充电的会充电失败，充电失败订单充电费用会自动原路退回。";
        // The red spans use fixed character offsets into the tip text, so any edit to the wording
        // must move these indices with it.
        SpannableStringBuilder builder = new SpannableStringBuilder(c);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 52, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 58, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(builder);

        // Preset amounts in yuan. A tap copies the chosen value into the amount field.
        moneylist = new ArrayList<>();
        moneylist.add("1");
        moneylist.add("2");
        moneylist.add("50");
        moneylist.add("100");
        moneylist.add("200");
        moneylist.add("500");


        tagmoneyFlowLayout.setAdapter(new MoneyTagAdapter2(ChargeMainActivityV3.this, moneylist));
        tagmoneyFlowLayout.setOnTagClickListener(onTagClickListener2);

        Drawable left = getResources().getDrawable(R.mipmap.icon_pay_alipay);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is given an
        // explicit 20dp square before use.
        left.setBounds(0, 0, DpUtils.dp2pix(20), DpUtils.dp2pix(20));

        Drawable left2 = getResources().getDrawable(R.mipmap.icon_pay_wechat);
        left2.setBounds(0, 0, DpUtils.dp2pix(20), DpUtils.dp2pix(20));

        Drawable left3 = getResources().getDrawable(R.mipmap.icon_pay_wallet);
        left3.setBounds(0, 0, DpUtils.dp2pix(20), DpUtils.dp2pix(20));

        Drawable left4 = getResources().getDrawable(R.mipmap.icon_pay_union);
        left4.setBounds(0, 0, DpUtils.dp2pix(20), DpUtils.dp2pix(20));

        ra_alipay.setCompoundDrawables(left, null, null, null);
        ra_wechat.setCompoundDrawables(left2, null, null, null);
        ra_yue.setCompoundDrawables(left3, null, null, null);
        ra_ylina.setCompoundDrawables(left4, null, null, null);
        // The listener is attached only after this call, so this check does not pass through it.
        // That is why checkType is initialised to the matching "2".
        ra_wechat.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Turns the checked button id into the channel code that startCharge switches on.
                // An id not listed leaves the previous code.
                if (i == R.id.ra_alipay) {
                    //支付宝
                    checkType = "1";
                } else if (i == R.id.ra_wechat) {
                    //微信
                    checkType = "2";
                } else if (i == R.id.ra_yue) {
                    //余额
                    checkType = "0";
                } else if (i == R.id.ra_ylina) {
                    //银联
                    checkType = "3";
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // When a bundle is present, the pillar id and gun id are read from it. The gun id falls
        // back to an empty string, so preselection only happens when a gun's id equals it.
        if (null != bundle) {
            pillarId = bundle.getString(Constant.ID);
            gunId = bundle.getString(Constant.KEY,"");
        }
        mCouponList = new ArrayList<>();
        mSiteViewModel = VMProviders(this, SiteListModule.class);
        bindViewModel(mSiteViewModel);
        myViewModel = VMProviders(this, MyViewModel.class);
        bindViewModel(myViewModel);

        // Any non-empty VIP list shows the badge. An empty list changes nothing, so a VIP state
        // already set is kept.
        myViewModel.getVipListData().observe(this, new Observer<List<VipBean.ResultDTO>>() {
            @Override
            public void onChanged(List<VipBean.ResultDTO> resultDTOList) {
                if (resultDTOList.size() > 0 ) {
                    iv_vip.setVisibility(View.VISIBLE);
                    isVip = true;
                }
            }
        });

        // Fills the header from the pillar reply and prefills the amount with a positive balance.
        // Example: a balance of 40 gives "40.00" and the wallet channel because it is at least 35;
        // 20 gives WeChat; 620 is first written as "620.00" and then replaced with "500". After
        // that the guns and tariffs are drawn and VIP status is queried by the pillar's bizId.
        mSiteViewModel.getReadyChargeData().observe(this, result -> {
            this.result = result;
            tv_1.setText(result.getStationName());
            tv_4.setText("￥" + result.getCurrentFeePrice() + "元");
            tvAccount.setText(String.format("%.2f", result.getPremain()));
            if (result.getPremain() > 0) {
                etMoney.setText(String.format("%.2f", result.getPremain()));
                // Puts the cursor after the prefilled amount.
                etMoney.setSelection(etMoney.getText().toString().length());
                if (result.getPremain() >= 35) {
                    // Checking ra_yue also fires the group listener, which sets the same code. The
                    // explicit assignment keeps the two in step either way.
                    checkType = "0";
                    ra_yue.setChecked(true);
                } else {
                    checkType = "2";
                    ra_wechat.setChecked(true);
                }
                if (result.getPremain() >= 500)
                    etMoney.setText("500");
            }
            // Stored even when it is zero, so the wallet branch compares against the latest
            // balance.
            walletMoney = result.getPremain();
            setData(result);
            myViewModel.getvip(result.getPillar().getBizId());
        });

        mCouponViewModel = VMProviders(this, CouponViewModel.class);
        bindViewModel(mCouponViewModel);
        // Replaces the coupon list with the latest reply and recounts the usable coupons for the
        // current amount.
        mCouponViewModel.getCanUseCouponDataLiveData().observe(this, couponDataList -> {
            mCouponList.clear();
            for (CouponData data : couponDataList) {
                mCouponList.add(data);
            }
            setCoupon();
        });

        // An empty error means the order was created, so the order detail opens with the new id
        // and this screen closes. Otherwise the error text is shown as a toast.
        mViewModel.getCharge().observe(this, data -> {
            if (StringUtils.isEmpty(data.getError())) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ID, data.getOrderId());
                bundle.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle);
                finish();
            } else {
                MToastUtils.ShortToast(data.getError());
            }
        });
        // A null or empty debt list does nothing. Otherwise each getPriceCharge string is parsed
        // and summed, so "12.5" and "3" show as 15.50. The dialog cannot be dismissed by back, and
        // both buttons close this screen, so charging cannot continue while debt exists.
        mViewModel.getUserDebtDataInfo().observe(this, new Observer<List<DebtBean.DataDTO>>() {
            @Override
            public void onChanged(List<DebtBean.DataDTO> dataDTOList) {
                if (null == dataDTOList || dataDTOList.size() == 0){
                    return;
                }else {
                    double priceCharges =0;
                    for (DebtBean.DataDTO dataDTO: dataDTOList) {
                        priceCharges = priceCharges+Double.valueOf(dataDTO.getPriceCharge());
                    }

                    CommonDialogView2 dialog = new CommonDialogView2(ChargeMainActivityV3.this);
                    dialog.setCancelable(false);
                    dialog.setcancle("取消");
                    dialog.setsure("确定");
                    dialog.setMsg("查看充电欠费明细?");
                    dialog.setContent(String.format("你的账户已欠费%s元",new DecimalFormat("0.00").format(priceCharges)));
                    dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            // The list is passed as Serializable, which works only if the list the
                            // view model supplies is itself serializable.
                            bundle.putSerializable("data", (Serializable) dataDTOList);
                            startToActivity(DebtActivity.class,bundle);
                            finish();
                        }
                    });
                    dialog.show();
                }

            }

        });
        // Issued after every observer is registered, so the reply always finds its handler.
        mSiteViewModel.loadReadyCharging(pillarId, gunId);
    }

    private void setData(PillarDetailResult result) {

        // Gives the gun adapter half of the screen width left after 36dp and 32dp margins.
        // Example: 1080 px at density 3 gives (1080 − 108 − 96) / 2 = 438 px.
        int padding = (DensityUtil.getDeviceInfo(this)[0] - DensityUtil.dip2px(this, 16 + 20) - DensityUtil.dip2px(this, 16 + 16)) / 2;
        ChargeGunTagAdapter gunTagAdapter = new ChargeGunTagAdapter(this, result.getGunList(), padding, gunId);
        tagGunFlowLayout.setAdapter(gunTagAdapter);

        tagGunFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                      @Override
                      public boolean onTagClick(View view, int position, FlowLayout parent) {
                          // Only guns whose status description is one of these two values can be
                          // chosen. Any other tap restores the previous selection selectP and
                          // names the status in a toast.
                          if (result.getGunList().get(position).getStatusDesc().equals("空闲")
                                  || result.getGunList().get(position).getStatusDesc().equals("车联")) {
                              setGunPositon(position);
                              selectP = position;
                          }else {
                              gunTagAdapter.setSelectedList(selectP);
                              MToastUtils.ShortToast(result.getGunList().get(position).getStatusDesc()+" 状态不可选择");
                          }

                          return false;
                      }
                  }
        );
        // Preselects the gun whose id matches the gunId passed in. gunNo becomes that gun's own
        // getGunNo(), as tapping a gun sets it.
        for (int i = 0; i < result.getGunList().size(); i++) {
            if (StringUtils.isEquals(result.getGunList().get(i).getId(), gunId)) {
                gunTagAdapter.setSelectedList(i);
                selectP = i;
                gunNo = result.getGunList().get(i).getGunNo();
            }
        }

        // For pillar type "1", each tariff entry is split at ",价格：". The time part, with its
        // prefix removed, is split at " - ", and curTime compares both ends with the current time
        // as HHmm integers. Example: "08:00 - 12:00" at 09:30 gives 800 < 930 < 1200, so that
        // price is shown. The comparisons are strict, and when several entries match, the last one
        // wins.
        if ("1".equals(result.getPillarType())) {
            if (result.getFreeList().size()>0) {
                String time = CheckGetUtil.stampToDate2(System.currentTimeMillis());
                for (int i = 0; i < result.getFreeList().size(); i++) {
                    String[] freeList = result.getFreeList().get(i).split(",价格：");
                    String free = freeList[0].replace("时间段：", "");
                    String[] split = free.split(" - ");
                    // 当前时间落在该时间段内时显示对应电价
                    if (curTime(split[0]) < curTime(time) && curTime(split[1]) > curTime(time)) {
                        String[] price = freeList[1].split(",");
                        tv_5.setText("电价:" + price[0] + "|" + price[1].replace(";", ""));
                    }
                }
            }
        } else {
            // Other pillar types show the raw list text.
            tv_5.setText(result.getFreeList().toString());
        }
        // Builds the tariff list. For each entry split on commas, the first part ends with a
        // newline, the second gets a trailing comma when more parts follow, and the last part ends
        // with a newline, with a blank line between entries. Example: "A,B,C" gives "A\nB,C\n\n",
        // and removing the final character leaves "A\nB,C\n".
        String price = "";
        StringBuffer buffer = new StringBuffer();
        if (!ListUtils.listIsNull(result.getFreeList())) {
            for (String s1 : result.getFreeList()) {
                String[] split = s1.split(",");
                int i = 0;
                for (String s : split) {
                    if (i == 0) {
                        buffer.append(s).append("\n");
                    } else {
                        buffer.append(s);
                        if (i == 1) {
                            if (split.length > 2) {
                                buffer.append(",");
                            }
                        }
                    }
                    if (i == split.length - 1) {
                        buffer.append("\n");
                    }
                    i++;
                }
                buffer.append("\n");
            }
            if (!ListUtils.isEmpty(result.getFreeList())) {
                price = buffer.substring(0, buffer.length() - 1);
            }
        }
        tv_free_info.setText(price);


        tv_code.setText(result.getPillarCode());


    }

    /**
     * Position of the last gun accepted, restored when a gun that cannot be chosen is tapped. It
     * starts at 0.
     */
    private int selectP = 0;

    private void setGunPositon(int pos) {
        // A negative position clears the gun number instead of indexing the list.
        gunNo = pos >= 0 ? result.getGunList().get(pos).getGunNo() : "";
    }

    private int curTime(String time) {
        // Strips colons and parses the rest, so "08:30" becomes 830. Text that is not all digits
        // after stripping throws NumberFormatException.
        String replace = time.replace(":", "");
        int times = Integer.valueOf(replace);
        return times;
    }


    @OnClick({R.id.re_mine_wallet, R.id.tvCharge, R.id.tv_chare_pay, R.id.lin_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_mine_wallet:
                // The coupon chooser opens only when the amount is positive, at least one coupon
                // is usable and paymoney is positive, checked in that order. It asks for coupons
                // of use type 1 for this amount, bizId and stationId. The pick comes back through
                // onActivityResult under Constant.REQUEST_CODE.
                if (ConvertUtils.toDouble(getText(etMoney)) <= 0) {
                    MToastUtils.ShortToast("请先输入金额");
                } else if (mCouponList.size() <= 0) {
                    MToastUtils.ShortToast("暂无可用优惠券");
                } else if (paymoney <= 0) {
                    MToastUtils.ShortToast("充值金额不得小于抵扣券");
                } else {
                    Bundle bundle = new Bundle();
                    CouponRequest request = new CouponRequest();
                    request.setUseType(1);
                    request.setUseMoney(getText(etMoney));
                    request.setUseBizId(result.getPillar().getBizId());
                    request.setUseStationId(result.getPillar().getStationId());
                    bundle.putParcelable(Constant.DATA, request);
                    startToActivity(CouponListActivity.class, bundle, Constant.REQUEST_CODE);
                }
                break;
            case R.id.tvCharge:
                // Charging needs a selected gun and a loaded pillar. Without the result check,
                // startCharge would read an empty gun list.
                if (tagGunFlowLayout.getSelectedList().size() == 0) {
                    MToastUtils.ShortToast("请先选择充电枪");
                    return;
                }
                if (result == null) {
                    return;
                }
                startCharge();
                break;
            case R.id.tv_chare_pay:
                startToActivityForResult(TopUpActivity.class, REQUEST_CHARGE);
                break;
            // Opens the order screen with the balance text, the pillar, the chosen gun number, VIP
            // status and bizId.
            case R.id.lin_order:
                if (result == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("ID", getText(tvAccount));
                bundle.putParcelable("DATA", result.getPillar());
                bundle.putString("KEY", gunNo);
                bundle.putBoolean("isVip",isVip);
                bundle.putString("bizId",result.getPillar().getBizId());
                startToActivity(OrderChargeActivity.class, bundle);
                break;
        }
    }

    TagFlowLayout.OnTagClickListener onTagClickListener2 = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Replaces the amount text with the preset at the tapped position.
            etMoney.setText(moneylist.get(position));
            return false;
        }
    };

    /**
     * Once the pillar has loaded, any non-empty text reloads the coupons usable for that amount.
     * Amounts above 500 are reset to "500", so 650 becomes 500.
     */
    void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // Non-empty text uses a larger font and the enabled button style. Empty text goes back
            // to the hint and the disabled style.
            etMoney.setTextSize(36f);
            if (result != null)
                mCouponViewModel.loadCanUseCouponList(s.toString(), "1", result.getPillar().getBizId(), result.getPillar().getStationId());

            tvCharge.setBackgroundResource(R.drawable.btn_select_bg);
            // Resets paymoney to the raw amount, dropping any earlier coupon deduction. A coupon
            // has to be picked again to lower it.
            paymoney = ConvertUtils.toDouble(getText(etMoney));
            if (paymoney > 500) {
                etMoney.setText("500");
            }
        } else {
            etMoney.setTextSize(24f);
            etMoney.setHint("请输入充值金额");
            tvCharge.setBackgroundResource(R.drawable.btn_disable);
        }
        // Recounts usable coupons for both empty and non-empty text.
        setCoupon();
    }

    private void startCharge() {

        double money = ConvertUtils.toDouble(getText(etMoney));
        if (money <= 0) {
            MToastUtils.ShortToast("请输入大于0的数字");
            return;
        }
        // Uses the first selected position. tvCharge has already checked that the set is not
        // empty, so the 0 default is not used from there.
        int gunPos = 0;
        Set<Integer> s = tagGunFlowLayout.getSelectedList();
        for (int i : s) {
            gunPos = i;
            break;
        }
        // This local id is the selected gun's own id, which hides the launch gunId field inside
        // this method.
        String gunId = result.getGunList().get(gunPos).getId();
        String pillarCode = result.getPillarCode();
        switch (checkType) {
            case "0":
                //余额支付
                double v = walletMoney - money;
                if (v < 0) {
                    CommonDialogView dialog = new CommonDialogView(ChargeMainActivityV3.this);
                    dialog.setContent("余额不足，请充值");
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startToActivityForResult(TopUpActivity.class, REQUEST_CHARGE);
                            dialog.dismiss();
                        }
                    });
                    dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    mViewModel.loadCharge(gunId, getText(etMoney), pillarCode, 1, couponData == null ? 0 : couponData.getId());
                }
                break;
            case "2":
                //微信支付：跳转小程序完成支付
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, URLS.WX_APPID, false);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                String params = "tokenCode=" + PreferencesUtils.getString(this, "USERID")
                        + "&total_amount=" + getText(etMoney) + "&device_code=" + result.getPillarCode() + "-" + gunNo;
                if (null != couponData)
                    params = params + "&couponId=" + couponData.getId();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "/pages/index/app-payment/app-payment?" + params;
                req.miniprogramType = 0;
                iwxapi.sendReq(req);
                finish();
                break;
            case "1":
                //支付宝支付
                String ss = "tokenCode=" + PreferencesUtils.getString(this, "USERID")
                        + "&total_amount=" + getText(etMoney) + "&device_code=" + result.getPillarCode() + "-" + gunNo;
                if (null != couponData)
                    ss = ss + "&couponId=" + couponData.getId();
                RetrofitClient.getInstance(this).get(com.evlaVan.appmodule.ui.utils.URLS.BASE_URL + "html/cmbpay_alipay_app_disk.html?" + ss, new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // A reply with code 200 opens AliWebViewActivity, using getQrCodeUrl as
                        // the title and getAppCodeUrl as the address, and closes this screen. Any
                        // other code shows getMsg, and a null parse does nothing.
                        ZSData data = new Gson().fromJson(s, ZSData.class);
                        if (null != data) {
                            if (data.getCode() == 200) {
                                WebData webData = new WebData();
                                webData.setTitle(data.getQrCodeUrl());
                                webData.setUrl(data.getAppCodeUrl());
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("DATA", webData);
                                startToActivity(AliWebViewActivity.class, bundle);
                                finish();
                            } else {
                                MToastUtils.ShortToast(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MToastUtils.ShortToast("支付请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case "3":
                //银联支付
                yunPay();
                break;

        }

    }

    CouponData couponData;

    /**
     * With a positive amount, any chosen coupon is dropped and the coupons whose threshold is at
     * most the amount are counted. Example: thresholds 50 and 100 with 80 give 1. With no amount
     * the list is emptied, and a chosen coupon is dropped when the amount is below its threshold.
     */
    private void setCoupon() {
        int num = 0;
        double money = ConvertUtils.toDouble(getText(etMoney));
        if (money > 0) {
            couponData = null;
            for (CouponData data : mCouponList) {
                if (data.getCouponCondition() <= money) {
                    num++;
                }
            }
        } else {
            mCouponList.clear();
        }
        if (null != couponData && money < couponData.getCouponCondition()) {
            couponData = null;
            tvCoupon.setText("");
        }
        String content = String.format("可用优惠券 %s", num);
        // The count starts after the six-character prefix, so only its digits turn red. A zero
        // count greys the whole line. This text also replaces any coupon name shown in tvCoupon.
        SpannableString s = num > 0 ? SpannableUtils.setColor(content, 6, String.valueOf(num).length() + 6, getResources().getColor(R.color.red)) :
                SpannableUtils.setColor(content, 0, content.length(), getResources().getColor(R.color.color_666666));
        tvCoupon.setText(s);

    }

    private void yunPay() {
        String userId = PreferencesUtils.getString(getApplicationContext(), "USERID");
        // Asks the server to sign the user id, access id, amount, device code and coupon id. The
        // coupon id is sent as text or as null.
        RetrofitUtils.getInstance().create(ApiService.class)
                .yunPaySign(userId, "YOUR_ACCESS_ID", getText(etMoney), result.getPillarCode() + "-" + gunNo, couponData != null ? couponData.getId() + "" : null)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        WebData data = new WebData();
                        data.setTitle("银联云闪付");
                        data.setUrl(String.format("%s/unionpay_disk_foreign.html?userId=%s&accessId=%s&totalAmount=%s&deviceCode=%s&sign=%s", "https://pay.example/html",
                                userId, "YOUR_ACCESS_ID", getText(etMoney), ChargeMainActivityV3.this.result.getPillarCode() + "-" + gunNo, result.getResult().toString()));
                        if (null != couponData) {
                            data.setUrl(data.getUrl() + "&couponId=" + couponData.getId());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("DATA", data);
                        startToActivity(WebViewActivity.class, bundle);
                    }


                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. A returned coupon lowers paymoney by its value using
        // BigDecimal, so 100 − 15 gives exactly 85. Missing extras or a null coupon clear the
        // label.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_CODE) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    couponData = null;
                    tvCoupon.setText("");
                } else {
                    couponData = bundle.getParcelable(Constant.DATA);
                    if (couponData == null) {
                        tvCoupon.setText("");
                    } else {
                        discountId = couponData.getId()+"";
                        BigDecimal sub1 = new BigDecimal(getText(etMoney));
                        BigDecimal sub2 = new BigDecimal(couponData.getCouponMoney() + "");
                        paymoney = sub1.subtract(sub2).doubleValue();
                        tvCoupon.setText(couponData.getCouponName() + "");
                    }
                }
            } else if (requestCode == REQUEST_CHARGE)
                mSiteViewModel.loadReadyCharging(pillarId, gunId);
        }


    }

    @Override
    public int setImmersionBarColor() {
        // Colour resource returned to the base activity for its status bar setup.
        return R.color.white;
    }
}
