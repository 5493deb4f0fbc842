/*
 * Shows live charging data for the connected device and lets the user start or stop charging. Each
 * "0203" frame is cut into fixed hex fields and converted to numbers. The values go to the text
 * views and to voltage and current series drawn by ChartUtils for the selected tab. The same frame
 * sets charging, which decides the button's label and the command it sends. The command goes
 * through writeData, which resends it with a checksum on each timer tick until a "0104" reply
 * clears reWrite, confirms success and closes the screen.
 */
package com.an.anble.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.bean.NotifyEvent;
import com.an.anble.utils.ChartUtils;
import com.an.anble.utils.CheckUtils;
import com.an.anble.utils.Config;
import com.an.anble.utils.MTimeUtils;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.an.anble.widget.MLineChart;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeDetailActivity extends BleBaseActivity implements View.OnClickListener {

    /**
     * Voltage and current series for the chart; both use position as x and are cleared together
     * when the voltage series reaches 40 entries.
     */
    private List<Entry> ll = new ArrayList<>();
    private List<Entry> ll2 = new ArrayList<>();
    /**
     * x-axis labels, one appended per frame and not cleared with the series.
     */
    private List<String> sList = new ArrayList<>();
    MLineChart charta;
    TabLayout tablayout;
    ImageView gif_recharge;
    TextView tv_status,tv_device_no,tv_new_3,tv_new_2,tv_new_4,tv_new_5,tv_new_7,tv_new_6,tv_charge_time;
    AppCompatButton btn_unbind;
    /**
     * Running frame counter used as the x value of each new entry; it keeps growing after the
     * series are cleared.
     */
    int position = 0;
    /**
     * 0 shows ll and 1 shows ll2; a tab change is drawn only on the next frame, since the listener
     * just stores the index.
     */
    int curTab = 0;
    private int chargeTime = 0;
    private String deviceName;
    private boolean reWrite = true;
    /**
     * True only for status codes "02" and "03"; decides whether the button sends the stop or the
     * start command.
     */
    private boolean charging = false;
    /**
     * Holds the raw two-character code only briefly and then its localized label, which onClick
     * compares with R.string.stop.
     */
    private String chargeStatus;

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_charge_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle(getString(R.string.charge_detail),0,0);
        tv_status = findViewById(R.id.tv_status);
        tv_device_no = findViewById(R.id.tv_device_no);
        tv_new_3 = findViewById(R.id.tv_new_3);
        tv_new_2 = findViewById(R.id.tv_new_2);
        tv_new_4 = findViewById(R.id.tv_new_4);
        tv_new_5 = findViewById(R.id.tv_new_5);
        tv_new_7 = findViewById(R.id.tv_new_7);
        tv_new_6 = findViewById(R.id.tv_new_6);
        gif_recharge = findViewById(R.id.gif_recharge);
        tablayout = findViewById(R.id.tablayout);
        tv_charge_time = findViewById(R.id.tv_charge_time);
        charta = findViewById(R.id.charta);
        btn_unbind = findViewById(R.id.btn_unbind);
        btn_unbind.setOnClickListener(this);

        // Hidden by the first "0203" frame, so the screen stays in the loading state until the
        // device reports.
        showLoadingDialog(getString(R.string.loading));
        deviceName = PreferencesUtils.getString(this,"dn");
        Glide.with(this).asGif().load(R.mipmap.cargif).into(gif_recharge);
        initTab();
        initChart();
    }

    private void initTab() {
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.voltage)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.current)));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initChart() {
        ChartUtils.initChart(charta);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        if (TextUtils.equals("0203",event.getCode())){
            hideLoadingDialog();
            double tmp,tmp2,tmp3;
            // Fields are fixed character ranges of the hex data, so the data must be at least 82
            // characters long.
            String gunStatus = event.getData().substring(20,32);
            chargeStatus = event.getData().substring(48,50);
            String bmsVerify = event.getData().substring(50,58);
            String bmsCharge = event.getData().substring(58,62);
            String charVerify = event.getData().substring(62,66);
            String outPower = event.getData().substring(66,74);
            String curElePower = event.getData().substring(36,40);
            String charNum = event.getData().substring(40,44);
            String chargeTimes = event.getData().substring(74,82);

            switch (chargeStatus) {
                case "00":
                    chargeStatus = getString(R.string.free);
                    charging = false;
                    break;
                case "01":
                    chargeStatus = getString(R.string.in_advance);
                    charging = false;
                    break;
                case "02":
                    chargeStatus = getString(R.string.wait);
                    charging = true;
                    break;
                case "03":
                    chargeStatus = getString(R.string.charging);
                    charging = true;
                    break;
                case "04":
                    chargeStatus = getString(R.string.stop_charge);
                    charging = false;
                    break;
                case "05":
                    chargeStatus = getString(R.string.stop);
                    charging = false;
                    break;
                default:
                    chargeStatus = getString(R.string.unknown);
                    charging = false;
                    break;
            }
            tv_status.setText(chargeStatus);
            tv_device_no.setText(getString(R.string.device_no)+":"+ CheckUtils.reverse(gunStatus));
            // The reversed field is parsed as hex seconds, and "000" is appended to turn it into
            // milliseconds; e.g. 0x3E8 = 1000 gives 1000000 ms.
            int bmsVerify10 = Integer.parseInt(CheckUtils.reverse(bmsVerify),16);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
            String times = format.format(new Date(Long.valueOf(bmsVerify10 + "" + "000")));
            tv_new_3.setText(times);
            chargeTime = Integer.parseInt(CheckUtils.reverse(chargeTimes), 16);
            tv_charge_time.setText(MTimeUtils.getTransTime(chargeTime));
            // Each value is the reversed hex parsed as an int and scaled: bmsCharge and charVerify
            // by 10, outPower by 1000, the last two by 100; e.g. 0x08A2 = 2210 becomes 221.0.
            tmp = Double.valueOf(Integer.parseInt(CheckUtils.reverse(bmsCharge), 16))/10;
            tmp2 = Double.valueOf(Integer.parseInt(CheckUtils.reverse(charVerify), 16))/10;
            tmp3 = Double.valueOf(Integer.parseInt(CheckUtils.reverse(outPower), 16))/1000;
            double curElePowerValue = Double.valueOf(Integer.parseInt(CheckUtils.reverse(curElePower), 16))/100;
            double charNumValue = Double.valueOf(Integer.parseInt(CheckUtils.reverse(charNum), 16))/100;
            // All five use one decimal place, so 0.57 shows as 0.6 and the values scaled by 100
            // lose their second digit.
            String dataRate1 = new DecimalFormat("0.0").format(tmp);
            String dataRate2 = new DecimalFormat("0.0").format(tmp2);
            String dataRate3 = new DecimalFormat("0.0").format(tmp3);
            String dataRate4 = new DecimalFormat("0.0").format(curElePowerValue);
            String dataRate5 = new DecimalFormat("0.0").format(charNumValue);
            tv_new_2.setText(dataRate1);
            tv_new_4.setText(dataRate2);
            tv_new_5.setText(dataRate3);
            tv_new_7.setText(dataRate4);
            tv_new_6.setText(dataRate5+"%");
            ll.add(new Entry(position,(float) tmp));
            ll2.add(new Entry(position,(float) tmp2));
            // The 40th pair triggers the clear, so that frame draws nothing because both lists are
            // empty, and the next frame starts a new series at the running position.
            if (ll.size() == 40){
                ll.clear();
                ll2.clear();
            }
            sList.add(position+"");
            // Only the selected tab's series is redrawn, and an empty series is skipped.
            if (curTab == 0){
                if (ll.size() > 0){
                    ChartUtils.notifyDataSetChanged(charta,ll,sList, ChartUtils.dayValue);
                }
            }else if (curTab == 1){
                if (ll2.size() > 0){
                    ChartUtils.notifyDataSetChanged(charta,ll2,sList, ChartUtils.dayValue);
                }
            }

            // The button appears once a frame has arrived, and its label and background follow
            // charging.
            btn_unbind.setVisibility(View.VISIBLE);
            if (charging){
                btn_unbind.setBackgroundResource(R.drawable.btn_select_bg1_ble);
                btn_unbind.setText(getString(R.string.finish_charge));
            }else {
                btn_unbind.setBackgroundResource(R.drawable.btn_select_bg2_ble);
                btn_unbind.setText(getString(R.string.start_charging));
            }
            position ++;

        }else if (TextUtils.equals("0104",event.getCode())){
            // The "0203" branch never clears reWrite; only this command reply stops the resends.
            reWrite = false;
            RxTimerUtil.cancel();
            hideLoadingDialog();
            MToastUtils.ShortToast(getString(R.string.done_success));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_unbind) {
            // Before the first frame chargeStatus is null, so this check passes then. After that a
            // status showing the stop label refuses the command and shows please_draw_gun instead.
            if (getString(R.string.stop).equals(chargeStatus)){
                MToastUtils.ShortToast(getString(R.string.please_draw_gun));
                return;
            }
            showLoadingDialog(getString(R.string.executing_wait));
            // While charging the command ends with "02", otherwise with "01"; both follow the same
            // head data and Config.startCharge.
            if (charging)
                writeData("6810"+Config.getHeadData(deviceName)+Config.startCharge+"02");
            else
                writeData("6810"+Config.getHeadData(deviceName)+Config.startCharge+"01");
        }
    }

    /**
     * 写数据
     */
    private void writeData(String wData){
        // Reset here so the command resends even after an earlier reply cleared the flag.
        reWrite = true;
        // Each doNext tick writes the frame plus CheckUtils.makeChecksum of it while reWrite is
        // true; doComplete hides the loading dialog and shows get_failure.
        RxTimerUtil.countDown(3, new RxTimerUtil.IRxNext() {

            @Override
            public void doNext(long number) {
                if (reWrite)
                    BluetoothService.write(wData+ CheckUtils.makeChecksum(wData));
            }

            @Override
            public void doComplete() {
                hideLoadingDialog();
                MToastUtils.ShortToast(getString(R.string.get_failure));
            }

            @Override
            public void doStart() {}
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the resend timer when the screen is no longer visible, so no further commands are
        // written from it.
        RxTimerUtil.cancel();
    }


}
