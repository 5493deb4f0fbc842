/*
 * Shows either the charge log or the fault log read from the connected device. initView picks the
 * mode from the "type" extra, attaches the matching adapter and builds a hex command from a fixed
 * prefix, Config.getHeadData of the stored device name and the log code. writeData resends that
 * command with its checksum on each RxTimerUtil tick until onMessageEvent receives an EventBus
 * NotifyEvent whose code matches the log code. The handler then clears reWrite, cancels the timer,
 * slices the hex payload into up to 30 fixed-width records and hands them to the adapter. onStop
 * also cancels the timer, so no writes go out while the screen is hidden.
 */
package com.an.anble.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.adapter.ChargeRecordAdapter;
import com.an.anble.adapter.FaultRecordAdapter;
import com.an.anble.bean.ChargeRecordBean;
import com.an.anble.bean.FaultRecordBean;
import com.an.anble.bean.NotifyEvent;
import com.an.anble.utils.CheckUtils;
import com.an.anble.utils.Config;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordActivity extends BleBaseActivity {
    /**
     * Only one of the two adapters is created, chosen by type, and the reply handler uses the one
     * tied to the reply code.
     */
    private ChargeRecordAdapter chargeRecordAdapter;
    private FaultRecordAdapter faultRecordAdapter;
    private RecyclerView recyclerView;
    //1:充电 2：故障
    private int type = 1;
    //开启循环请求机制
    private boolean reWrite = true;
    /**
     * Read from preferences under "dn"; it goes into the command header and is copied onto every
     * parsed record as the terminal.
     */
    private String deviceName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_list;
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = findViewById(R.id.recycle);
        // Any value other than 1, including the 0 that getInt returns when the key is missing,
        // selects the fault log.
        type = bundle.getInt("type");

        showLoadingDialog(getString(R.string.loading));
        deviceName = PreferencesUtils.getString(this, "dn");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The log code ends the command and is also the code the reply handler matches on, so the
        // answer is routed back to the branch that asked for it.
        String order;
        if (type == 1) {
            setTVTitle(getString(R.string.charge_record), 0, 0);
            chargeRecordAdapter = new ChargeRecordAdapter(R.layout.adapter_charge_record);
            chargeRecordAdapter.openLoadAnimation(1);
            recyclerView.setAdapter(chargeRecordAdapter);
            order = "680f" + Config.getHeadData(deviceName) + Config.chargeLog;

        } else {
            setTVTitle(getString(R.string.fault_record), 0, 0);
            faultRecordAdapter = new FaultRecordAdapter(R.layout.adapter_fault_record);
            faultRecordAdapter.openLoadAnimation(1);
            recyclerView.setAdapter(faultRecordAdapter);
            order = "680f" + Config.getHeadData(deviceName) + Config.failLog;

        }
        writeData(order);

    }

    /**
     * 循环请求
     */
    private void writeData(final String wData) {
        // Reset on every call so a new request resends even if an earlier reply cleared the flag.
        reWrite = true;
        RxTimerUtil.countDown(3, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (reWrite) {
                    // The checksum is computed over the whole command string and appended to it;
                    // ticks after a reply send nothing because the handler cleared reWrite.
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
        // Stops pending resends when the activity leaves the screen; writeData is only called from
        // initView, so the request is not restarted on return.
        RxTimerUtil.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent notifyEvent) {
        if (TextUtils.equals(Config.chargeLog, notifyEvent.getCode())) {
            // Clearing the flag as well as cancelling keeps a tick already under way from writing
            // again.
            reWrite = false;
            RxTimerUtil.cancel();
            hideLoadingDialog();
            String response = notifyEvent.getData();
            List<ChargeRecordBean> chargeRecordBeans = new ArrayList<>();
            // Charge records are 28 hex characters each, starting at character 40; record i's
            // fields sit at offsets 0, 8, 16, 24 and 26 within it. For i = 29 the last field ends
            // at 878 + 2 = 880, so the payload must hold at least 880 characters.
            for (int i = 0; i < 30; i++) {
                int startDateIndex = i * 28 + 40;
                //这里进行一个判断，如果不为00000000，则表示有数据
                if (!TextUtils.equals("00000000", response.substring(startDateIndex, startDateIndex + 8))) {
                    String date = CheckUtils.reverse(response.substring(startDateIndex, startDateIndex + 8));
                    // The reordered hex is read as seconds and "000" is appended to get
                    // milliseconds, e.g. 5F5E1000 → 1600000000 → 1600000000000 ms, formatted in
                    // the device's default time zone.
                    String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(Integer.parseInt(date, 16) + "000")));

                    int chargeCapacityIndex = i * 28 + 48;
                    String capacity = CheckUtils.reverse(response.substring(chargeCapacityIndex, chargeCapacityIndex + 8));
                    // Locale.ROOT forces '.' as the decimal separator so Float.valueOf below can
                    // parse the string; e.g. raw 12345 → "12.345".
                    DecimalFormat df = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.ROOT));
                    String chargeCapacity = df.format(Double.valueOf(Integer.parseInt(capacity, 16)) / 1000);

                    int durationIndex = i * 28 + 56;
                    String duration = CheckUtils.reverse(response.substring(durationIndex, durationIndex + 8));
                    // Kept as the raw integer parsed from hex, with no unit conversion.
                    int duration2 = Integer.parseInt(duration, 16);

                    int chargeModeIndex = i * 28 + 64;
                    // Mode and stop reason are single bytes taken without reordering; the mode is
                    // later parsed as a decimal number, so "01" gives 1, while the stop reason
                    // stays a two-character string.
                    String chargeMode = response.substring(chargeModeIndex, chargeModeIndex + 2);

                    int stopReasonIndex = i * 28 + 66;
                    String stopReason = response.substring(stopReasonIndex, stopReasonIndex + 2);

                    ChargeRecordBean chargeRecordBean = new ChargeRecordBean();
                    chargeRecordBean.setTerminal(deviceName);
                    chargeRecordBean.setStartTime(startTime);
                    chargeRecordBean.setDuration(duration2);
                    chargeRecordBean.setChargeCapacity(Float.valueOf(chargeCapacity));
                    chargeRecordBean.setStopReason(stopReason);
                    chargeRecordBean.setChargeMode(Integer.parseInt(chargeMode));
                    chargeRecordBeans.add(chargeRecordBean);
                }

            }
            // The empty view is set only when no slot held data; setNewData then replaces any
            // earlier list.
            if (chargeRecordBeans.size() == 0) {
                chargeRecordAdapter.setEmptyView(getView());
            }
            chargeRecordAdapter.setNewData(chargeRecordBeans);
        } else if (TextUtils.equals(Config.failLog, notifyEvent.getCode())) {
            reWrite = false;
            RxTimerUtil.cancel();
            hideLoadingDialog();
            String response = notifyEvent.getData();
            List<FaultRecordBean> chargeRecordBeans = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                // Fault records are 12 hex characters each from character 40: an 8-character time,
                // a 2-character fault code and a 2-character status, so 30 records need at least
                // 400 characters.
                int startDateIndex = i * 12 + 40;
                //这里进行一个判断，如果不为00000000，则表示有数据
                if (!TextUtils.equals("00000000", response.substring(startDateIndex, startDateIndex + 8))) {
                    String date = CheckUtils.reverse(response.substring(startDateIndex, startDateIndex + 8));
                    // Same seconds-to-milliseconds conversion as for charge records.
                    String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(Integer.parseInt(date, 16) + "000")));

                    int chargeCapacityIndex = i * 12 + 48;
                    String faultCode = response.substring(chargeCapacityIndex, chargeCapacityIndex + 2);

                    int durationIndex = i * 12 + 50;
                    String status = response.substring(durationIndex, durationIndex + 2);

                    FaultRecordBean chargeRecordBean = new FaultRecordBean();
                    chargeRecordBean.setTerminal(deviceName);
                    chargeRecordBean.setFaultCode(faultCode);
                    chargeRecordBean.setStartTime(startTime);
                    chargeRecordBean.setStatus(status);
                    chargeRecordBeans.add(chargeRecordBean);
                }
            }
            if (chargeRecordBeans.size() == 0) {
                faultRecordAdapter.setEmptyView(getView());
            }
            faultRecordAdapter.setNewData(chargeRecordBeans);
        }
    }

    /**
     * 空View
     */
    private View getView() {
        // Built fresh on each call and inflated without a parent, since the adapter attaches it as
        // its empty view.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        empty.findViewById(R.id.iv_img).setBackgroundResource(R.mipmap.empty);
        ((TextView) empty.findViewById(R.id.tv_tip)).setText(getString(R.string.no_data));
        return empty;
    }
}
