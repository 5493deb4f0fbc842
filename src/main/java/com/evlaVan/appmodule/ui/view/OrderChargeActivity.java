/*
 * Runs the "book a charge" screen: it reads the pillar, gun number, balance text and flags from
 * the launch bundle, then asks MyViewModel whether booking is open for the bizId and greys out the
 * order button if it is not. The user picks dates in a calendar popup, picks a start time in a
 * time popup, and types an amount or taps a preset tag. On submit, the three inputs are checked in
 * turn, and the pillar fields, gun, amount, joined date string and saved hour and minute go to
 * MyViewModel.OrderCharge.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.entity.BaseResult;
import com.android.library.entity.CommonItem;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.ChargeTagAdapter;
import com.evlaVan.appmodule.ui.bean.OpenFlag;
import com.evlaVan.appmodule.ui.bean.PillarDetailResult;
import com.evlaVan.appmodule.ui.mview.ChooseTimePopuWindow;
import com.evlaVan.appmodule.ui.mview.calendar.ChooseDatePopuWindow;
import com.evlaVan.appmodule.ui.mview.calendar.DateInfo;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderChargeActivity extends BaseActivity<MyViewModel> {

    /**
     * Request code passed when TopUpActivity is opened from the tv_chare_pay link.
     */
    int REQUEST_CHARGE=1001;

    /**
     * Text shown in tvAccount, read from the bundle key "ID".
     */
    private String money;

    /**
     * Pillar whose biz id, station id and pillar code go into the order request.
     */
    private PillarDetailResult.PillarBean result;

    private String gunNo;

    private boolean isVip;

    /**
     * Used only for the reserveChargeInfo check in initData.
     */
    private String bizId;

    @BindView(R.id.tagGunFlowLayout)
    TagFlowLayout tagFlowLayout;

    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;

    @BindView(R.id.tv_order_time2)
    TextView tv_order_time2;

    @BindView(R.id.tvAccount)
    TextView tvAccount;

    @BindView(R.id.etMoney)
    EditText etMoney;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.btnOrder)
    AppCompatButton btnOrder;

    @BindView(R.id.con)
    ConstraintLayout con;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ordercharge;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("预约充电",0,0);

        // Without a bundle every field below keeps its default, so the VIP badge stays in its
        // layout state.
        if (bundle!=null){
            money = bundle.getString("ID");
            result = bundle.getParcelable("DATA");
            gunNo = bundle.getString("KEY");
            isVip = bundle.getBoolean("isVip");
            bizId = bundle.getString("bizId");

            if (isVip){
                iv_vip.setVisibility(View.VISIBLE);
            }
        }

        tvAccount.setText(money);

        tagFlowLayout.setAdapter(new ChargeTagAdapter(this, getChargeList()));

        tagFlowLayout.setOnTagClickListener(onTagClickListener);
    }

    @Override
    protected void initData() {
        super.initData();

        // The request is fired first and its reply arrives through the LiveData observed next.
        mViewModel.reserveChargeInfo(bizId);

        mViewModel.getReserveChargeInfoData().observe(this, new Observer<BaseResult<OpenFlag>>() {
            @Override
            public void onChanged(BaseResult<OpenFlag> result) {

                if (result.isSuccess()){
                    // Only a successful reply with the open flag false changes the button; in
                    // every other case it keeps its layout style and stays clickable.
                    if (!result.getResult().isBoolOpenFlag()){
                        btnOrder.setBackgroundResource(R.drawable.hor_999999_bg);
                        btnOrder.setText("仅限内部用户或签约用户");
                        btnOrder.setTextColor(getResources().getColor(R.color.color_999999));
                        btnOrder.setClickable(false);
                    }
                }else {
                 MToastUtils.ShortToast(result.getMsg());
                }


            }
        });


    }

    /**
     * Preset amounts for the tag row; each item's value is the text copied into etMoney. A new
     * list is built on every call, so tag positions 0 to 2 always map to the same three items.
     */
    private List<CommonItem> getChargeList() {
        List<CommonItem> gunItems = new ArrayList<>();
        gunItems.add(new CommonItem(10,"10.00"));
        gunItems.add(new CommonItem(20,"20.00"));
        gunItems.add(new CommonItem(50,"50.00"));
        return gunItems;
    }


    @OnClick({R.id.re_order1,R.id.re_order2,R.id.btnOrder,R.id.tv_chare_pay})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.re_order1:
                datemenuWindow = new ChooseDatePopuWindow(this, false, new ChooseDatePopuWindow.OnDateSelectedListener() {
                    @Override
                    public void onDateSelect(List<DateInfo> dates) {
                        // A new buffer is made on each confirm, so earlier picks are replaced
                        // rather than added to. Each date becomes year, two-digit month and
                        // two-digit day, followed by a comma. For example, month index 2 and day 5
                        // give the year followed by "0305,".
                        sbdate = new StringBuffer();
                        for (DateInfo d : dates) {
                            String month = String.valueOf(d.month + 1);
                            String day = String.valueOf(d.day);

                            if (d.month + 1 < 10) {
                                month = "0" + (d.month + 1);
                            }
                            if (d.day < 10) {
                                day = "0" + d.day;
                            }
                            sbdate.append(String.format("%s%s%s,", d.year, month, day));
                        }
                        tv_ordertime.setText(sbdate);
                        datemenuWindow.dismiss();
                    }
                });
                // Calendar.MONTH is zero-based, so +1 gives the current month number and +2 the
                // next.
                Calendar  calendar = Calendar.getInstance();
                // selectable range: from today until the same day next month
                datemenuWindow.setData(String.format("%s-%s-%s", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)), String.format("%s-%s-%s", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) +2, calendar.get(Calendar.DATE)));
                datemenuWindow.showAtLocation((View) findViewById(R.id.con), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;


            case R.id.re_order2:
                // The popup's buttons report to itemsOnClick, which stores the chosen hour and
                // minute.
                menuWindow = new ChooseTimePopuWindow(OrderChargeActivity.this, itemsOnClick);
                menuWindow.showAtLocation((View) findViewById(R.id.con), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.btnOrder:
                // Checks run in order and stop at the first empty input with its own toast, so no
                // request is sent until date, time and amount are all filled.
                if (StringUtils.isEmpty(getText(tv_ordertime))){
                    MToastUtils.ShortToast("请选择预约日期");
                    return;
                }
                if (StringUtils.isEmpty(getText(tv_order_time2))){
                    MToastUtils.ShortToast("请选择启动时间");
                    return;
                }
                if (StringUtils.isEmpty(getText(etMoney))){
                    MToastUtils.ShortToast("请输入充值金额");
                    return;
                }
                // The date text is sent as displayed, trailing comma included, and hour and minute
                // come from the last confirmed time pick.
                mViewModel.OrderCharge(result.getBizId(),result.getStationId(),result.getPillarCode(),gunNo,getText(etMoney),getText(tv_ordertime),mhour,mminute);
                break;

            case R.id.tv_chare_pay:
                startToActivityForResult(TopUpActivity.class, REQUEST_CHARGE);
                break;

        }
    }

    /**
     * Called by the binding's text watcher after every edit: any text gets size 36, and an empty
     * field drops back to 24 and gets its hint again.
     */
    void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            etMoney.setTextSize(36);
        } else {
            etMoney.setTextSize(24);
            etMoney.setHint("请输入充值金额");
        }
    }


    TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // For example, tapping the third tag puts "50.00" into etMoney, which also fires
            // afterTextChanged.
            etMoney.setText(getChargeList().get(position).getValue());
            return false;
        }
    };


    private ChooseTimePopuWindow menuWindow;
    private ChooseDatePopuWindow datemenuWindow;
    /**
     * Set only when the time popup is confirmed, so they stay 0 until then.
     */
    private int mhour, mminute;
    private StringBuffer sbdate;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // tv_10 closes the popup without saving. tv_11 saves the popup's hour and minute and
            // shows them without padding, so 9 and 5 show as "9:5".
            if (id == R.id.tv_10) {
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
            } else if (id == R.id.tv_11) {
                mhour = menuWindow.getHour();
                mminute = menuWindow.getminute();
                tv_order_time2.setText(mhour + ":" + mminute);
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
            }
        }
    };

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

}
