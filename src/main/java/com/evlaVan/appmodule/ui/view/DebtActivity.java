/*
 * Lists the unpaid orders passed in the bundle, lets the user pick which ones to pay, and starts
 * payment for the summed amount. corder and cmoney hold the selected count and total, and the
 * header checkbox, the item taps and checkAll all keep them up to date. Whichever one changes the
 * selection also calls setText to refresh the summary line. btn_next reads checkType and either
 * asks the server for an Alipay payment page or opens a WeChat mini program with the same query
 * string.
 */
package com.evlaVan.appmodule.ui.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.SpannableUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.DebtAdapter;
import com.evlaVan.appmodule.ui.bean.DebtBean;
import com.evlaVan.appmodule.ui.bean.ZSData;
import com.evlaVan.appmodule.ui.httputils.RetrofitClient;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.List;

public class DebtActivity extends BaseActivity {
    @BindView(R.id.tv_selece)
    TextView tv_selece;
    @BindView(R.id.ra_select)
    CheckBox ra_select;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.ra_alipay)
    AppCompatRadioButton ra_alipay;
    @BindView(R.id.ra_wechat)
    AppCompatRadioButton ra_wechat;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;
    /**
     * Number of selected orders; btn_next refuses to pay while it is 0.
     */
    private int corder = 0;
    /**
     * Total charge of the selected orders, added up through BigDecimal on each recount.
     */
    private double cmoney = 0;
    private DebtAdapter adapter;
    private String tip = "";
    private String checkType = "2";//2是微信支付1是支付宝支付
    /**
     * Selection handlers flip the check flag on these objects and then notify the adapter to
     * redraw.
     */
    private List<DebtBean.DataDTO> dataDTOS;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_debt;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("一键补缴", 0, 0);
        // Callers must supply the order list under "data"; checkAll calls size() on it without a
        // null check.
        dataDTOS = (List<DebtBean.DataDTO>)bundle.getSerializable("data");
        Drawable alipay = getResources().getDrawable(R.mipmap.icon_pay_alipay);
        // 这一步必须要做,否则不会显示.
        alipay.setBounds(0, 0, DpUtils.dp2pix(20), DpUtils.dp2pix(20));
        Drawable Wechat = getResources().getDrawable(R.mipmap.icon_pay_wechat);
        // 这一步必须要做,否则不会显示.
        Wechat.setBounds(0, 0, DpUtils.dp2pix(20), DpUtils.dp2pix(20));
        ra_alipay.setCompoundDrawables(alipay, null, null, null);
        ra_wechat.setCompoundDrawables(Wechat, null, null, null);
        // WeChat starts checked, matching checkType's default of "2"; the listener is attached
        // afterwards, so this call does not run it.
        ra_wechat.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.ra_alipay){
                    checkType = "1";
                }else if(checkedId == R.id.ra_wechat){
                    checkType = "2";
                }
            }
        });
        this.adapter = new DebtAdapter(R.layout.adapter_debt);
        re.setLayoutManager(new LinearLayoutManager(this));
        re.setAdapter(adapter);
        adapter.setNewData(dataDTOS);
        ra_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both totals are reset and then rebuilt, so repeated taps never add twice.
                corder = 0;
                cmoney = 0;
                if (ra_select.isChecked()) {
                    // Selecting all adds every charge: charges 10.5 and 3 give corder 2 and cmoney
                    // 13.5.
                    for (int i = 0; i < dataDTOS.size(); i++) {
                        dataDTOS.get(i).setCheck(true);
                        adapter.notifyDataSetChanged();
                        corder++;
                        // Adding through BigDecimal built from decimal strings keeps sums like 0.1
                        // + 0.2 at 0.3 instead of 0.30000000000000004.
                        cmoney = new BigDecimal("" + cmoney).add(new BigDecimal("" + Double.valueOf(dataDTOS.get(i).getPriceCharge()))).doubleValue();
                    }
                } else {
                    // Clearing all leaves corder and cmoney at the 0 set above.
                    for (int i = 0; i < dataDTOS.size(); i++) {
                        dataDTOS.get(i).setCheck(false);
                        adapter.notifyDataSetChanged();
                    }
                }
                setText();
            }
        });
        // Keeps up to 100 off-screen item views cached instead of rebinding them.
        re.setItemViewCacheSize(100);
        // checkAll adds onto corder and cmoney without resetting them, so it relies on both still
        // being 0 here and on the adapter and checkbox already being set up.
        checkAll();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                corder = 0;
                cmoney = 0;
                // Toggles the tapped order's flag.
                if(dataDTOS.get(position).isCheck() & dataDTOS.get(position) != null){
                    dataDTOS.get(position).setCheck(false);
                }else{
                    dataDTOS.get(position).setCheck(true);
                }
                adapter1.notifyDataSetChanged();
                // The whole list is recounted after each toggle instead of adjusting the totals by
                // one item.
                for (int i = 0; i < dataDTOS.size(); i++) {
                    if(dataDTOS.get(i).isCheck()){
                        corder++;
                        cmoney = new BigDecimal("" + cmoney).add(new BigDecimal("" + Double.valueOf(dataDTOS.get(i).getPriceCharge()))).doubleValue();
                    }
                }
                // The header checkbox is checked only when every order is selected.
                if(corder == dataDTOS.size()){
                    ra_select.setChecked(true);
                }else{
                    ra_select.setChecked(false);
                }
                setText();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // A row tap opens the order's detail screen with its order code under "ID".
                Bundle bundle1 = new Bundle();
                bundle1.putString("ID", ((DebtBean.DataDTO) adapter1.getData().get(position)).getOrderreCode());
                bundle1.putBoolean("isFinish",true);
                bundle1.putString("curYear","");
                startToActivity(RechargeDetailActivityNew.class, bundle1);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (corder == 0) {
                     MToastUtils.ShortToast("请选择欠费订单");
                     return;
                 }
                 switch (checkType){
                     case "1":
                         // cmoney is appended by Java's double-to-string rule, so 13.5 is sent as
                         // "13.5" and 100 as "100.0"; the token comes from the stored USERID
                         // preference.
                         String payAli = "tokenCode=" + PreferencesUtils.getString(DebtActivity.this, "USERID") + "&total_amount=" + cmoney;
                         RetrofitClient.getInstance(DebtActivity.this).get(com.evlaVan.appmodule.ui.utils.URLS.BASE_URL + "html/cmbpay_alipay_app_debt_disk.html?" + payAli, new Observer<String>() {
                             @Override
                             public void onSubscribe(Disposable d) {

                             }

                             @Override
                             public void onNext(String s) {
                                 Gson gson = new Gson();
                                 // Only code 200 opens the payment page. Other codes show the
                                 // server message, a null parse does nothing, and a network
                                 // error shows a toast.
                                 ZSData zsData = gson.fromJson(s, ZSData.class);
                                 if(zsData != null){
                                     if (zsData.getCode() == 200) {

                                         WebData webData = new WebData();
                                         // The page opens with the response's qrCodeUrl as its
                                         // title and appCodeUrl as its URL.
                                         webData.setTitle(zsData.getQrCodeUrl());
                                         webData.setUrl(zsData.getAppCodeUrl());
                                         Bundle bundle1 = new Bundle();
                                         bundle1.putParcelable("DATA", webData);
                                         startToActivity(AliWebViewActivity.class,bundle1);
                                         // The debt screen closes once the payment page is
                                         // started.
                                         finish();
                                     }else{
                                         MToastUtils.ShortToast(zsData.getMsg());
                                     }
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 MToastUtils.ShortToast("网络异常，请稍后重试");
                             }

                             @Override
                             public void onComplete() {

                             }
                         });
                         break;
                     case "2":
                         // A fresh API instance is created on each tap, using the app id from
                         // URLS.
                         IWXAPI wxapi = WXAPIFactory.createWXAPI(DebtActivity.this, URLS.WX_APPID,false);
                         WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                         String payStr1 = "tokenCode=" + PreferencesUtils.getString(DebtActivity.this, "USERID") + "&total_amount=" + cmoney;
                         req.userName = "gh_xxxxxxxxxxxx";//String!小程序原始id
                         // The mini program gets the same tokenCode and total_amount query as the
                         // Alipay request.
                         req.path = "/pages/index/app-debt/app-debt?" + payStr1;//String!小程序页面路径
                         req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                         wxapi.sendReq(req);
                         // The request is sent and the screen closes at once; no payment result is
                         // awaited here.
                         finish();
                         break;
                 }
            }
        });
    }
    /**
     * 默认全选
     * */
    private void checkAll(){
        // Marks every order selected and adds up their charges.
        for (int i = 0; i < dataDTOS.size(); i++) {
            dataDTOS.get(i).setCheck(true);
            adapter.notifyDataSetChanged();
            corder++;
            cmoney = new BigDecimal("" + cmoney).add(new BigDecimal("" + Double.valueOf(dataDTOS.get(i).getPriceCharge()))).doubleValue();
        }
        // With an empty list corder and size are both 0, so the header checkbox still ends up
        // checked.
        if(corder == dataDTOS.size()){
            ra_select.setChecked(true);
        }else{
            ra_select.setChecked(false);
        }
        setText();
    }
    /**
     * 把已选的个数，金额拼接并且设置样式
     * */
    private void setText(){
        // With corder 2 and cmoney 13.5 this gives "已选2个欠费订单，总欠费总额13.5元".
        tip = String.format("已选%s个欠费订单，总欠费总额%s元", corder, cmoney);
        // The count is colored from index 2 (after "已选") to 2 plus its length; the amount starts
        // 11 characters later, after "个欠费订单，总欠费总额". For corder 2 and cmoney 13.5 the spans are
        // [2,3) and [14,18). Changing the format text breaks these offsets.
        SpannableString styledText = SpannableUtils.setColor(SpannableUtils.setColor(tip,2,(2+(String.valueOf(corder).length())),getResources().getColor(R.color.color_0a8dff)),((2+(String.valueOf(corder).length()))+11),((2+(String.valueOf(corder).length()))+11+String.valueOf(cmoney).length()),getResources().getColor(R.color.color_0a8dff));
        tv_selece.setText(styledText);
    }

}
