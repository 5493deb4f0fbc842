/*
 * Runs the screen where a user picks a charging gun, enters an amount, optionally applies a coupon
 * and pays to start or book a charge. initData registers LiveData observers and then requests the
 * ready-charge data for the pillar and gun ids from the launching bundle; that response fills the
 * gun tags, rate text and balance, and starts the coupon and VIP lookups. The coupon list, the
 * chosen coupon, the entered amount and the payment code in checkType are shared state read by
 * setCoupon, onActivityResult and startCharge. The charge button either opens a booking screen or
 * calls startCharge, which charges the wallet through the view model or sends a payment request
 * for the chosen external method.
 */
package com.evlaVan.appmodule.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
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
import com.android.library.util.ListUtils;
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
import com.evlaVan.appmodule.ui.utils.DpUtils;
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
import java.util.List;

public class ChargeMainActivity extends BaseActivity<OrderViewModel> {
    /**
     * Supplies the ready-charge data; loadReadyCharging is called on it at startup and again after
     * a top-up returns.
     */
    SiteListModule mSiteViewModel;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tagGunFlowLayout)
    TagFlowLayout tagGunFlowLayout;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_terminal)
    TextView tv_terminal;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_timerate)
    TextView tv_timerate;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvCharge)
    AppCompatButton tvCharge;
    @BindView(R.id.tvCType)
    TextView tvCType;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ra_alipay)
    AppCompatRadioButton ra_alipay;
    @BindView(R.id.ra_wechat)
    AppCompatRadioButton ra_wechat;
    @BindView(R.id.ra_alipaydk)
    AppCompatRadioButton ra_alipaydk;
    @BindView(R.id.ra_yl)
    AppCompatRadioButton ra_yl;


    MyViewModel myViewModel;

    CouponViewModel mCouponViewModel;

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rg2)
    RadioGroup rg2;

    String pillarId;
    String gunNo;
    String gunId;
    /**
     * Request code for TopUpActivity; onActivityResult reloads the ready-charge data when this
     * code comes back with RESULT_OK.
     */
    final int REQUEST_CHARGE = 1001;

    /**
     * Wallet balance taken from the last ready-charge response's premain; the wallet branch of
     * startCharge compares the entered amount against it.
     */
    double walletMoney;


    PillarDetailResult result;
    /**
     * Amount left to pay: the entered amount as typed, or that amount minus the chosen coupon's
     * value after a coupon is picked. The coupon list can only be opened while it is above zero.
     */
    double paymoney = 0;
    /**
     * Coupon currently applied, or null; its id is sent with each payment path and setCoupon or
     * onActivityResult can clear it.
     */
    CouponData couponData;
    /**
     * Payment method code set by the two radio groups: "0" wallet balance, "1" and "2" server
     * payment record, "3" the sign-then-web-page flow in yunPay.
     */
    private String checkType = "0";
    private String discountId = "";
    private boolean isVip = false;
    /**
     * Dialog position of the chosen charge mode: 0 charges now, 1 opens the booking screen.
     */
    private int chargeType = 0;

    /**
     * Coupons the server reports as usable; replaced whole by each coupon LiveData update and
     * emptied by setCoupon when the amount is not positive.
     */
    List<CouponData> mCouponList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.charge_main_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("准备充电", 0, 0);
        tv_content.setText("1.为了您的汽车电池安全，充电前请熄火！\n2.优惠券的使用以实际结算金额为准； \n3.个人账户仅允许一个充电状态订单；\n4.结余金额将存入钱包余额。");
        // Each payment icon is bounded to 24dp square by hand because setCompoundDrawables, unlike
        // the intrinsic-bounds variant, draws nothing without bounds.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_pay_wallet);
        drawableLeft.setBounds(0, 0, DpUtils.dp2pix(24), DpUtils.dp2pix(24));
        Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.icon_pay_wechat);
        drawableLeft2.setBounds(0, 0, DpUtils.dp2pix(24), DpUtils.dp2pix(24));

        Drawable drawableLeft3 = getResources().getDrawable(R.mipmap.icon_pay_alipay);
        drawableLeft3.setBounds(0, 0, DpUtils.dp2pix(24), DpUtils.dp2pix(24));

        Drawable drawableLeft4 = getResources().getDrawable(R.mipmap.icon_pay_union);
        drawableLeft4.setBounds(0, 0, DpUtils.dp2pix(24), DpUtils.dp2pix(24));

        // 图标放在文字左边
        ra_alipay.setCompoundDrawables(drawableLeft, null, null, null);
        ra_wechat.setCompoundDrawables(drawableLeft2, null, null, null);
        ra_alipaydk.setCompoundDrawables(drawableLeft3, null, null, null);
        ra_yl.setCompoundDrawables(drawableLeft4, null, null, null);

        // The four payment buttons sit in two RadioGroups, so each listener unchecks the other
        // group to keep one choice across both.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.ra_alipay) {
                    // check(0) unchecks whatever button rg2 had; the listener it fires for id 0
                    // matches no branch, so checkType is not touched.
                    rg2.check(0);
                    rg.check(R.id.ra_alipay);
                    checkType = "0";
                } else if (i == R.id.ra_wechat) {
                    rg2.check(0);
                    rg.check(R.id.ra_wechat);
                    checkType = "2";
                }
            }
        });
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.ra_alipaydk) {
                    rg.check(0);
                    rg2.check(R.id.ra_alipaydk);
                    checkType = "1";
                } else if (i == R.id.ra_yl) {
                    rg.check(0);
                    rg2.check(R.id.ra_yl);
                    checkType = "3";
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a bundle, pillarId and gunId stay null and are passed as such to
        // loadReadyCharging.
        if (bundle != null) {
            pillarId = bundle.getString(Constant.ID);
            gunId = bundle.getString(Constant.KEY, "");
        }
        mCouponList = new ArrayList<>();

        mSiteViewModel = VMProviders(this, SiteListModule.class);
        bindViewModel(mSiteViewModel);
        myViewModel = VMProviders(this, MyViewModel.class);
        bindViewModel(myViewModel);
        // An empty VIP list leaves the icon hidden; once a non-empty list arrives isVip stays true
        // for the life of the screen.
        myViewModel.getVipListData().observe(this, new Observer<List<VipBean.ResultDTO>>() {
            @Override
            public void onChanged(List<VipBean.ResultDTO> resultDTOS) {
                if (resultDTOS.size() > 0) {
                    iv_vip.setVisibility(View.VISIBLE);
                    isVip = true;
                }
            }
        });
        // Each ready-charge response refreshes the balance, prefills the amount with the whole
        // balance when it is positive, rebuilds the gun tags and rate text, and asks for coupons
        // and VIP status for the pillar's bizId.
        mSiteViewModel.getReadyChargeData().observe(this, result -> {
            mCouponViewModel.loadCanUseCouponList(StringUtils.isEmpty(getText(etMoney)) ? "0" : getText(etMoney), "1", result.getPillar().getBizId(), result.getPillar().getId());
            this.result = result;
            // Two decimals, so a balance of 12.5 shows as "12.50"; the same text is put into the
            // amount field and the cursor moved to its end.
            tvAccount.setText(String.format("%.2f", result.getPremain()));
            if (result.getPremain() > 0) {
                etMoney.setText(String.format("%.2f", result.getPremain()));
                etMoney.setSelection(etMoney.getText().toString().length());
            }
            walletMoney = result.getPremain();
            setData(result);
            mCouponViewModel.loadCanUseCouponList(StringUtils.isEmpty(getText(etMoney)) ? "0" : getText(etMoney), "1", result.getPillar().getBizId(), result.getPillar().getId());
            myViewModel.getvip(result.getPillar().getBizId());
        });

        // The coupon view model is created before loadReadyCharging runs at the end of initData,
        // so the ready-charge observer can use it.
        mCouponViewModel = VMProviders(this, CouponViewModel.class);
        bindViewModel(mCouponViewModel);
        // Rebuilding the list and calling setCoupon keeps the shown count in step with the latest
        // server answer.
        mCouponViewModel.getCanUseCouponDataLiveData().observe(this, couponData -> {
            mCouponList.clear();
            mCouponList.addAll(couponData);
            setCoupon();
        });

        // An empty error means the order was created: its id goes to RechargeDetailActivityNew and
        // this screen closes; otherwise the error text is toasted and the user stays here.
        mViewModel.getCharge().observe(this, charge -> {
            if (StringUtils.isEmpty(charge.getError())) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ID, charge.getOrderId());
                bundle.putString("curYear", "");
                startToActivity(RechargeDetailActivityNew.class, bundle);
                finish();
            } else {
                MToastUtils.ShortToast(charge.getError());
            }

        });
        // Must run after all observers above are registered, since its result is delivered only
        // through them.
        mSiteViewModel.loadReadyCharging(pillarId, gunId);
    }

    private void setData(PillarDetailResult result) {
        // Tag width is the first value from DensityUtil.getDeviceInfo minus 36dp and 32dp, halved,
        // giving two tags per row; e.g. 1080px at density 3 gives (1080 - 108 - 96) / 2 = 438px.
        int w = (DensityUtil.getDeviceInfo(ChargeMainActivity.this)[0] - DensityUtil.dip2px(ChargeMainActivity.this, 36) - DensityUtil.dip2px(ChargeMainActivity.this, 32)) / 2;
        ChargeGunTagAdapter adapter = new ChargeGunTagAdapter(ChargeMainActivity.this, result.getGunList(), w, gunId);
        tagGunFlowLayout.setAdapter(adapter);
        tagGunFlowLayout.setOnTagClickListener(onTagClickListener);
        // Preselects the gun whose id came in the bundle, and gunNo becomes that gun's number.
        // If no id matches, nothing is selected and gunNo keeps its old value.
        for (int i = 0; i < result.getGunList().size(); i++) {
            if (StringUtils.isEquals(result.getGunList().get(i).getId(), gunId)) {
                adapter.setSelectedList(new int[]{i});
                gunNo = result.getGunList().get(i).getGunNo();
            }
        }

        // Builds the rate text from freeList: each entry is a comma-separated string whose first
        // part gets its own line and whose remaining parts share the next line.
        StringBuffer v = new StringBuffer();
        if (!ListUtils.listIsNull(result.getFreeList())) {
            for (String item : result.getFreeList()) {
                // Trace for "A,B,C": "A\n", then "B,", then "C\n", then the blank line, giving
                // "A\nB,C\n\n". A single part "A" gives "A\n\n\n".
                String[] split = item.split(",");
                int i = 0;
                for (String re : split) {
                    if (i == 0) {
                        v.append(re);
                        v.append("\n");
                    } else {
                        v.append(re);
                        // Only the second part is followed by a comma, so a fourth part is joined
                        // to the third with nothing between them.
                        if (i == 1 && split.length > 2) {
                            v.append(",");
                        }
                    }
                    if (i == split.length - 1) {
                        v.append("\n");
                    }
                    i++;
                }
                v.append("\n");
            }
        }

        tv_terminal.setText(result.getGunTitle());
        tv_code.setText(result.getPillarCode());
        // Shows an empty string when freeList is null or empty, so an unset list never reaches
        // substring.
        tv_timerate.setText(v.length() == 0 ? "" : !ListUtils.isEmpty(result.getFreeList()) ? v.substring(0, v.length() - 1) : "");
    }

    /**
     * A tag tap only updates gunNo; which tags are selected is read later from tagGunFlowLayout
     * itself.
     */
    TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            setGunPositon(position);
            return false;
        }
    };

    /**
     * One handler serves four views, told apart by id: coupon picker, charge button, top-up link
     * and charge-mode chooser.
     */
    @OnClick({R.id.re_mine_wallet, R.id.tvCharge, R.id.tv_chare_pay, R.id.re_mine_ctype})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.re_mine_wallet) {
            // The coupon list opens only with a positive amount, at least one usable coupon and a
            // positive paymoney; the request carries use type 1, the amount and the pillar's bizId
            // and id.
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
            CouponRequest request = new CouponRequest();
            request.setUseType(1);
            request.setUseMoney(getText(etMoney));
            request.setUseBizId(result.getPillar().getBizId());
            request.setUseStationId(result.getPillar().getId());
            bundle.putParcelable(Constant.DATA, request);
            startToActivity(CouponListActivity.class, bundle, Constant.REQUEST_CODE);
        } else if (id == R.id.tvCharge) {


            // Checked before the null result check, so with no data loaded the user still sees the
            // choose-a-gun message.
            if (tagGunFlowLayout.getSelectedList().size() == 0) {
                MToastUtils.ShortToast("请先选择充电枪");
                return;
            }
            if (result == null) return;
            // Booking mode hands the balance text, pillar, gunNo, VIP flag and bizId to
            // OrderChargeActivity and does not charge here.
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
            // Uses REQUEST_CHARGE so that returning from top-up reloads the balance.
            startToActivityForResult(TopUpActivity.class, REQUEST_CHARGE);
        } else if (id == R.id.re_mine_ctype) {
            List<MultiItemData> list = new ArrayList<>();
            list.add(new MultiItemData("立即充电", 1, 1));
            list.add(new MultiItemData("预约充电", 1, 2));
            DialogPlus dialog = DialogPlus.newDialog(this)
                    .setAdapter(new DialogListAdapter(this, list))
                    .setOnItemClickListener((dialog1, item, view1, position) -> {
                        tvCType.setText(list.get(position).getTitle());
                        // The dialog position is stored as is, so "charge now" is 0 and "book" is
                        // 1, matching the chargeType test on the charge button.
                        chargeType = position;
                        if (position == 0) {
                            tvCharge.setText("开始充电");
                        } else if (position == 1) {
                            tvCharge.setBackgroundResource(R.drawable.btn_select_bg);
                            tvCharge.setText("开始预约");
                        }
                        dialog1.dismiss();
                    })
                    .setFooter(R.layout.dialog_list_bottom)
                    .setExpanded(false)
                    .create();
            // The footer's text view only dismisses the dialog; chargeType and the button text are
            // left as they were.
            View footerView = dialog.getFooterView();
            footerView.findViewById(R.id.tvText).setOnClickListener(view1 -> {
                dialog.dismiss();
            });
            dialog.show();

        }
    }


    /**
     * Each non-empty edit asks for coupons with type "2" and empty biz and station ids, enlarges
     * the text, enables the charge button look and resets paymoney to the raw amount, dropping any
     * coupon deduction.
     */
    void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            etMoney.setTextSize(36);
            mCouponViewModel.loadCanUseCouponList(s.toString(), "2", "", "");
            tvCharge.setBackgroundResource(R.drawable.btn_select_bg);
            paymoney = ConvertUtils.toDouble(getText(etMoney));
        } else {
            etMoney.setTextSize(24);
            etMoney.setHint("请输入充值金额");
            tvCharge.setBackgroundResource(R.drawable.btn_disable);
        }
        // Runs on both branches so clearing the field also clears the coupon list and resets the
        // count label.
        setCoupon();
    }


    /**
     * Validates the amount, takes the first selected gun, then branches on checkType: the wallet
     * path needs enough balance, and each other path builds a separate payment request.
     */
    private void startCharge() {
        double money = ConvertUtils.toDouble(getText(etMoney));
        if (money <= 0) {
            MToastUtils.ShortToast("请输入大于0的数字");
            return;
        }
        int id = 0;
        // Only the first selected tag index is used; if none were selected index 0 would be used,
        // though the charge button already rejects that case.
        for (Integer i : tagGunFlowLayout.getSelectedList()) {
            id = i;
            break;
        }

        // Shadows the gunId field: the charge goes to the gun whose tag is selected, not the one
        // the screen was opened with.
        String gunId = result.getGunList().get(id).getId();
        String deviceCode = result.getPillarCode();
        switch (checkType) {
            case "0":
                // With a balance of 30 and an amount of 50, 30 - 50 < 0, so a dialog offers a
                // top-up instead of charging.
                if (walletMoney - money < 0) {

                    CommonDialogView dialog = new CommonDialogView(ChargeMainActivity.this);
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
                    return;
                }
                // Wallet charges send the bare pillar code as the device code and 0 as the coupon
                // id when none is chosen; the order result arrives through the getCharge observer.
                mViewModel.loadCharge(gunId, getText(etMoney), deviceCode, 1, couponData == null ? 0 : couponData.getId());
                break;
            case "2":
            case "1":
                // Codes "1" and "2" share one form-encoded request; the code goes in payType and
                // the server's returnStr decides how the client finishes.
                String url = URLS.BASE_URL + "appPay/doPayRecord";
                // The amount is sent as assessment, proceeds and payactual with discount 0. The
                // device code joins pillar code and gun number with a dash, e.g. "P01" and "2"
                // give "P01-2".
                String params = "userId=" + PreferencesUtils.getString(this, "USERID") + "&assessment=" + getText(etMoney) + "&discount=0" + "&proceeds=" + getText(etMoney) + "&payactual=" + getText(etMoney) +
                        "&discountId=&artId=&bizId=" + result.getPillar().getBizId() + "&payType=" + checkType + "&payScene=1&terminalType=2&deviceCode=" + result.getPillarCode() + "-" + gunNo;
                if (couponData != null) {
                    params = params + "&couponId=" + couponData.getId();
                }
                RetrofitClient
                        .getInstance(this)
                        .initMap(url, params, new BaseSubscriber<String>(this) {
                            @Override
                            public void onNext(BaseResponse response) {

                                // The response data is turned back into JSON text through toString
                                // and parsed as PayData; a null result skips the payment launch.
                                PayData data = new Gson().fromJson(response.getData().toString(), PayData.class);
                                if (data != null) {
                                    // Code "1" hands returnStr to MyUtil.aliPay and goes to
                                    // MainActivity on success; otherwise returnStr is parsed as
                                    // WeChatData to get the appid for MyUtil.mmPay.
                                    if (checkType.equals("1")) {
                                        MyUtil.aliPay(ChargeMainActivity.this, data.getReturnStr(), new MyUtil.BaseCallback() {
                                            @Override
                                            public void onSuccess(String successJson) {
                                                startToActivity(MainActivity.class);
                                                finish();
                                            }

                                            @Override
                                            public void onFail(String errorMsg) {
                                                MToastUtils.ShortToast(errorMsg);
                                            }
                                        });
                                    } else {
                                        WeChatData wcData = GsonUtils.fromJson(data.getReturnStr(), WeChatData.class);
                                        MyUtil.mmPay(ChargeMainActivity.this, wcData.getAppid(), data.getReturnStr());
                                    }
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                // Network and server failures only show a toast; the screen and
                                // its state are left unchanged.
                                ToastUtils.ShortToast(e.message_response);
                            }

                            @Override
                            public void onReStart() {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case "3":
                // Code "3" first fetches a signature, then opens a web page, as yunPay does.
                yunPay();

                break;
        }
    }

    /**
     * Counts coupons whose condition is at most the entered amount and shows the count. A positive
     * amount always clears couponData first; an amount of zero or less empties the list.
     */
    private void setCoupon() {
        double val = ConvertUtils.toDouble(getText(etMoney));
        int count = 0;
        if (val > 0) {
            couponData = null;
            for (CouponData item : mCouponList) {
                if (item.getCouponCondition() <= val) {
                    count++;
                }
            }
        } else {
            mCouponList.clear();
        }
        // Drops the chosen coupon when the amount falls below its condition, e.g. a coupon needing
        // 100 with 80 entered.
        if (couponData != null && val < couponData.getCouponCondition()) {
            couponData = null;
            tvCoupon.setText("");
        }
        // The count starts at character 6 of the label, after five characters and a space, so
        // count 12 colours characters 6 to 8 red; a zero count colours the whole label in the
        // neutral colour.
        String s = String.format("可用优惠券 %s", count);
        SpannableString spannableString = count > 0 ? SpannableUtils.setColor(s, 6, (6 + String.valueOf(count).length()), getResources().getColor(R.color.red)) :
                SpannableUtils.setColor(s, 0, s.length(), getResources().getColor(R.color.color_263238));
        tvCoupon.setText(spannableString);
    }

    /**
     * Asks the server to sign the user id, access id, amount, device code and optional coupon id,
     * then opens the web payment page in WebViewActivity with those values and the returned
     * signature.
     */
    private void yunPay() {
        String userId = PreferencesUtils.getString(getApplicationContext(), "USERID");
        String accessId = "YOUR_ACCESS_ID";
        // Uses the same pillar-code-dash-gunNo device code as the payment record path; with no
        // coupon the last argument is null.
        RetrofitUtils.getInstance().create(ApiService.class).yunPaySign(userId, accessId, getText(etMoney), result.getPillarCode() + "-" + gunNo, couponData != null ? couponData.getId() + "" : null)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult o) {
                        // Built only in onSuccess; the RxSubscriber here overrides no failure
                        // handler.
                        WebData webData = new WebData();
                        webData.setTitle("银联云闪付");
                        webData.setUrl(String.format("%s/unionpay_disk_foreign.html?userId=%s&accessId=%s&totalAmount=%s&deviceCode=%s&sign=%s", "https://wx.charging.example/html", userId, accessId, getText(etMoney), result.getPillarCode() + "-" + gunNo, o.getResult().toString()));

                        // The coupon id is appended after formatting so the query string has it
                        // only when a coupon is chosen.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the coupon and balance shown stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_CODE) {
                // A result with no extras or no coupon parcel clears the chosen coupon and its
                // label.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    couponData = null;
                    tvCoupon.setText("");
                    return;
                }
                CouponData couponData = bundle.getParcelable(Constant.DATA);
                if (couponData == null) {
                    this.couponData = null;
                    tvCoupon.setText("");
                    return;
                }
                this.couponData = couponData;
                // Worked through BigDecimal: "50.00" minus a 10 coupon gives 40.0. The amount text
                // must parse as a decimal number, since the BigDecimal constructor throws on any
                // other text.
                paymoney = new BigDecimal(getText(etMoney)).subtract(new BigDecimal(this.couponData.getCouponMoney() + "")).doubleValue();
                discountId = couponData.getId() + "";
                tvCoupon.setText(this.couponData.getCouponName() + "");
            } else if (requestCode == REQUEST_CHARGE) {
                // Reloading after top-up goes back through the ready-charge observer, refreshing
                // balance, gun tags and coupons together.
                mSiteViewModel.loadReadyCharging(pillarId, gunId);
            }
        }
    }

    /**
     * A negative position sets gunNo to an empty string; any other position must be a valid index
     * into the current gun list.
     */
    private void setGunPositon(int position) {
        if (position >= 0) {
            gunNo = result.getGunList().get(position).getGunNo();
        } else {
            gunNo = "";
        }
    }

}
