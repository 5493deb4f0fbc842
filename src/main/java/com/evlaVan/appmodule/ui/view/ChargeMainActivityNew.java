/*
 * Prepares a charging session for one charging pillar. It reads a pillar id and gun id from the
 * launch bundle, asks SiteListModule for ready-charge data, and fills the station, fee, balance
 * and gun views when that data arrives. The ready-charge observer also starts a VIP lookup by the
 * pillar's bizId, and coupon lists returned through CouponViewModel are counted by setCoupon
 * against the entered amount. Clicks pick the charge mode, payment channel, coupon and gun; the
 * charge button either opens OrderChargeActivity for mode 1 or runs startCharge, which dispatches
 * on checkType. Fields such as result, gunNo, couponData, checkType and paymoney are written by
 * callbacks and read by later clicks, so many actions depend on the ready-charge data having
 * arrived first.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.adapter.DialogListAdapter;
import com.android.library.constant.Constant;
import com.android.library.entity.BaseResult;
import com.android.library.entity.MultiItemData;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.ConvertUtils;
import com.android.library.util.DensityUtil;
import com.android.library.util.GsonUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.SpannableUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.ToastUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.ChargeGunTagAdapter;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.PayData;
import com.evlaVan.appmodule.ui.bean.PillarDetailResult;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.evlaVan.appmodule.ui.bean.WeChatData;
import com.evlaVan.appmodule.ui.bean.request.CouponRequest;
import com.evlaVan.appmodule.ui.httputils.BaseSubscriber;
import com.evlaVan.appmodule.ui.httputils.ExceptionHandle;
import com.evlaVan.appmodule.ui.httputils.RetrofitClient;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.utils.MyUtil;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.viewmodule.CouponViewModel;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * OrderViewModel is the activity's own mViewModel; its getCharge LiveData reports the outcome of a
 * balance-paid charge started by startCharge.
 */
public class ChargeMainActivityNew extends BaseActivity<OrderViewModel> {

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_code)
    TextView tv_code;


    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_cType)
    TextView tvCType;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvCharge)
    AppCompatButton tvCharge;
    @BindView(R.id.tagGunFlowLayout)
    TagFlowLayout tagGunFlowLayout;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_terminal)
    TextView tv_terminal;

    /**
     * Request code for TopUpActivity; onActivityResult reloads the ready-charge data on this code
     * so the shown balance and walletMoney pick up the top-up.
     */
    final int REQUEST_CHARGE = 1001;

    SiteListModule mSiteViewModel;
    MyViewModel myViewModel;
    CouponViewModel mCouponViewModel;
    PillarDetailResult result;
    String pillarId;
    String gunId, gunNo;
    /**
     * paymoney is the amount left after a coupon deduction: afterTextChanged sets it to the raw
     * entered amount, and onActivityResult subtracts the coupon value. The coupon click refuses to
     * open when it is zero or less. walletMoney copies getPremain and is what startCharge compares
     * against.
     */
    double paymoney = 0, walletMoney;
    List<CouponData> mCouponList;
    CouponData couponData;
    /**
     * checkType holds the payment dialog position as a string: "0" balance, "1" and "2" handled by
     * onlinePay, and "3" handled by yunPay; startCharge switches on it.
     */
    private String checkType = "0", discountId = "";
    private boolean isVip = false;
    /**
     * chargeType is the charge-mode dialog position: 0 for the first entry and 1 for the second,
     * which makes the charge button open OrderChargeActivity instead of startCharge.
     */
    private int chargeType = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.charge_main_activity_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("准备充电", 0, 0);
        tv_content.setText(
                "1.为了您的汽车电池安全，充电前请熄火！\n" +
                        "2.优惠券的使用以实际结算金额为准； \n" +
                        "3.个人账户仅允许一个充电状态订单；\n" +
                        "4.结余金额将存入钱包余额。"
        );
    }

    @Override
    protected void initData() {
        super.initData();
        if (bundle != null) {
            pillarId = bundle.getString(Constant.ID);
            // The gun id falls back to an empty string when the key is absent. setData uses it to
            // preselect a gun tag.
            gunId = bundle.getString(Constant.KEY, "");
            Log.e("=======", pillarId);
        }
        // Created before any observer is registered, so setCoupon and the coupon click never see a
        // null list.
        mCouponList = new ArrayList<>();
        mSiteViewModel = VMProviders(this, SiteListModule.class);
        bindViewModel(mSiteViewModel);
        myViewModel = VMProviders(this, MyViewModel.class);
        bindViewModel(myViewModel);
        // The VIP observer only ever turns isVip on; an empty list leaves the icon and flag as
        // they were.
        myViewModel.getVipListData().observe(this, new Observer<List<VipBean.ResultDTO>>() {
            @Override
            public void onChanged(List<VipBean.ResultDTO> resultDTOS) {
                if (resultDTOS.size() > 0) {
                    iv_vip.setVisibility(View.VISIBLE);
                    isVip = true;
                }
            }
        });
        // result is stored before anything else because setData and every later click read
        // this.result. A positive balance is prefilled as the amount with two decimals: for
        // example, 35.5 shows as "35.50", and the cursor is moved to the end.
        mSiteViewModel.getReadyChargeData().observe(this, result -> {
            this.result = result;
            tv_1.setText(result.getStationName());
            tv_4.setText("￥" + result.getCurrentFeePrice() + "元");
            tv_5.setText(result.getCurrentFeeDate());
            tvAccount.setText(String.format("%.2f", result.getPremain()));
            if (result.getPremain() > 0) {
                etMoney.setText(String.format("%.2f", result.getPremain()));
                etMoney.setSelection(etMoney.getText().toString().length());
            }
            walletMoney = result.getPremain();
            setData(result);
            // The VIP lookup can only run here, because the bizId comes from the ready-charge
            // data.
            myViewModel.getvip(result.getPillar().getBizId());
        });
        mCouponViewModel = VMProviders(this, CouponViewModel.class);
        bindViewModel(mCouponViewModel);
        mCouponViewModel.getCanUseCouponDataLiveData().observe(this, couponResultBean -> {
            Log.e("=======//", couponResultBean.size() + "");
            // The contents are replaced in place, so the list field keeps the same object.
            // setCoupon then recounts against the current amount.
            mCouponList.clear();
            for (CouponData couponData : couponResultBean) {
                mCouponList.add(couponData);
            }
            Log.e("=======//---", mCouponList.size() + "");
            setCoupon();
        });
        mViewModel.getCharge().observe(this, data -> {
            // An empty error means the order started: the order id goes to the detail screen with
            // an empty curYear, and finish removes this screen from the back stack. Otherwise the
            // error text is shown.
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


        // This load starts the whole chain. The ready-charge observer fills the views and triggers
        // the VIP lookup.
        mSiteViewModel.loadReadyCharging(pillarId, gunId);
    }


    private void setData(PillarDetailResult result) {
        int[] deviceW = DensityUtil.getDeviceInfo(this);
        // Each gun tag is half of the screen width left after 36dp and 32dp of margins. For
        // example, 1080px at density 3 gives (1080 - 108 - 96) / 2 = 438px.
        final int gunW = (deviceW[0] - DensityUtil.dip2px(this, 36) - DensityUtil.dip2px(this, 32)) / 2;
        //枪数据
        ChargeGunTagAdapter mGunAdapter = new ChargeGunTagAdapter(this, result.getGunList(), gunW, gunId);
        tagGunFlowLayout.setAdapter(mGunAdapter);
        tagGunFlowLayout.setOnTagClickListener(onTagClickListener);
        // 默认选中
        for (int i = 0; i < result.getGunList().size(); i++) {
            if (StringUtils.isEquals(result.getGunList().get(i).getId(), gunId)) {
                mGunAdapter.setSelectedList(new int[]{i});
                gunNo = result.getGunList().get(i).getGunNo();
            }
        }
        if (StringUtils.isEmpty(result.getFeeDetail())) {
            tv_5.setText("暂无说明");
        } else {
            String FeeDetail = result.getFeeDetail();
            // Character code 10 is the newline, so the text from the last newline on is dropped,
            // but only when that newline is not at index 0. For example, "a,b;c,d\n" becomes
            // "a,b;c,d".
            int last = FeeDetail.lastIndexOf(10);
            if (last > 0) {
                FeeDetail = FeeDetail.substring(0, last);
            }
            // Segments are split on ";" and any segment without a comma is skipped. The first part
            // goes on its own line, the second part is followed by a comma when there are more
            // than two parts, later parts are joined with no separator, and a newline ends the
            // segment. For example, "00:00-08:00,0.8,0.4" yields "00:00-08:00\n0.8,0.4\n".
            String arr[] = FeeDetail.split(";");
            StringBuffer sb = new StringBuffer();
            for (String string : arr) {
                if (string.contains(",")) {
                    String i[] = string.split(",");
                    int x = 0;
                    for (String s : i) {
                        if (x == 0) {
                            sb.append(s);
                            sb.append("\n");
                        } else {
                            sb.append(s);
                            if (x == 1 && i.length > 2) {
                                sb.append(",");
                            }
                        }
                        if (x == (i.length - 1)) {
                            sb.append("\n");
                        }
                        x++;
                    }
                }
            }
            // Only the trailing newline is cut. If no segment had a comma, tv_5 keeps the fee date
            // set by the observer.
            if (sb.toString().length() > 0) {
                tv_5.setText(sb.substring(0, sb.length() - 1));
            }
        }
        tv_terminal.setText(result.getGunTitle());
        tv_code.setText("终端编号：" + result.getPillarCode());
    }

    /**
     * A tag click only updates gunNo. The selected state itself is kept by the TagFlowLayout.
     */
    TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            setGunPositon(position);
            return false;
        }
    };

    @OnClick({R.id.re_mine_wallet, R.id.tvCharge, R.id.re_pay
            , R.id.tv_chare_pay, R.id.re_mine_ctype})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.re_mine_wallet) {
            // The checks run in order: a positive amount, at least one usable coupon, then a
            // positive paymoney. The chosen coupon comes back in onActivityResult under
            // Constant.REQUEST_CODE.
            if (ConvertUtils.toDouble(getText(etMoney)) <= 0) {
                MToastUtils.ShortToast("请先输入金额");
                return;
            }
            if (mCouponList.size() <= 0) {
                MToastUtils.ShortToast("暂无可用优惠券");
                return;
            }
            if (paymoney <= 0) {
                MToastUtils.ShortToast("充值金额不得小于抵扣券");
                return;
            }
            Bundle bundle = new Bundle();
            CouponRequest couponRequest = new CouponRequest();
            // The request describes the purchase the coupon list is filtered for: use type 1, the
            // typed amount, and the pillar's bizId and station id.
            couponRequest.setUseType(1);
            couponRequest.setUseMoney(getText(etMoney));
            couponRequest.setUseBizId(result.getPillar().getBizId());
            couponRequest.setUseStationId(result.getPillar().getId());
            bundle.putParcelable(Constant.DATA, couponRequest);
            startToActivity(CouponListActivity.class, bundle, Constant.REQUEST_CODE);
        } else if (id == R.id.tvCharge) {
            //充电
            if (tagGunFlowLayout.getSelectedList().size() == 0) {
                MToastUtils.ShortToast("请先选择充电枪");
                return;
            }
            // Without ready-charge data, the click does nothing and shows no message.
            if (result == null) {
                return;
            }
            // Mode 1 hands the balance text as "ID", along with the pillar, the field gunNo, isVip
            // and bizId, to OrderChargeActivity. Mode 0 charges here.
            if (chargeType == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("ID", getText(tvAccount));
                bundle.putParcelable("DATA", result.getPillar());
                bundle.putString("KEY", gunNo);
                bundle.putBoolean("isVip", isVip);
                bundle.putString("bizId", result.getPillar().getBizId());
                startToActivity(OrderChargeActivity.class, bundle);
            } else {
                startCharge();
            }
        } else if (id == R.id.tv_chare_pay) {
            //充值钱包
            startToActivityForResult(TopUpActivity.class, REQUEST_CHARGE);
        } else if (id == R.id.re_mine_ctype) {
            // The tapped position becomes chargeType, and the button label follows it. The second
            // entry also switches the button background.
            List<MultiItemData> channelList = new ArrayList<>();
            channelList.add(new MultiItemData("立即充电", 1, 1));
            channelList.add(new MultiItemData("预约充电", 1, 2));
            DialogPlus dialog = DialogPlus.newDialog(this).setAdapter(new DialogListAdapter(this, channelList))
                    .setOnItemClickListener((dialog1, item, view1, position) -> {
                        tvCType.setText(channelList.get(position).getTitle());
                        chargeType = position;
                        if (position == 0) {
                            tvCharge.setText("开始充电");
                        } else if (position == 1) {
                            tvCharge.setBackgroundResource(R.drawable.btn_select_bg);
                            tvCharge.setText("开始预约");
                        }
                        dialog1.dismiss();
                    }).setFooter(R.layout.dialog_list_bottom).setExpanded(false)
                    .create();
            // The dialog footer's tvText only closes the dialog without changing the current mode.
            View view1 = dialog.getFooterView();
            TextView tvText = view1.findViewById(R.id.tvText);
            tvText.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } else if (id == R.id.re_pay) {
            List<MultiItemData> channelList = new ArrayList<>();
            channelList.add(new MultiItemData("余额支付", 1, 1));
            channelList.add(new MultiItemData("支付宝支付", 1, 2));
            channelList.add(new MultiItemData("微信支付", 1, 3));
            channelList.add(new MultiItemData("银联支付", 1, 4));
            DialogPlus dialog = DialogPlus.newDialog(this).setAdapter(new DialogListAdapter(this, channelList))
                    .setOnItemClickListener((dialog1, item, view1, position) -> {
                        tv_pay.setText(channelList.get(position).getTitle());
                        // The position is stored as a string, so list order defines the codes: 0
                        // balance, 1 and 2 online, 3 web page.
                        checkType = position + "";
                        dialog1.dismiss();
                    }).setFooter(R.layout.dialog_list_bottom).setExpanded(false)
                    .create();
            View view1 = dialog.getFooterView();
            TextView tvText = view1.findViewById(R.id.tvText);
            tvText.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
    }


    /**
     * Coupons are reloaded from the pillar in result once ready-charge data has arrived. It runs
     * setCoupon on both paths.
     */
    void afterTextChanged(Editable s) {
        // A non-empty amount enlarges the text, refreshes coupons from the server and sets
        // paymoney to the raw amount, discarding any earlier coupon deduction. Clearing the field
        // leaves paymoney at its last value.
        if (s.length() > 0) {
            etMoney.setTextSize(36);
            if (result != null) {
                mCouponViewModel.loadCanUseCouponList(s.toString(), "1", result.getPillar().getBizId(), result.getPillar().getId());
            }
            //样式改变
            tvCharge.setBackgroundResource(R.drawable.btn_select_bg);
            paymoney = ConvertUtils.toDouble(getText(etMoney));
        } else {
            etMoney.setTextSize(24);
            etMoney.setHint("请输入充值金额");
            //样式还原
            tvCharge.setBackgroundResource(R.drawable.btn_disable);
        }
        setCoupon();
    }

    private void startCharge() {
        // Non-numeric or empty text converts to a value of at most zero here, as the guard below
        // expects, and is rejected.
        double chargAmount = ConvertUtils.toDouble(getText(etMoney));
        if (chargAmount <= 0) {
            MToastUtils.ShortToast("请输入大于0的数字");
            return;
        }
        Iterator<Integer> iterator = tagGunFlowLayout.getSelectedList().iterator();
        // This takes the first selected tag, or 0 when nothing is selected. onViewClicked already
        // rejects an empty selection before calling this.
        int position = iterator.hasNext() ? iterator.next() : 0;
        // This local gunNo shadows the field and holds the gun's id rather than its number. Only
        // the balance branch sends it; onlinePay and yunPay read the field.
        String gunNo = result.getGunList().get(position).getId();
        String pillarCode = result.getPillarCode();

        switch (checkType) {
            case "0":
                // Balance check: for example, a wallet of 20 with an amount of 30 gives -10 and
                // offers a top-up, while an amount of 20 gives 0 and proceeds. The charge request
                // carries payment flag 1 and the coupon id, or 0 with no coupon.
                if ((walletMoney - chargAmount) < 0) {
                    CommonDialogView dialog = new CommonDialogView(ChargeMainActivityNew.this);
                    dialog.setContent("余额不足，请充值");
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startToActivityForResult(TopUpActivity.class, REQUEST_CHARGE);
                            dialog.dismiss();
                        }
                    });
                    dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    mViewModel.loadCharge(gunNo, getText(etMoney), pillarCode, 1, couponData == null ? 0 : couponData.getId());
                }
                break;
            // Both codes share one request; onlinePay branches on checkType only after the server
            // replies.
            case "1":
            case "2":
                onlinePay();
                break;
            case "3":
                yunPay();
                break;
        }
    }

    /**
     * This counts coupons whose condition is at most the amount: for example, an amount of 50 with
     * conditions 30, 50 and 100 gives 2. A positive amount drops the selected coupon. A zero or
     * empty amount empties the list and drops a kept coupon whose condition is above the amount.
     * The loop variable shadows the couponData field.
     */
    private void setCoupon() {
        double money = ConvertUtils.toDouble(getText(etMoney));
        int couponCount = 0;
        if (money > 0) {
            couponData = null;
            for (CouponData couponData : mCouponList) {
                if (couponData.getCouponCondition() <= money) {
                    couponCount++;
                }
            }
        } else {
            mCouponList.clear();
        }

        if (couponData != null && money < couponData.getCouponCondition()) {
            couponData = null;
            tvCoupon.setText("");
        }

        String couponStr = String.format("可用优惠券 %s", couponCount);
        SpannableString spannableString;
        if (couponCount > 0) {
            // The prefix "可用优惠券 " is six characters, so the digits start at index 6. For example,
            // a count of 12 colours indices 6 to 8 red, while a count of 0 turns the whole text
            // grey.
            spannableString = SpannableUtils.setColor(couponStr, 6, (6 + String.valueOf(couponCount).length()), getResources().getColor(R.color.red));
        } else {
            spannableString = SpannableUtils.setColor(couponStr, 0, couponStr.length(), getResources().getColor(R.color.color_666666));
        }
        tvCoupon.setText(spannableString);
    }

    //支付宝或微信支付，回调中按checkType区分
    private void onlinePay() {
        String url = URLS.BASE_URL + "appPay/doPayRecord";
        // The same typed amount is sent as assessment, proceeds and payactual, with discount 0.
        // deviceCode joins the pillar code and the gun number with "-", and payType carries
        // checkType.
        String params = "userId=" + PreferencesUtils.getString(this, "USERID") + "&assessment=" + getText(etMoney) + "&discount=0&proceeds=" + getText(etMoney) + "&payactual=" + getText(etMoney)
                + "&discountId=&artId=&bizId=" + result.getPillar().getBizId() + "&payType=" + this.checkType + "&payScene=1" + "&terminalType=2&deviceCode=" + result.getPillarCode() + "-" + gunNo;
        // The coupon id is added only when one was chosen.
        if (this.couponData != null) {
            params += "&couponId=" + couponData.getId();
        }


        RetrofitClient.getInstance(this).initMap(url, params, new BaseSubscriber<String>(this) {


            @Override
            public void onNext(BaseResponse response) {
                // The response data is turned back into JSON text through toString and parsed as
                // PayData. For code "1", the return string goes to MyUtil.aliPay, and success
                // opens MainActivity and finishes. Otherwise, the return string is parsed as
                // WeChatData for its appid and passed to MyUtil.mmPay; no success callback is
                // handled here.
                PayData payData = new Gson().fromJson(response.getData().toString(), PayData.class);
                if (payData != null) {
                    if (checkType.equals("1")) {
                        MyUtil.aliPay(ChargeMainActivityNew.this, payData.getReturnStr(), new MyUtil.BaseCallback() {
                            @Override
                            public void onSuccess(String result) {
                                startToActivity(MainActivity.class);
                                finish();
                            }

                            @Override
                            public void onFail(String result) {
                                MToastUtils.ShortToast(result);
                            }
                        });
                    } else {
                        WeChatData weChatData = GsonUtils.fromJson(payData.getReturnStr(), WeChatData.class);
                        MyUtil.mmPay(ChargeMainActivityNew.this, weChatData.getAppid(), payData.getReturnStr());
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Request failures only show the error message; the screen's state is left
                // unchanged.
                ToastUtils.ShortToast(e.message_response);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onReStart() {

            }

        });


    }

    private void yunPay() {
        String userId = PreferencesUtils.getString(getApplicationContext(), "USERID");
        // A signature is requested using the user id, access id, amount, device code and the
        // coupon id as text, or null with no coupon.
        RetrofitUtils.getInstance().create(ApiService.class).yunPaySign(userId, "YOUR_UNIONPAY_ACCESS_ID",
                getText(etMoney), result.getPillarCode() + "-" + gunNo,
                couponData != null ? (couponData.getId() + "") : null
        ).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                WebData webData = new WebData();
                webData.setTitle("银联云闪付");
                // The web page URL repeats the request values and adds the returned sign. The
                // coupon id is appended after formatting when one is selected.
                webData.setUrl(String.format("%s/unionpay_disk_foreign.html?userId=%s&accessId=%s&totalAmount=%s&deviceCode=%s&sign=%s", "https://h5.example/html", userId, "YOUR_UNIONPAY_ACCESS_ID",
                        getText(etMoney), result.getPillarCode() + "-" + gunNo, baseResult.getResult().toString()));

                if (couponData != null) {
                    webData.setUrl(webData.getUrl() + "&couponId=" + couponData.getId());
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("DATA", webData);

                startToActivity(WebViewActivity.class, bundle);
            }
        });
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous coupon and balance stay.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.REQUEST_CODE) {
                Bundle bundle = data.getExtras();
                // Missing extras clear the coupon. A null coupon in the extras only clears the
                // label and leaves couponData null.
                if (bundle == null) {
                    couponData = null;
                    tvCoupon.setText("");
                    return;
                }
                couponData = bundle.getParcelable(Constant.DATA);
                if (couponData == null) {
                    tvCoupon.setText("");
                    return;
                }

                discountId = couponData.getId() + "";
                // BigDecimal parses the amount text directly, relying on the amount being numeric
                // as the coupon click required. For example, "50" minus "10.0" gives 40.0.
                paymoney = new BigDecimal(getText(etMoney)).subtract(new BigDecimal(couponData.getCouponMoney() + "")).doubleValue();
                tvCoupon.setText(couponData.getCouponName() + "");
            } else if (requestCode == REQUEST_CHARGE) {
                // After a successful top-up, the ready-charge data is reloaded so the balance, the
                // prefilled amount and walletMoney refresh.
                mSiteViewModel.loadReadyCharging(pillarId, gunId);
            }
        }
    }

    /**
     * A negative position clears gunNo. Any other position takes that gun's number from the
     * current result, so the ready-charge data must already be loaded.
     */
    private void setGunPositon(int position) {
        if (position >= 0) {
            gunNo = result.getGunList().get(position).getGunNo();

        } else {
            gunNo = "";
        }
    }
}
