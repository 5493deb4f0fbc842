/*
 * Collects the invoice details for the orders chosen on the previous screen and submits them
 * through WalletModule.applyForInvoicing. Two radio buttons switch the title type between
 * invoiceType 2, which shows con_invoice3 and needs a tax number, and invoiceType 1, which shows
 * con_invoice2. Two tiles switch between electronic delivery (itypeInv 1) and paper delivery (2);
 * paper reveals con_invoice5 and turns the shared email input into an address input. Taps on these
 * options only set flags and visibility; all fields are read, checked and sent in one pass when
 * btn_commit is tapped. The order ids, bizId, total and year come unchanged from the launching
 * bundle.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;

public class InvoicePersonalActivity extends BaseActivity<WalletModule> {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoicepersonal;
    }
    @BindView(R.id.con_invoice2)
    ConstraintLayout con_invoice2;
    @BindView(R.id.con_invoice3)
    ConstraintLayout con_invoice3;
    @BindView(R.id.con_invoice4)
    ConstraintLayout con_invoice4;
    @BindView(R.id.con_invoice5)
    ConstraintLayout con_invoice5;
    @BindView(R.id.lin_invoice1)
    LinearLayout lin_invoice1;
    @BindView(R.id.lin_invoice2)
    LinearLayout lin_invoice2;
    @BindView(R.id.edt_company_name)
    EditText edt_company_name;
    @BindView(R.id.edt_company_name2)
    EditText edt_company_name2;
    @BindView(R.id.edt_company_code)
    EditText edt_company_code;
    @BindView(R.id.edt_company_bankname)
    EditText edt_company_bankname;
    @BindView(R.id.edt_company_bank)
    EditText edt_company_bank;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.edt_resent_name)
    EditText edt_resent_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    @BindView(R.id.tv_invoice_more)
    TextView tv_invoice_more;
    @BindView(R.id.tv_invoice8)
    TextView tv_invoice8;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    private boolean is_expan = false;//展开按钮
    private String curYear = "";//当前年份
    private String itypeInv = "1";//开票方式
    private String invtax = "无";//纳税人识别码
    private String invbank = "无";//银行名称
    private String invaccount = "无";//银行卡号
    private String invmoney = "0";//总价
    private String invdetail = "无";//发票详情
    private String maman = "无";//收件人名称
    /**
     * Email and address share one input; on commit one of them is filled from it and the other is
     * set to 无, so the unused one never fails the empty checks.
     */
    private String email = "无";//邮箱
    private String maphone = "无";//联系电话
    private String invname = "无";//发票抬头
    /**
     * The default of 2 matches con_invoice3 being visible at start, the same state the ra_1 branch
     * sets.
     */
    private String invoiceType = "2";//公司
    private String ids = "";//订单
    private String bizId = "";
    private String address = "无";//邮寄时传的地址

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("开具发票", 0, 0);
        con_invoice3.setVisibility(View.VISIBLE);
        // Highlights the electronic tile at start, matching the default itypeInv of 1.
        linChoose(lin_invoice1, lin_invoice2, tv1, tv2, tv3, tv4);
        if (bundle != null) {
            ids = bundle.getString("ids");
            bizId = bundle.getString("bizId");
            // The total is the text InvoiceOrderActivity built from its double; it is shown as is
            // and sent back unchanged.
            invmoney = bundle.getString("cmoney");//总价

            curYear = bundle.getString("curYear");
        }
        edt_email.setHint("填写电子邮箱");
        tv_invoice8.setText("电子邮箱");
        tv_total_money.setText(invmoney);
    }


    /**
     * The first layout argument gets the selected blue background and the first two text views the
     * darker blue, so callers pass the chosen tile and its labels first; the paper branch does
     * this by swapping the argument order.
     */
    private void linChoose(LinearLayout lin_invoice2, LinearLayout lin_invoice1, TextView t1, TextView t2, TextView t3,
            TextView t4) {
        lin_invoice2.setBackgroundResource(R.drawable.radius12_0a8dff_bg2);
        lin_invoice1.setBackgroundResource(R.drawable.radius12_dceeff_bg);
        t1.setTextColor(getResources().getColor(R.color.color_0a8dff));
        t2.setTextColor(getResources().getColor(R.color.color_0a8dff));
        t3.setTextColor(getResources().getColor(R.color.color_5eb3ff));
        t4.setTextColor(getResources().getColor(R.color.color_5eb3ff));
    }

    @OnClick({R.id.ra_1, R.id.ra_2, R.id.lin_invoice1, R.id.lin_invoice2, R.id.tv_invoice_more, R.id.btn_commit})
    public void oncilck(View view) {
        int id = view.getId();
        if (id == R.id.ra_1) {
            con_invoice3.setVisibility(View.VISIBLE);
            con_invoice2.setVisibility(View.GONE);
            // Company title: on commit the name is read from edt_company_name2 and a tax number
            // becomes mandatory.
            invoiceType = "2";

        } else if (id == R.id.ra_2) {
            con_invoice3.setVisibility(View.GONE);
            con_invoice2.setVisibility(View.VISIBLE);
            // Personal title: the name is read from edt_company_name and no tax number is
            // required.
            invoiceType = "1";
        } else if (id == R.id.lin_invoice1)//1电子发票
        {
            linChoose(lin_invoice1, lin_invoice2, tv1, tv2, tv3, tv4);
            con_invoice5.setVisibility(View.GONE);
            edt_email.setHint("填写电子邮箱");
            tv_invoice8.setText("电子邮箱");
            itypeInv = "1";
        } else if (id == R.id.lin_invoice2)//2纸质发票
        {
            linChoose(lin_invoice2, lin_invoice1, tv3, tv4, tv1, tv2);
            // Paper delivery shows con_invoice5 and relabels the shared input as a postal address.
            con_invoice5.setVisibility(View.VISIBLE);
            edt_email.setHint("填写收件地址");
            tv_invoice8.setText("邮寄地址");
            itypeInv = "2";
        } else if (id == R.id.tv_invoice_more) {
            // Toggles the optional block and keeps the link text and is_expan in step; the block
            // starts collapsed.
            if (is_expan) {
                con_invoice4.setVisibility(View.GONE);
                tv_invoice_more.setText("更多内容");
                is_expan = false;
            } else {
                con_invoice4.setVisibility(View.VISIBLE);
                tv_invoice_more.setText("收起更多");
                is_expan = true;
            }
        } else if (id == R.id.btn_commit)//提交数据
        {
            if ("1".equals(invoiceType))
            {
                invname = getText(edt_company_name);
            } else {
                invname = getText(edt_company_name2);
            }

            // The one edt_email input feeds email in electronic mode or address in paper mode, and
            // the other gets 无; so the later email check can only fail for electronic delivery and
            // the address check only for paper.
            if ("1".equals(itypeInv))//1 电子
            {
                email = getText(edt_email);
                address = "无";
            } else {
                address = getText(edt_email);
                email = "无";
            }
            // The tax number is checked below only for company titles, and the bank name and
            // account are sent with no check at all.
            invtax = getText(edt_company_code);
            invbank = getText(edt_company_bankname);
            invaccount = getText(edt_company_bank);
            invdetail = getText(edt_content);
            maman = getText(edt_resent_name);
            maphone = getText(edt_phone);

            // Checks run in a fixed order and stop at the first failure with a toast, so each tap
            // shows at most one message.
            if (StringUtils.isEmpty(invname)) {
                MToastUtils.ShortToast("请填写抬头发票");
                return;
            }
            if ("2".equals(invoiceType)) {//公司必须填写
                if (StringUtils.isEmpty(invtax)) {
                    MToastUtils.ShortToast("请填写税号");
                    return;
                }
            }
            if (StringUtils.isEmpty(invdetail)) {
                MToastUtils.ShortToast("请填写发票内容");
                return;
            }
            if (StringUtils.isEmpty(maman)) {
                MToastUtils.ShortToast("请填写收件人");
                return;
            }
            if (StringUtils.isEmpty(email)) {
                MToastUtils.ShortToast("请填写电子邮箱");
                return;
            }
            if ("2".equals(itypeInv) && StringUtils.isEmpty(address)) {
                MToastUtils.ShortToast("请填写收件地址");
                return;
            }
            // Phone is mandatory only for paper invoices; for electronic delivery it is sent as
            // typed.
            if ("2".equals(itypeInv)) {//邮寄
                if (StringUtils.isEmpty(maphone)) {
                    MToastUtils.ShortToast("请填写联系电话");
                    return;
                }
            }
            // All arguments are positional strings, so their order must match the parameters of
            // applyForInvoicing; the call is reached only when every check above has passed.
            mViewModel.applyForInvoicing(itypeInv, invname, invmoney, invdetail, ids, invoiceType, invtax, maman, maphone,
                                         address, email, bizId, invbank, invaccount, curYear);
        }
    }


}
