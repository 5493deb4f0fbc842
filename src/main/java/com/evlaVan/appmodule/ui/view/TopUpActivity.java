/*
 * Screen where the user enters a top-up amount, sees how many coupons apply to it, and starts a
 * payment. Wallet balance and the usable coupon list come from PayModule through LiveData observed
 * in initData, and onResume reloads the wallet each time the screen is shown. Every change to
 * etMoney asks the view model for coupons for the new amount, resets paymoney and redraws the
 * coupon label. A coupon picked in CouponListActivity comes back through onActivityResult and
 * lowers paymoney by its amount. The top-up button then opens a WeChat mini program page or
 * fetches a payment page from the server for AliWebViewActivity, depending on payType.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.ConvertUtils;
import com.android.library.util.GsonUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.SpannableUtils;
import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.MoneyTagAdapter;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.PayData;
import com.evlaVan.appmodule.ui.bean.PillarDetailResult;
import com.evlaVan.appmodule.ui.bean.WeChatData;
import com.evlaVan.appmodule.ui.bean.ZSData;
import com.evlaVan.appmodule.ui.httputils.BaseSubscriber;
import com.evlaVan.appmodule.ui.httputils.ExceptionHandle;
import com.evlaVan.appmodule.ui.httputils.RetrofitClient;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.evlaVan.appmodule.ui.utils.MyUtil;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.viewmodule.PayModule;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TopUpActivity extends BaseActivity<PayModule> {


    @BindView(R2.id.rg)
    RadioGroup rg;
    @BindView(R2.id.ra_alipay)
    AppCompatRadioButton ra_alipay;
    @BindView(R2.id.ra_wechat)
    AppCompatRadioButton ra_wechat;
    @BindView(R2.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R2.id.tv_balance)
    TextView tv_balance;
    @BindView(R2.id.etMoney)
    EditText etMoney;
    @BindView(R2.id.btn_topup)
    AppCompatButton btn_topup;

    private PillarDetailResult result;
    /**
     * Coupons usable for the current amount. The list is replaced whole each time the view model
     * publishes one, and setCoupon clears it when the amount is not positive. Its size decides
     * whether the coupon picker may open.
     */
    private List<CouponData> mCouponList=new ArrayList<>();
    private double walletMoney=0;
    /**
     * Amount left to pay after the coupon. Each non-empty edit sets it to the typed amount, and
     * onActivityResult subtracts the coupon money. Top-up is refused while it is zero or less, so
     * with 500 typed and a 600 coupon it becomes -100 and the button only shows a toast.
     */
    private double paymoney=0;
    double assessment = 0;//评估金额
    double discount = 0;//折扣
    double proceeds = 0;//实收

    double payactual = 0;//预计实际支付总金额

    String discountId = "";//优惠金额id
    String artId = "";//商品唯一编号

    /**
     * Written only by the radio group listener: the ra_alipay id gives 1, and any other checked id
     * gives 2.
     */
    int payType = 1;//支付方式 1、支付宝 2、微信
    String payScene = "1";//支付场景
    String terminalType = "2";//1 代表 Ios 2 代表安卓
    String bizId = "";//业务对象
    private CouponData couponData;

    @BindView(R2.id.tagmoneyFlowLayout)
    TagFlowLayout tagmoneyFlowLayout;

    /**
     * Preset amounts shown as tags. Clicking one puts its text into etMoney, which runs
     * afterTextChanged just as typing does.
     */
    private List<String> moneylist;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topup;
    }

    @Override
    protected void initView(Bundle instanceState) {
        super.initView(instanceState);
        setTVTitle("充值", 0, 0);
        moneylist=new ArrayList<>();
        moneylist.add("500");
        moneylist.add("1000");
        moneylist.add("2000");

        // setCompoundDrawables draws with the drawable's own bounds, so each icon is first given a
        // 24dp square. With empty bounds nothing would be drawn.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_pay_alipay);
        drawableLeft.setBounds(0, 0, DpUtils.dp2pix(24), DpUtils.dp2pix(24));

        Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.icon_pay_wechat);
        drawableLeft1.setBounds(0, 0, DpUtils.dp2pix(24), DpUtils.dp2pix(24));

        ra_alipay.setCompoundDrawables(drawableLeft, null, null, null);
        ra_wechat.setCompoundDrawables(drawableLeft1, null, null, null);

        tagmoneyFlowLayout.setAdapter(new MoneyTagAdapter(this, moneylist));
        tagmoneyFlowLayout.setOnTagClickListener(onTagClickListener);

        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.ra_alipay){
                payType=1;
            }else{
                payType=2;
            }
        });

        // On focus the field uses the large 36 text size, drops its hint and raises the keyboard.
        // On blur it goes back to size 24 and restores the hint. afterTextChanged also switches
        // between these sizes depending on whether text is present.
        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //get focus
                    etMoney.setTextSize(36);
                    etMoney.setHint("");
                    etMoney.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(v, 0);
                    }

                } else {
                    //lost focus
                    etMoney.setTextSize(24);
                    etMoney.setHint("请输入充值金额");

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than once, refreshes the balance after returning from the payment
        // screens.
        mViewModel.loadWallet();
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getWalletLiveData().observe(this, data -> {
            // The balance is shown with two decimals, so 12.5 appears as ￥12.50.
            tv_balance.setText(String.format("￥%.2f", data.getPremain()));
            walletMoney=data.getPremain();
        });
        mViewModel.getCanUseCouponDataLiveData().observe(this, couponData -> {
            // The list is replaced, not appended to, and the label is recounted against the amount
            // currently in etMoney.
            mCouponList.clear();
            mCouponList.addAll(couponData);
            setCoupon();
        });
    }

    @OnClick({R2.id.btn_topup, R2.id.re_mine_wallet})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.re_mine_wallet) {
            // The picker opens for a result only when at least one coupon applies, and
            // onActivityResult handles its answer under Constant.REQUEST_CODE.
            if(mCouponList.size()>0){
                startToActivity(CouponListActivity.class, Constant.REQUEST_CODE);
                return;
            }else {
                MToastUtils.ShortToast("暂无可用优惠券");
            }
        }
        if (id == R.id.btn_topup) {
            // Checks run in order: empty text first, then the amount after coupon, which must be
            // above zero.
            if (TextUtils.isEmpty(etMoney.getText())) {
                MToastUtils.ShortToast("请输入充值金额");
                return;
            }
            if(paymoney<=0){
                MToastUtils.ShortToast("充值金额不得小于抵扣券");
                return;
            }
            assessment=Double.parseDouble(""+etMoney.getText());
            if(payType==2){
                // WeChat branch. It builds a query string and appends it to the mini program page
                // path, then sends the launch request through IWXAPI.
                IWXAPI api = WXAPIFactory.createWXAPI(this, URLS.WX_APPID, false);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // With user id U, 500 typed and coupon 7, this becomes
                // tokenCode=U&total_amount=500&device_code=&couponId=7. The coupon part is added
                // only when a coupon is selected.
                String param="tokenCode="+PreferencesUtils.getString(this, "USERID") + "&total_amount=" + getText(etMoney) + "&device_code=";
                if(couponData!=null){
                    param+="&couponId="+couponData.getId();
                }
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "/pages/index/app-payment/app-payment?"+param;
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

                api.sendReq(req);
            }else if(payType==1){
                String param="tokenCode="+PreferencesUtils.getString(this, "USERID") + "&total_amount=" + getText(etMoney) + "&deviceCode=";
                if(couponData!=null){
                    param+="&couponId="+couponData.getId();
                }
                // Other branch: it sends a GET for a server page with the same kind of query and
                // expects a JSON body that parses as ZSData.
                RetrofitClient.getInstance(this).get(com.evlaVan.appmodule.ui.utils.URLS.BASE_URL + "html/cmbpay_alipay_app_disk.html?"+param, new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        ZSData zsData=new Gson().fromJson(value, ZSData.class);
                        if(zsData!=null){
                            // On code 200, the two URLs go into a WebData, the QR code URL as
                            // title and the app code URL as url, and the WebData is passed to
                            // AliWebViewActivity under "DATA". Any other code shows the server's
                            // message. A null parse result, which Gson gives for empty input,
                            // shows nothing.
                            if(zsData.getCode()==200){
                                WebData data=new WebData();
                                data.setTitle(zsData.getQrCodeUrl());
                                data.setUrl(zsData.getAppCodeUrl());
                                Bundle bundle=new Bundle();
                                bundle.putParcelable("DATA",data);
                                startToActivity(AliWebViewActivity.class,bundle);
                            }else{
                                MToastUtils.ShortToast(zsData.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request shows the same generic toast.
                        MToastUtils.ShortToast("支付请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Posts a payment record built from the amount fields, then hands the server's returnStr to
     * the matching pay helper chosen by payType.
     */
    private void oldPay() {
        // With assessment 500 and discount 0, proceeds and payactual are both 500.
        proceeds = assessment - discount;
        payactual = proceeds + 0;
        String url = URLS.BASE_URL + "appPay/doPayRecord";
        String param = "userId=" + "" + "&assessment=" + assessment + "&discount=" + discount + "&proceeds=" + proceeds + "&payactual=" + payactual + "&discountId=" + discountId + "&artId=" + artId + "&bizId=" + bizId + "&payType=" + payType + "&payScene=" + payScene + "&terminalType=" + terminalType;
        if(couponData!=null){
            param+="&couponId="+couponData.getId();
        }
        RetrofitClient.getInstance(this).initMap(url, param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse response) {
                PayData payData = new Gson().fromJson(response.getData().toString(), PayData.class);
                // An empty returnStr stops here with a failure toast before any pay helper runs.
                if (TextUtils.isEmpty(payData.getReturnStr())) {
                    MToastUtils.ShortToast("支付请求失败");
                    return;
                }
                if (payData != null) {
                    if (String.valueOf(payType).equals("1")) {
                        // On success it returns RESULT_OK to the caller and closes the screen. On
                        // failure it only shows the message and stays open.
                        MyUtil.aliPay(TopUpActivity.this, payData.getReturnStr(), new MyUtil.BaseCallback() {
                            @Override
                            public void onSuccess(String msg) {

                                MToastUtils.ShortToast(msg);
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                MToastUtils.ShortToast(msg);

                            }
                        });
                    } else {
                        // For WeChat, returnStr is parsed once to read the appid, and the raw
                        // string is also passed through to mmPay.
                        WeChatData wechatData = GsonUtils.fromJson(payData.getReturnStr(), WeChatData.class);
                        MyUtil.mmPay(TopUpActivity.this, wechatData.getAppid(), payData.getReturnStr());
                    }
                }


            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                MToastUtils.ShortToast(responseThrowable.message_response);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onReStart() {

            }
        });
    }
    /**
     * Runs after every edit, including the setText done by a tag click. Both branches end in
     * setCoupon, which uses the old list at once. The new list requested here arrives later
     * through LiveData and runs setCoupon again.
     */
    @OnTextChanged(value = R2.id.etMoney, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            etMoney.setTextSize(36);
            // The amount text is sent as the first argument, with "2" and two empty strings as the
            // rest.
            mViewModel.loadCanUseCouponList(s.toString(),"2","","");
            btn_topup.setBackgroundResource(R.drawable.btn_select_bg);
            paymoney=ConvertUtils.toDouble(getText(etMoney));
        } else {
            etMoney.setTextSize(24);
            etMoney.setHint("请输入充值金额");
            btn_topup.setBackgroundResource(R.drawable.btn_disable);
        }
        setCoupon();
    }

    TagFlowLayout.OnTagClickListener onTagClickListener=new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            etMoney.setText(moneylist.get(position));
            return false;
        }
    };

    /**
     * Counts coupons whose condition is at or below the typed amount. With 1000 typed and
     * conditions 500, 1000 and 2000, the count is 2 and the label reads 可用优惠券 2.
     */
    private void setCoupon() {
        double number = ConvertUtils.toDouble(getText(etMoney));
        int count=0;
        if(number>0){
            // A positive amount always drops the chosen coupon, so any edit to the amount means
            // the coupon must be picked again.
            couponData=null;
            for (CouponData datum : mCouponList) {
                if(datum.getCouponCondition()<=number) {
                    count++;
                }
            }
        }else {
            // A zero or negative amount empties the list, so the count shown is 0 and the picker
            // will not open.
            mCouponList.clear();
        }
        // A coupon can still be set here only when the amount was not positive, because a positive
        // amount cleared it above.
        if(couponData!=null){
            if (number<couponData.getCouponCondition()){
                couponData=null;
                tvCoupon.setText("");
            }
        }
        String couponStr = String.format("可用优惠券 %s", count);
        SpannableString spannableString;
        // A positive count is shown in red from index 6, right after the five-character label and the space. A
        // zero count shows the whole text in the neutral color.
        if(count>0){
            spannableString=SpannableUtils.setColor(couponStr, 6, (6 + String.valueOf(count).length()), getResources().getColor(R.color.red));
        }else {
            spannableString=SpannableUtils.setColor(couponStr, 0, couponStr.length(), getResources().getColor(R.color.color_263238));
        }
        tvCoupon.setText(spannableString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers from the coupon picker with RESULT_OK are handled. Missing extras or a null
        // coupon clear the selection from the label.
        if(resultCode==RESULT_OK&&requestCode==Constant.REQUEST_CODE){
            Bundle bundle = data.getExtras();
            if (bundle == null){
                couponData=null;
                tvCoupon.setText("");
            }else{
                couponData=bundle.getParcelable(Constant.DATA);
                if (null == couponData) {
                    tvCoupon.setText("");
                }else{
                    discountId=""+couponData.getId();
                    // The subtraction uses BigDecimal, so 500 minus 20.5 gives exactly 479.5
                    // before it is turned back into a double.
                    BigDecimal bigDecimal1=new BigDecimal(getText(etMoney));
                    BigDecimal bigDecimal2=new BigDecimal(""+couponData.getCouponMoney());
                    paymoney=bigDecimal1.subtract(bigDecimal2).doubleValue();
                    tvCoupon.setText(""+couponData.getCouponName());
                }
            }
        }
    }
}
