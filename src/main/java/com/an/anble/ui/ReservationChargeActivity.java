/*
 * Lets the user book or cancel a scheduled charge on the connected device. initView reads the
 * "reservation", "reservationTime" and "orderModel" extras to decide whether the button books or
 * cancels and which charge mode ("01" or "02") is selected, while the date and hour pickers fill
 * the two text rows. On a button press, a hex command is passed to writeData, which resends it
 * with a checksum on each RxTimerUtil tick. The command is built from a fixed prefix,
 * Config.getHeadData of the stored device name, Config.reservation, and either a reordered
 * timestamp plus the mode or zeros. onMessageEvent stops the resends when a reply with the
 * reservation code arrives and closes the screen if its status byte is "01".
 */
package com.an.anble.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.bean.NotifyEvent;
import com.an.anble.utils.CheckGetUtil;
import com.an.anble.utils.CheckUtils;
import com.an.anble.utils.Config;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.an.anble.widget.MarqueeTextView;
import com.an.anble.widget.TipDialogView;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationChargeActivity extends BleBaseActivity implements View.OnClickListener {
    /**
     * The date row holds yyyy-MM-dd and the time row holds HH:mm; the button handler joins them
     * with a space and parses them back with the same pattern.
     */
    TextView tv_reservation_date, tv_reservation_time;
    /**
     * Books a reservation or, when one already exists, cancels it.
     */
    AppCompatButton btn_unbind;
    /**
     * Tapping the scrolling reminder opens the same reservation tip in a dialog.
     */
    MarqueeTextView m_tv;
    //充电模式
    RadioGroup rg;
    //预约时间-日期
    ConstraintLayout con_reservation_date;
    RadioButton rb1, rb2;
    //预约充电时间
    private ConstraintLayout con_reservation_time;
    private TimePickerView pvTime;
    private Date curData;
    /**
     * Stored under "dn" and used to build the command header.
     */
    private String deviceName;
    //false:预约充电  true：取消预约
    private boolean reservation = false;
    //开启循环请求机制
    private boolean reWrite = true;
    /**
     * Expected as "date time" separated by one space, since initView splits it and reads both
     * halves when reservation is true.
     */
    private String reservationTime = "";
    //充电模式
    private String runModel;
    private boolean tcp = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reservation_charge;
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Overwritten below: every path through the orderModel check sets "01" or "02", so "00" is
        // never sent.
        runModel = "00";
        setTVTitle(getString(R.string.reservation_charging), 0, 0);
        tv_reservation_date = (TextView) findViewById(R.id.tv_reservation_date);
        tv_reservation_time = (TextView) findViewById(R.id.tv_reservation_time);
        btn_unbind = (AppCompatButton) findViewById(R.id.btn_unbind);
        m_tv = findViewById(R.id.m_tv);
        rg = findViewById(R.id.rg);
        con_reservation_date = findViewById(R.id.con_reservation_date);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        con_reservation_time = findViewById(R.id.con_reservation_time);
        con_reservation_date.setOnClickListener(this);
        con_reservation_time.setOnClickListener(this);
        btn_unbind.setOnClickListener(this);
        m_tv.setOnClickListener(this);

        deviceName = PreferencesUtils.getString(this, "dn");
        tcp = PreferencesUtils.getBoolean(this, "tcp");

        m_tv.setText(getString(R.string.warm_reminder) + ":" + getString(R.string.tip_reservation));
        // Without extras the screen starts in booking mode.
        if (null != bundle) {
            reservation = bundle.getBoolean("reservation");
            reservationTime = bundle.getString("reservationTime");
        }
        if (reservation) {
            btn_unbind.setText(getString(R.string.cancel_reservation));
            tv_reservation_date.setText(reservationTime.split(" ")[0]);
            tv_reservation_time.setText(reservationTime.split(" ")[1]);
        } else {
            // In booking mode the date row defaults to today; the time row stays empty until
            // picked.
            tv_reservation_date.setText(getTime(new Date()).split(" ")[0]);
        }
        // A missing orderModel falls back to "01"; "01" keeps the date row, and any other
        // non-empty value selects "02" and hides it.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("orderModel"))) {
            rb1.setChecked(true);
            runModel = "01";
        } else {
            if (TextUtils.equals("01", bundle.getString("orderModel"))) {
                rb1.setChecked(true);
                runModel = "01";
                con_reservation_date.setVisibility(View.VISIBLE);
            } else {
                rb2.setChecked(true);
                runModel = "02";
                con_reservation_date.setVisibility(View.GONE);
            }
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb1) {
                    runModel = "01";
                    con_reservation_date.setVisibility(View.VISIBLE);
                } else {
                    // Mode "02" hides the date row, so the date is reset to today from the current
                    // time and the sent timestamp uses today's date with the chosen time.
                    tv_reservation_date.setText(CheckGetUtil.stampToDate(System.currentTimeMillis()).split(" ")[0]);
                    runModel = "02";
                    con_reservation_date.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 范围
     */
    private void showTimePickerDay() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The range runs from today to tomorrow; adding 1 to DAY_OF_MONTH rolls into the next
        // month on a month's last day.
        Calendar endDate = Calendar.getInstance();
        //起始时间
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        //终止时间
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 1);

        // Only the year, month and day columns are shown; getTime still formats hours and minutes,
        // but only the date half is kept.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //选择的时间
                if (date.getTime() < System.currentTimeMillis()) {
                    // Picks earlier than now are refused and leave the date row unchanged.
                    MToastUtils.ShortToast(getString(R.string.error_choose_time));
                    return;
                }
                String[] s = getTime(date).split(" ");
                tv_reservation_date.setText(s[0]);
            }
        })
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .build();
        pvTime.createDialog();
        pvTime.show();
    }

    /**
     * 小时
     */
    private void showTimePickerHour() {//弹出时间选择器

        // Only the hour and minute columns are shown and no range is set, so the chosen time is
        // not checked against now here.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //选择的时间
                String[] s = getTime(date).split(" ");
                tv_reservation_time.setText(s[1]);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .build();
        pvTime.createDialog();
        pvTime.show();
    }

    /**
     * Both pickers use this format; its output splits on the single space into date and time
     * halves.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.m_tv:
                // Not cancelable, so the only way out is the confirm button wired below.
                TipDialogView dialog = new TipDialogView(this);
                dialog.setCancelable(false);
                dialog.setContent(getString(R.string.tip_reservation));
                dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.con_reservation_date:
                // While a reservation exists, the date and time are locked and it must be
                // cancelled first.
                if (reservation) {
                    MToastUtils.ShortToast(getString(R.string.cancel_reservation_first));
                    return;
                }
                showTimePickerDay();
                break;
            case R.id.con_reservation_time:
                if (reservation) {
                    MToastUtils.ShortToast(getString(R.string.cancel_reservation_first));
                    return;
                }
                showTimePickerHour();
                break;
            case R.id.btn_unbind:
                // The loading dialog is shown before validation, so each early return hides it
                // again.
                showLoadingDialog(getString(R.string.executing_wait));
                String text;
                if (reservation) {
                    // Ten zeros take the place of the eight-character time and two-character mode
                    // sent when booking, so both commands have the same length.
                    text = "6814" + Config.getHeadData(deviceName) + Config.reservation + "0000000000";//删除
                    writeData(text);
                } else {
                    //添加
                    if (TextUtils.isEmpty(getText(tv_reservation_date))) {
                        hideLoadingDialog();
                        MToastUtils.ShortToast(getString(R.string.choose_date));
                        return;
                    }
                    if (TextUtils.isEmpty(getText(tv_reservation_time))) {
                        hideLoadingDialog();
                        MToastUtils.ShortToast(getString(R.string.choose_time));
                        return;
                    }
                    String stringData = getText(tv_reservation_date) + " " + getText(tv_reservation_time);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        // Parsed in the device's default time zone and divided down to seconds;
                        // e.g. 1600000000 seconds becomes the eight hex digits 5F5E1000, which go
                        // through CheckUtils.reverse before runModel is appended.
                        Date date = format.parse(stringData);
                        text = "6814" + Config.getHeadData(deviceName) + Config.reservation + CheckUtils.reverse(CheckUtils.toHex(date.getTime() / 1000, 8)) + runModel;
                        writeData(text);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 循环请求
     */
    private void writeData(final String wData) {
        // Reset on every call so a retry after an earlier reply still sends.
        reWrite = true;
        RxTimerUtil.countDown(3, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (reWrite) {
                    // The checksum is computed over the whole command and appended; ticks after a
                    // reply send nothing because the handler cleared reWrite.
                    BluetoothService.write(wData + CheckUtils.makeChecksum(wData));
                }
            }

            @Override
            public void doComplete() {
                // Runs when RxTimerUtil reports the countdown finished, treating the request as
                // unanswered.
                hideLoadingDialog();
                MToastUtils.ShortToast(getString(R.string.get_failure));
            }

            @Override
            public void doStart() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops pending resends once the screen is hidden.
        RxTimerUtil.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent notifyEvent) {
        if (TextUtils.equals(Config.reservation, notifyEvent.getCode())) {
            // Only replies carrying the reservation code are handled; other notifications are
            // ignored.
            reWrite = false;
            RxTimerUtil.cancel();
            hideLoadingDialog();
            // Characters 36–37 hold the result byte, so the payload must have at least 38
            // characters; "01" means success and closes the screen, and anything else keeps it
            // open for another try.
            if (TextUtils.equals("01", notifyEvent.getData().substring(36, 38))) {
                MToastUtils.ShortToast(getString(R.string.done_success));
                finish();
            } else {
                MToastUtils.ShortToast(getString(R.string.done_failure));
            }
        }
    }
}
