/*
 * Lists up to two timed-charging slots of the current device and lets the user add, edit or remove
 * them by sending hex command frames through BluetoothService. Every request goes through
 * writeData, which appends a checksum and re-sends the frame on each countdown tick until
 * onMessageEvent gets the EventBus reply, clears reWrite and cancels the timer. If the countdown
 * completes first, a failure toast is shown. getData requests the stored slots on load and after
 * each successful set command, and the reply rebuilds the list. Set commands always carry the full
 * slot list as one or two records, built from a two-step start and end time picker or from the row
 * that remains after a child click.
 */
package com.an.anble.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.adapter.TimingChargeAdapter;
import com.an.anble.bean.NotifyEvent;
import com.an.anble.bean.TimingChargeBean;
import com.an.anble.utils.CheckUtils;
import com.an.anble.utils.Config;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimingChargeActivity extends BleBaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    ImageView iv_sub_title;
    private LinearLayout lin_right;
    private TimingChargeAdapter timingChargeAdapter;
    private TimePickerView pvTime;

    /**
     * Hold "HH:mm" strings from the picker between the start step and the end step. Both are reset
     * to "" after a frame is sent.
     */
    private String startTime = "", endTime = "";
    /**
     * Feeds Config.getHeadData, which is spliced into every frame sent from this screen.
     */
    private String deviceName;
    private String timingChargeData;
    /**
     * Index of the tapped row. The end-time step reads it to find the other slot as 1 -
     * editPosition.
     */
    private int editPosition;
    /**
     * Set to true by writeData while a reply is awaited. onMessageEvent sets it to false so the
     * countdown stops re-sending.
     */
    private boolean reWrite = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_timing_charge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = findViewById(R.id.recycle);
        iv_sub_title = findViewById(R.id.iv_sub_title);
        lin_right = findViewById(R.id.lin_right);
        lin_right.setOnClickListener(this);
        setTVTitle(getString(R.string.timing_charge), 0, 0);
        showLoadingDialog(getString(R.string.loading));
        // MainActivity.curBleDevice is static. When its name is empty, the name saved under "dn"
        // in preferences is used instead.
        if (TextUtils.isEmpty(MainActivity.curBleDevice.getName())) {
            deviceName = PreferencesUtils.getString(this, "dn");
        } else {
            deviceName = MainActivity.curBleDevice.getName();
        }

        iv_sub_title.setBackgroundResource(R.mipmap.add);
        timingChargeAdapter = new TimingChargeAdapter(R.layout.adapter_timing_charge);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(timingChargeAdapter);
        timingChargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showLoadingDialog(getString(R.string.executing_wait));
                // A child click sends only the row that was not tapped. Tapping row 0 with two
                // rows sends count "01" with row 1's times and flag, padded by ten zeros for the
                // second record. With one row, an all-zero payload is sent. Example: row 1 is
                // 08:30-12:00 and enabled, giving "01" + "0830" + "1200" + "01" + "0000000000".
                if (position == 0) {
                    if (timingChargeAdapter.getData().size() == 2) {
                        timingChargeData = "681A" + Config.getHeadData(deviceName) + Config.timingCharge + "01" +
                                timingChargeAdapter.getData().get(1).getStartTime().replace(":", "") +
                                timingChargeAdapter.getData().get(1).getEndTime().replace(":", "") +
                                (timingChargeAdapter.getData().get(1).isCheck() ? "01" : "00") + "0000000000";

                    } else {
                        timingChargeData = "681A" + Config.getHeadData(deviceName) + Config.timingCharge + "0000000000000000000000";
                    }
                } else if (position == 1) {
                    TimingChargeBean timingChargeBean = timingChargeAdapter.getData().get(0);
                    String isEnable;
                    if (timingChargeBean.isCheck()) {
                        isEnable = "01";
                    } else {
                        isEnable = "00";
                    }
                    timingChargeData = "681A" + Config.getHeadData(deviceName) + Config.timingCharge + "01" +
                            timingChargeBean.getStartTime().replace(":", "") +
                            timingChargeBean.getEndTime().replace(":", "") + isEnable + "0000000000";
                }
                writeData(timingChargeData);
            }
        });
        timingChargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap edits that row. The start picker opens with isFirst true, which
                // chooses the edit branch once the end time is picked.
                editPosition = position;
                showTimePicker(1, getString(R.string.start_time), true);
            }
        });
        getData();


    }

    /**
     * Sends the request for stored slots. The reply is parsed in the timingChargeLog branch of
     * onMessageEvent.
     */
    private void getData() {
        String getData = "680f" + Config.getHeadData(deviceName) + Config.timingChargeLog;
        writeData(getData);
    }

    /**
     * All frames go out here, so only one request is in flight at a time. A new call resets
     * reWrite and starts a new countdown.
     */
    private void writeData(String wData) {
        reWrite = true;
        RxTimerUtil.countDown(5, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (reWrite) {
                    // The checksum is computed over the frame without it and appended, once on
                    // every tick that has not been stopped by a reply.
                    String write_data = wData + CheckUtils.makeChecksum(wData);
                    BluetoothService.write(write_data);
                }
            }

            @Override
            public void doStart() {

            }

            @Override
            public void doComplete() {
                // Reached only when no reply cancelled the timer, so the loading dialog is closed
                // with a failure toast.
                hideLoadingDialog();
                MToastUtils.ShortToast(getString(R.string.get_failure));
            }
        });
    }

    /**
     * Position 1 picks the start time, then reopens the picker at position 2 for the end time.
     * isFirst carries through both steps: true edits the tapped row (editPosition), false adds a
     * slot.
     */
    private void showTimePicker(int position, String title, boolean isFirst) {
        // Each call builds a new picker. The listener captures position and isFirst, so the second
        // picker knows it is the end-time step of the same add or edit.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (position == 1) {
                    startTime = getTime(date);
                    showTimePicker(2, getString(R.string.end_time), isFirst);
                } else if (position == 2) {
                    endTime = getTime(date);
                    if (isFirst) {
                        // An edit needs at least one stored slot; with none, no frame is sent.
                        if (timingChargeAdapter.getData().size() > 0) {
                            // Times are compared as HHmm integers. Start 08:30 gives 830 and end
                            // 07:00 gives 700; 700 < 830, so the toast shows and no frame is sent.
                            // Equal times pass.
                            if (Integer.valueOf(endTime.replace(":", "")) < Integer.valueOf(startTime.replace(":", ""))) {
                                MToastUtils.ShortToast(getString(R.string.error_choose_time));
                                return;
                            }
                            showLoadingDialog(getString(R.string.executing_wait));
                            // With one stored slot, the edited times replace it alone: count "01",
                            // enabled flag "01", then padding for the empty second record.
                            if (timingChargeAdapter.getData().size() == 1) {
                                timingChargeData = "681A" + Config.getHeadData(deviceName) + Config.timingCharge + "01" + startTime.replace(":", "") + endTime.replace(":", "") + "010000000000";
                            } else {//第二个值已经存在
                                TimingChargeBean timingChargeBean = timingChargeAdapter.getData().get(1 - editPosition);
                                // With two slots stored, both are sent with count "02". The slot
                                // not tapped keeps its own flag and the edited one follows it
                                // with "01".
                                timingChargeData = "681A" + Config.getHeadData(deviceName) + Config.timingCharge + "02" +
                                        timingChargeBean.getStartTime().replace(":", "") +
                                        timingChargeBean.getEndTime().replace(":", "") + (timingChargeBean.isCheck() ? "01" : "00") +
                                        startTime.replace(":", "") + endTime.replace(":", "") + "01";
                            }
                            writeData(timingChargeData);

                            // Cleared so the next picker flow starts without leftover times.
                            startTime = "";
                            endTime = "";
                        }
                    } else {

                        // Adding works only below two slots. onClick also refuses to open the
                        // picker at two.
                        if (timingChargeAdapter.getData().size() < 2) {
                            if (Integer.valueOf(endTime.replace(":", "")) < Integer.valueOf(startTime.replace(":", ""))) {
                                MToastUtils.ShortToast(getString(R.string.error_choose_time));
                                return;
                            }
                            showLoadingDialog(getString(R.string.executing_wait));
                            // With no slots, the new one is sent alone. With one slot, the
                            // existing slot goes first with its own flag and the new slot follows,
                            // enabled.
                            if (timingChargeAdapter.getData().size() == 0) {
                                timingChargeData = "681A" + Config.getHeadData(deviceName) + Config.timingCharge + "01" + startTime.replace(":", "") + endTime.replace(":", "") + "010000000000";
                            } else {
                                TimingChargeBean timingChargeBean = timingChargeAdapter.getData().get(0);
                                timingChargeData = "681A" + Config.getHeadData(deviceName) + Config.timingCharge + "02" +
                                        timingChargeBean.getStartTime().replace(":", "") +
                                        timingChargeBean.getEndTime().replace(":", "") + (timingChargeBean.isCheck() ? "01" : "00") +
                                        startTime.replace(":", "") + endTime.replace(":", "") + "01";
                            }
                            writeData(timingChargeData);

                            startTime = "";
                            endTime = "";
                        }
                    }

                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText(title)
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .build();
        pvTime.createDialog();
        pvTime.show();

    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Two-digit 24-hour fields mean that removing ":" always leaves the four digits the frames
        // and the integer comparison rely on.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_right:
                // Two is the slot limit, the same count the reply parser reads.
                if (timingChargeAdapter.getData().size() == 2) {
                    MToastUtils.ShortToast(getString(R.string.maxNum));
                    return;
                }
                showTimePicker(1, getString(R.string.start_time), false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        // The reply code picks the branch; events with any other code are ignored.
        String code = event.getCode();
        if (TextUtils.equals(Config.timingCharge, code)) {
            String data = event.getData();
            reWrite = false;
            RxTimerUtil.cancel();
            hideLoadingDialog();
            // Characters 36-38 of the reply hold the result. "01" counts as success and triggers
            // getData so the list shows what the device stored.
            String success = data.substring(36, 38);
            if (TextUtils.equals("01", success)) {
                MToastUtils.ShortToast(getString(R.string.done_success));
                getData();
            } else {
                MToastUtils.ShortToast(getString(R.string.done_failure));
            }
            hideLoadingDialog();
        } else if (TextUtils.equals(Config.timingChargeLog, code)) {
            reWrite = false;
            hideLoadingDialog();
            RxTimerUtil.cancel();
            String data = event.getData();
            List<TimingChargeBean> list = new ArrayList<>();
            // The reply holds two 10-character records, starting at 38 and 48: four digits of
            // start, four of end, then a two-character flag. An all-zero time part marks an empty
            // slot, which is skipped. Example: "0830120001" at 38 gives start 08:30, end 12:00,
            // checked.
            for (int i = 0; i < 2; i++) {
                int j = 10 * i;//38,48
                if (!TextUtils.equals("00000000", data.substring(38 + j, 46 + j))) {
                    TimingChargeBean timingChargeBean = new TimingChargeBean();
                    timingChargeBean.setStartTime(data.substring(38 + j, 40 + j) + ":" + data.substring(40 + j, 42 + j));
                    timingChargeBean.setEndTime(data.substring(42 + j, 44 + j) + ":" + data.substring(44 + j, 46 + j));
                    if (data.startsWith("01", 46 + j)) {
                        timingChargeBean.setCheck(true);
                    } else {
                        timingChargeBean.setCheck(false);
                    }
                    list.add(timingChargeBean);
                }
            }
            // The empty view is attached before setNewData, so an empty result shows the no_data
            // placeholder.
            if (list.size() == 0) {
                timingChargeAdapter.setEmptyView(getView());
            }
            timingChargeAdapter.setNewData(list);

        }
    }

    /**
     * Same empty-state layout as the scan screen, but with the no_data tip.
     */
    private View getView() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        ImageView imageView = view.findViewById(R.id.iv_img);
        imageView.setBackgroundResource(R.mipmap.empty);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText(getString(R.string.no_data));
        return view;
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }

}
