/*
 * Edits an existing charging reservation taken from the bundle's "DATA" Parcelable. initView fills
 * in the date, time and amount. The date and time popups overwrite the fields, and the time picker
 * also updates mhour and mminute. On submit, btnOrder checks that the three fields are filled and
 * that only one date is chosen. It then passes the id, the date as a yyyyMMdd int, the hour, the
 * minute and the amount without its "元" suffix to the view model.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.OrderChargeBean;
import com.evlaVan.appmodule.ui.mview.ChooseTimePopuWindow;
import com.evlaVan.appmodule.ui.mview.calendar.ChooseDatePopuWindow;
import com.evlaVan.appmodule.ui.mview.calendar.DateInfo;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;

import java.util.Calendar;
import java.util.List;

public class EditOrderChargeActivity extends BaseActivity<MyViewModel> {
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.tv_order_time2)
    TextView tv_order_time2;
    @BindView(R.id.tvAccount)
    EditText tvAccount;
    private ChooseDatePopuWindow datemenuWindow;
    private ChooseTimePopuWindow menuWindow;
    /**
     * Submit sends these ints, not the text shown in tv_order_time2.
     */
    private int mhour, mminute;
    private StringBuffer sbdate;
    private OrderChargeBean item;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_editordercharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("编辑修改", 0, 0);
        // Without a bundle, item stays null while the submit branch reads item.getId(), so this
        // screen expects "DATA".
        if(bundle != null){
            item = bundle.getParcelable("DATA");
            tv_ordertime.setText(item.getReserveDate());
            mhour = Integer.valueOf(item.getReserveHour());
            mminute = Integer.valueOf(item.getReserveMinute());
            tv_order_time2.setText(item.getReserveHour() + ":" + item.getReserveMinute());
            // The "元" suffix added here is stripped again before submitting.
            tvAccount.setText(item.getPricePre()+"元");
        }
    }
    @OnClick({R.id.re_order1, R.id.re_order2, R.id.btnOrder})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.re_order1:
                datemenuWindow = new ChooseDatePopuWindow(EditOrderChargeActivity.this, true, new ChooseDatePopuWindow.OnDateSelectedListener() {
                    @Override
                    public void onDateSelect(List<DateInfo> dateInfos) {
                        // A new buffer for each selection; each date is added as yyyyMMdd plus a
                        // comma, padded so that a month value of 2 and day 5 give "03" and "05".
                        sbdate = new StringBuffer();
                        for (int i = 0; i < dateInfos.size(); i++) {
                            DateInfo item = dateInfos.get(i);
                            // The month value is one below the shown month, so 1 is added before
                            // padding.
                            String tpm = String.valueOf(item.month + 1);
                            String tpd = String.valueOf(item.day);
                            if (item.month + 1 < 10) {
                                tpm = "0" + (item.month + 1);
                            }
                            if (item.day < 10) {
                                tpd = "0" + item.day;
                            }
                            sbdate.append(String.format("%s%s%s,", item.year, tpm, tpd));
                        }
                        tv_ordertime.setText(sbdate);
                        datemenuWindow.dismiss();
                    }
                });
                Calendar now = Calendar.getInstance();
                // The picker range runs from today to the same day of the following month, written
                // in 1-based months without zero padding.
                datemenuWindow.setData(String.format("%s-%s-%s", now.get(Calendar.YEAR), (now.get(Calendar.MONTH) + 1), now.get(Calendar.DAY_OF_MONTH)), String.format("%s-%s-%s", now.get(Calendar.YEAR), (now.get(Calendar.MONTH) + 2), now.get(Calendar.DAY_OF_MONTH)));
                datemenuWindow.showAtLocation((View) findViewById(R.id.con), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.re_order2:
                // itemsOnClick handles the popup's cancel and confirm buttons.
                menuWindow = new ChooseTimePopuWindow(EditOrderChargeActivity.this, itemsOnClick);
                menuWindow.showAtLocation((View) findViewById(R.id.con), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btnOrder:
                // Checks run in order (date, then time, then amount), and the first empty field
                // shows its toast and stops the submit.
                if (StringUtils.isEmpty(getText(tv_ordertime))) {
                    MToastUtils.ShortToast("请选择预约日期");
                    return;
                }
                if (StringUtils.isEmpty(getText(tv_order_time2))) {
                    MToastUtils.ShortToast("请选择启动时间");
                    return;
                }
                if (StringUtils.isEmpty(getText(tvAccount))) {
                    MToastUtils.ShortToast("请输入充值金额");
                    return;
                }
                // Dashes and commas are stripped so the text parses as one int. One "yyyyMMdd,"
                // date becomes yyyyMMdd; two dates would give 16 digits, beyond int range, so
                // only one date is accepted.
                String date = getText(tv_ordertime).replaceAll("-", "").replaceAll(",", "");
                if (date.length() > 8) {
                    MToastUtils.ShortToast("只能选择一个预约日期");
                    return;
                }
                // The date string, already at most 8 digits, is parsed as an int.
                mViewModel.updateReserveCharge(item.getId(), Integer.valueOf(date), mhour, mminute, getText(tvAccount).replace("元",""));
                break;
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // tv_10 only closes the popup; tv_11 first copies the chosen hour and minute.
            if (v.getId() == R.id.tv_10) {
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
            } else if (v.getId() == R.id.tv_11) {
                mhour = menuWindow.getHour();
                mminute = menuWindow.getminute();
                // Values are shown unpadded, so hour 9 and minute 5 appear as "9:5".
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
