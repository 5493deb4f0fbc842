/*
 * Reads a charger's work parameters over Bluetooth and lets the user switch its charging mode with
 * two checkboxes that act as one exclusive choice. On entry a read request goes out through
 * writeData. The reply reaches onMessageEvent on the event bus, which stores the power field and
 * ticks the matching box. The unbind button sends a write frame built from the device header,
 * chargeType and the stored power, and a successful reply closes the screen. writeData resends a
 * frame on every countdown tick until a matching reply clears reWrite.
 */
package com.an.anble.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.bean.NotifyEvent;
import com.an.anble.utils.CheckUtils;
import com.an.anble.utils.Config;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.an.anble.widget.MarqueeTextView;
import com.an.anble.widget.TipDialogView;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeModeActivity extends BleBaseActivity implements View.OnClickListener{
    MarqueeTextView m_tv;
    private String chargeType;
    private String deviceName;
    /**
     * Set by each writeData call and cleared by a matching reply, so the timer callbacks stop
     * resending once the charger has answered.
     */
    private boolean reWrite = true;
    AppCompatButton btn_unbind;
    /**
     * Loaded from the "sub" preference in initView. When true, the button is hidden and both
     * checkbox listeners return before touching chargeType.
     */
    private boolean subAccount = true;
    /**
     * Taken from the launching bundle. While true, the write request is refused with a toast.
     */
    private boolean charging = false;
    /**
     * Four characters copied from the read reply and written back unchanged in the write frame. It
     * stays "0000" if no reply has arrived.
     */
    private String power = "0000";
    CheckBox ck_1,ck_2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_charge_mode;
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTVTitle(getString(R.string.charging_mode),0,0);

        ck_1 = findViewById(R.id.ck_1);
        ck_2 = findViewById(R.id.ck_2);
        btn_unbind = findViewById(R.id.btn_unbind);
        m_tv = findViewById(R.id.m_tv);
        m_tv.setOnClickListener(this);
        btn_unbind.setOnClickListener(this);
        subAccount = PreferencesUtils.getBoolean(this,"sub");
        m_tv.setText(getString(R.string.warm_reminder)+":"+getString(R.string.tip_model));

        // The boxes are made unclickable here, but programmatic setChecked calls still reach the
        // listeners, which is why the listeners check subAccount again.
        if (subAccount){
            btn_unbind.setVisibility(View.GONE);
            ck_1.setClickable(false);
            ck_2.setClickable(false);
        }

        deviceName = PreferencesUtils.getString(this,"dn");
        showLoadingDialog(getString(R.string.loading));
        // The preselection runs before the listeners are attached, so it changes no chargeType.
        // With "02" ck_2 is ticked and with "01" ck_1 is ticked. Any other value leaves both boxes
        // clear until the read reply arrives.
        if (bundle != null){
            chargeType = bundle.getString("chargeType");
            charging = bundle.getBoolean("charging");
            if (TextUtils.equals("02",chargeType)){
                ck_2.setChecked(true);
            }else if (TextUtils.equals("01",chargeType)){
                ck_1.setChecked(true);
            }
        }


        // Checking ck_1 stores "00" and unchecks ck_2. Unchecking it stores "01" and ticks ck_2.
        // The nested setChecked fires ck_2's listener once, which writes the same value. Its own
        // setChecked finds ck_1 already in that state, so no further event fires.
        ck_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a touch, so the toast appears for user taps but not
                // for changes made by the reply handler.
                if (subAccount){
                    if (buttonView.isPressed()) MToastUtils.ShortToast(getString(R.string.sub_account_no_permission));
                    return;
                }
                if (isChecked){
                    chargeType = "00";
                    ck_2.setChecked(false);
                }else {
                    chargeType = "01";
                    ck_2.setChecked(true);
                }
            }
        });

        // Mirror of ck_1's listener. Checking ck_2 stores "01" and unchecking it stores "00", with
        // the same one-step chain through the other box.
        ck_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (subAccount){
                    if (buttonView.isPressed()) MToastUtils.ShortToast(getString(R.string.sub_account_no_permission));
                    return;
                }
                if (isChecked){
                    chargeType = "01";
                    ck_1.setChecked(false);
                }else {
                    chargeType = "00";
                    ck_1.setChecked(true);
                }
            }
        });


        //获取状态
        String data = "680f" + Config.getHeadData(deviceName) + Config.readWorkParameter;
        // The loading dialog shown above stays open until either the read reply or the end of the
        // countdown hides it.
        writeData(data);
    }

    @Override
    public void onClick(View v) {
        // The reminder text opens a dialog that cannot be cancelled and closes only through its
        // confirm button. The unbind button sends the mode change.
        switch (v.getId()){
            case R.id.m_tv:
                TipDialogView tipDialogView = new TipDialogView(this);
                tipDialogView.setCancelable(false);
                tipDialogView.setContent(getString(R.string.tip_model));
                tipDialogView.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialogView.dismiss();
                    }
                });
                tipDialogView.show();
                break;
            case R.id.btn_unbind:

                if (charging){
                    MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                    return;
                }

                showLoadingDialog(getString(R.string.executing_wait));
                // chargeType and power hold whatever the last read reply or checkbox change left
                // in them.
                String data= "6812" +
                        Config.getHeadData(deviceName)+
                        Config.workParameter+
                        chargeType+
                        power;
                writeData(data);
                break;
            default:
                break;
        }
    }

    /**
     * Each tick of the countdown of 3 sends the frame plus its CheckUtils checksum while reWrite
     * holds. When the countdown completes, the dialog is hidden and a failure toast is shown.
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
        // Cancels the shared timer so no frames are resent after the screen leaves view.
        RxTimerUtil.cancel();
    }

    /**
     * Runs on the main thread. Replies are told apart by event.getCode(), and both branches clear
     * reWrite and cancel the timer before reading any fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        if (TextUtils.equals(Config.workParameter,event.getCode())){
            reWrite = false;
            hideLoadingDialog();
            RxTimerUtil.cancel();
            // Characters 36 and 37 of the reply hold the result. Only "01" counts as success and
            // finishes the screen. Anything else keeps the screen open for another try.
            if (TextUtils.equals("01",event.getData().substring(36,38))){
                MToastUtils.ShortToast(getString(R.string.done_success));
                finish();
            }else {
                MToastUtils.ShortToast(getString(R.string.done_failure));
            }
        }else if (TextUtils.equals(Config.readWorkParameter,event.getCode())) {
            reWrite = false;
            RxTimerUtil.cancel();
            hideLoadingDialog();
            // Characters 38 to 41 of the read reply, so the reply must be at least 42 characters
            // long for this substring.
            power = event.getData().substring(38, 42);
            // "00" checks ck_1 and anything else checks ck_2. chargeType is set here to match
            // the box shown.
            if (TextUtils.equals("00", event.getData().substring(36, 38))) {
                chargeType = "00";
                ck_1.setChecked(true);
            } else {
                chargeType = "01";
                ck_2.setChecked(true);
            }
        }
    }
}
