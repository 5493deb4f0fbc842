/*
 * A maintenance console that reads a pile's settings over Bluetooth, shows them in radio groups
 * and text fields, and writes edited values back in a single frame. getData sends the read request
 * through writeData, which resends it on each countdown tick while reWrite holds. onMessageEvent
 * logs every reply into a capped text log, fills the fields from a read reply, and reports the
 * result of a set reply. The set frame reuses run mode, work mode, sn1 and version_name from the
 * last read, so Set is refused until a read reply has been parsed.
 */
package com.an.anble.ui;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.bean.DeviceBean;
import com.an.anble.bean.NotifyEvent;
import com.an.anble.utils.CheckUtils;
import com.an.anble.utils.Config;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class ConsoleActivity extends BleBaseActivity implements View.OnClickListener {

    TextView tv_data;
    AppCompatEditText edt_data,edt_1,edt_5,edt_6,edt_7;
    RadioButton rb11,rb12,rb21,rb22,rb31,rb32;
    RadioGroup rg1,rg2,rg3;
    private String sn1,runModel,workModel,version_name,version_code;
    private AppCompatButton btn_set,btn_get,btn_send;
    /**
     * Shared log for received and typed lines. It is emptied whenever it grows past 500
     * characters.
     */
    private StringBuffer sbStr = new StringBuffer();
    private String deviceName;
    private boolean reWrite = true;
    private boolean charging = false;
    /**
     * Calibration value decoded from the read reply and divided by 100, then shown in edt_5.
     */
    private double cp = 0.00D;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_console;
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // bundle is read here without a null check, so this screen must be started with extras.
        charging = bundle.getBoolean("charging");

        tv_data = findViewById(R.id.tv_data);
        edt_data = findViewById(R.id.edt_data);
        rb11 =  findViewById(R.id.rb11);
        rb12 =  findViewById(R.id.rb12);
        rb21 =  findViewById(R.id.rb21);
        rb22 =  findViewById(R.id.rb22);
        rb31 =  findViewById(R.id.rb31);
        rb32 =  findViewById(R.id.rb32);
        rg1 = findViewById(R.id.rg1);
        rg2 = findViewById(R.id.rg2);
        rg3 = findViewById(R.id.rg3);
        edt_1 = findViewById(R.id.edt_1);
        edt_5 = findViewById(R.id.edt_5);
        edt_6 = findViewById(R.id.edt_6);
        edt_7 = findViewById(R.id.edt_7);
        btn_set = findViewById(R.id.btn_set);
        btn_get = findViewById(R.id.btn_get);
        btn_send = findViewById(R.id.btn_send);
        btn_set.setOnClickListener(this);
        btn_get.setOnClickListener(this);
        btn_send.setOnClickListener(this);


        showLoadingDialog(getString(R.string.loading));
        deviceName = PreferencesUtils.getString(this,"dn");
        getData();


        // rb11 maps to "00" and the other button to "01". The reply handler checks these same
        // buttons, so a parsed reply also passes through this listener.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb11){
                    runModel = "00";
                }else {
                    runModel = "01";
                }
            }
        });

        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb21){
                    workModel = "00";
                }else {
                    workModel = "01";
                }
            }
        });

        // The mapping is reversed here: the first button, rb31, stands for "01" and rb32 for "00",
        // matching the checks in onMessageEvent.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb31){
                    sn1 = "01";
                }else {
                    sn1 = "00";
                }
            }
        });
    }

    private void getData(){
        // Builds the read request from a fixed prefix, the device header and Config.readPile.
        // writeData appends the checksum.
        String data = "680F" + Config.getHeadData(deviceName) + Config.readPile;
        writeData(data);
    }

    /**
     * reWrite is set before the countdown starts, so a new request resends even after an earlier
     * reply cleared the flag. At the end of the countdown only the dialog is hidden.
     */
    private void writeData(String data){
        reWrite = true;
        RxTimerUtil.countDown(3, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (reWrite) {
                    BluetoothService.write(data+CheckUtils.makeChecksum(data));
                }
            }

            @Override
            public void doComplete() {
                hideLoadingDialog();
            }

            @Override
            public void doStart() {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        // The log is cleared whole rather than trimmed, so the view restarts empty once it passes
        // 500 characters.
        if (sbStr.length() > 500){
            sbStr.delete(0,sbStr.length());
        }

        // Each reply is logged before its code is examined, including replies that neither branch
        // handles.
        sbStr.append("读:"+event.getData()+"\n");
        tv_data.setText(sbStr.toString());
        if (TextUtils.equals(Config.readPile,event.getCode())){
            //获取状态
            MToastUtils.ShortToast("获取到了状态数据");
            RxTimerUtil.cancel();
            hideLoadingDialog();
            String data = event.getData();
            // Field offsets are in hex characters, two per byte. The reply must reach at least 114
            // characters for the last substring below.
            runModel = data.substring(36, 38);//运行模式
            workModel = data.substring(38, 40);//工作模式
            edt_7.setText(CheckUtils.reverse(data.substring(20, 32)));

            DecimalFormat decFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ROOT));
            // Example: if characters 40 to 43 reverse to "0037", this parses as hex 55, divides to
            // 5.5 and formats as "5.5". Locale.ROOT keeps the decimal separator a dot.
            String power = decFormat.format(Double.valueOf(Integer.parseInt(CheckUtils.reverse(data.substring(40, 44)), 16)) / 10);

            sn1 = data.substring(44, 46);

            cp = CheckUtils.parseHex4(CheckUtils.reverse(data.substring(46, 50))) / 100D;//CP校准值
            // version_name, characters 50 to 81, is kept raw and sent back unchanged in the set
            // frame. version_code, characters 82 to 113, is shown in edt_6 as ASCII.
            version_name = data.substring(50,82);
            version_code = data.substring(82,114);

            if (TextUtils.equals("00",runModel)){
                rb11.setChecked(true);
            }else {
                rb12.setChecked(true);
            }

            if (TextUtils.equals("00",workModel)){
                rb21.setChecked(true);
            }else {
                rb22.setChecked(true);
            }

            // "00" ticks rb32 and anything else ticks rb31, consistent with the reversed rg3
            // mapping.
            if (TextUtils.equals("00",sn1)){
                rb32.setChecked(true);
            }else {
                rb31.setChecked(true);
            }

            edt_1.setText(power);
            edt_5.setText(cp+"");
            edt_6.setText(CheckUtils.hexToAscii(version_code));
        }else if (TextUtils.equals(Config.setPile,event.getCode())){
            // The local device record is renamed to "AN_" plus the pile number when a set
            // reply arrives with a success result byte.
            DeviceBean deviceBean = LitePal.where("phone=? and name=?", PreferencesUtils.getString(this,"TEL"), deviceName).findFirst(DeviceBean.class);
            if (deviceBean != null && TextUtils.equals("01",event.getData().substring(36,38))) {
                ContentValues values = new ContentValues();
                values.put("name","AN_"+ getText(edt_7));
                LitePal.update(DeviceBean.class, values, deviceBean.getId());
            }


            // The timer is stopped and the result reported whether or not a local device record
            // matched.
            reWrite = false;
            hideLoadingDialog();
            RxTimerUtil.cancel();
            if (TextUtils.equals("01",event.getData().substring(36,38))){
                MToastUtils.ShortToast(getString(R.string.done_success));
            }else {
                MToastUtils.ShortToast(getString(R.string.done_failure));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_set:
                // Checks run in this order: charging state, read data present, numeric input,
                // range, then pile number length. Each failure shows a toast and sends nothing.
                if (charging){
                    MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                    return;
                }
                // The radio listeners can also fill runModel, workModel and sn1, but only a read
                // reply fills version_name.
                if (runModel == null || workModel == null || sn1 == null || version_name == null) {
                    MToastUtils.ShortToast(getString(R.string.done_failure));
                    return;
                }
                try {
                    Double.valueOf(getText(edt_1));
                } catch (NumberFormatException e) {
                    MToastUtils.ShortToast(getString(R.string.reasonable_power));
                    return;
                }
                try {
                    Double.valueOf(getText(edt_5));
                } catch (NumberFormatException e) {
                    MToastUtils.ShortToast("CP校准值不合法");
                    return;
                }
                DecimalFormat decFormat;
                decFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ROOT));
                // Converts to whole tenths: "5.5" becomes 55.0, formatted "55.0", then split to
                // "55". Non-numeric text is rejected above, before the range checks.
                String power = decFormat.format(Double.valueOf(getText(edt_1)) * 10).split("\\.")[0];
                decFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
                // The value is scaled to hundredths, and the integer part is taken after
                // formatting. Formatting rounds first, so 1.15 times 100, held as
                // 114.99999999999999, becomes "115.00" and then "115". Input -1.25 gives "-125".
                String cp = decFormat.format(Double.valueOf(getText(edt_5)) * 100).split("\\.")[0];
                // Power must lie from 3 to 7 and CP from -2 to 2, inclusive. The scaled strings
                // above are used only after these checks pass.
                if (Double.valueOf(getText(edt_1)) < 3 || Double.valueOf(getText(edt_1)) > 7){
                    MToastUtils.ShortToast(getString(R.string.reasonable_power));
                    return;
                }
                if (Double.valueOf(getText(edt_5)) < -2 || Double.valueOf(getText(edt_5)) > 2){
                    MToastUtils.ShortToast("CP校准值不合法");
                    return;
                }
                // Only the length is checked, so any 12 characters pass.
                if (getText(edt_7).length() != 12){
                    MToastUtils.ShortToast("桩编号必须为12位数字");
                    return;
                }

                reWrite = true;
                showLoadingDialog(getString(R.string.executing_wait));

                // pad the hex text with zeros up to 32 characters
                String conData = CheckUtils.asciiToHex(getText(edt_6));
                // Right-pad to 32 hex characters, which is 16 bytes. Longer input is cut to 32.
                if (conData.length() > 32) {
                    conData = conData.substring(0, 32);
                }
                while (conData.length() < 32) {
                    conData = conData + "0";
                }

                // The tenths value becomes four hex digits through CheckUtils.toHex and is then
                // reversed, the inverse of the reversal used when reading power.
                power =  CheckUtils.reverse(CheckUtils.toHex(Long.valueOf(power),4));
                // cp is not reversed here. Only its last four characters go into the frame,
                // reversed, so a longer toHex result is cut to four.
                cp = CheckUtils.toHex(Long.valueOf(cp),4);

                // Frame order: fixed prefix, device header, Config.setPile, pile number, run mode,
                // work mode, power, sn1, CP, version_name from the last read, and the 32-character
                // padded text. writeData appends the checksum.
                String data = "683c"+
                              Config.getHeadData(deviceName)+
                              Config.setPile+
                              getText(edt_7)+
                              runModel + //运行模式
                              workModel + //工作模式
                              power+ //功率
                              sn1+
                              CheckUtils.reverse(cp.substring(cp.length() - 4)) + //CP校准值
                              version_name +
                              conData;

                writeData(data);
                break;
            case R.id.btn_get:
                // Re-reads the pile settings, which refreshes every field and version_name.
                reWrite = true;
                showLoadingDialog(getString(R.string.loading));
                getData();
                break;
            case R.id.btn_send:
                // Appends the typed text to the same capped log, marked as written.
                if (sbStr.length() > 500){
                    sbStr.delete(0,sbStr.length());
                }
                sbStr.append("写:"+getText(edt_data)+"\n");
                tv_data.setText(sbStr.toString());
                break;
        }
    }
}
