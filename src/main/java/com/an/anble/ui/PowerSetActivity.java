/*
 * Reads and writes the charging power setting, over BluetoothService, for the device named by the
 * stored "dn" preference. On resume it sends a read request. Every request goes through writeData,
 * which resends it with a checksum on each RxTimerUtil tick until a reply arrives or the countdown
 * ends. Replies come in as NotifyEvent through EventBus: the read reply fills the radio buttons or
 * the text field and sets the charge type, and the set reply reports the result and, on success,
 * closes the screen. Power is exchanged in tenths, and sub-accounts or active charging block
 * saving.
 */
package com.an.anble.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerSetActivity extends BleBaseActivity implements View.OnClickListener {
    private TextView iv_sub_title;//右上角保存
    private RadioGroup rag;
    private RadioButton rb1, rb2;
    private AppCompatEditText edt_power;
    private MarqueeTextView m_tv;
    private LinearLayout lin_right;
    /**
     * Power to send, in tenths as a decimal string: the presets give 30 and 70, and a typed 4.5
     * gives 45.
     */
    private String power = "0000";//默认0000
    private String deviceName;
    private boolean subAccount = true;
    /**
     * While true, each timer tick resends the current frame; the reply handler sets it to false.
     */
    private boolean reWrite = true;
    /**
     * True only while the read reply sets the radio buttons, so the check-change listener does not
     * show the no-permission toast to sub-accounts for a change the code made itself.
     */
    private boolean checkingFromReply = false;

    /**
     * Starts from the launching extras and is overwritten by the read reply; it is sent unchanged
     * inside every set frame.
     */
    private String chargeType;//充电方式

    private boolean charging = false;//是否充电状态true-是 false-否

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_power_set;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle(getString(R.string.power_setting), 0, 0);
        iv_sub_title = findViewById(R.id.iv_sub_title);
        rag = findViewById(R.id.rag);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        edt_power = findViewById(R.id.edt_power);
        m_tv = findViewById(R.id.m_tv);
        lin_right = findViewById(R.id.lin_right);
        lin_right.setOnClickListener(this);
        m_tv.setOnClickListener(this);
        subAccount = PreferencesUtils.getBoolean(this, "sub");
        deviceName = PreferencesUtils.getString(this, "dn");
        m_tv.setText(getString(R.string.warm_reminder) + ":" + getString(R.string.tip_power_set));
        showLoadingDialog(getString(R.string.loading));
        iv_sub_title.setText(getString(R.string.save));
        // chargeType and charging come from the launching extras; onClick refuses to save while
        // charging is true.
        if (bundle != null) {
            chargeType = bundle.getString("chargeType");
            charging = bundle.getBoolean("charging");
        }

        // Sub-accounts can view the setting but not edit it: the inputs are disabled and the save
        // label hidden, and the check listener and onClick refuse any change as well.
        if (subAccount) {
            rag.setClickable(false);
            edt_power.setClickable(false);
            edt_power.setFocusable(false);
            iv_sub_title.setVisibility(View.GONE);
        }

        rag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (subAccount) {
                    if (!checkingFromReply) {
                        MToastUtils.ShortToast(getString(R.string.sub_account_no_permission));
                    }
                    return;
                } else {
                    // Choosing a preset clears the typed value so onClick takes the preset path;
                    // "0030" and "0070" parse to 30 and 70 tenths, which match the 3 and 7 that
                    // the read reply maps to these buttons.
                    edt_power.setText("");
                    if (checkedId == R.id.rb1) {
                        power = "0030";
                    } else {
                        power = "0070";
                    }
                }

            }
        });

        edt_power.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a value unchecks both presets, so only one source of power is selected at
                // a time.
                if (!TextUtils.isEmpty(s.toString())) {
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds the read request from the fixed prefix, the device header and the read command;
        // writeData appends the checksum.
        String data = "680f" + Config.getHeadData(deviceName) + Config.readWorkParameter;
        writeData(data);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv:
                TipDialogView dialog = new TipDialogView(this);
                dialog.setCancelable(false);
                dialog.setContent(getString(R.string.tip_power_set));
                dialog.getSureClick().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.lin_right:
                //充电过程中不允许修改
                if (charging) {
                    MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                } else {
                    if (subAccount) {
                        MToastUtils.ShortToast(getString(R.string.sub_account_no_permission));
                    } else {
                        String data = "";
                        // Empty text sends the preset or the default "0000"; otherwise the typed
                        // value must lie between 3 and 7 inclusive.
                        if (TextUtils.isEmpty(getText(edt_power))) {
                            showLoadingDialog(getString(R.string.executing_wait));
                            data = "6812" + Config.getHeadData(deviceName) + Config.workParameter + chargeType + CheckUtils.reverse("00" + CheckUtils.toHex(Long.valueOf(power), 2));
                        } else {
                            if (Double.valueOf(getText(edt_power)) < 3 || Double.valueOf(getText(edt_power)) > 7) {
                                MToastUtils.ShortToast(getString(R.string.reasonable_power));
                                return;
                            }
                            // Converts to tenths by formatting value × 10 with one decimal and
                            // keeping the integer part: 4.56 gives "45.6" and then "45".
                            // Locale.ROOT keeps the separator a dot, so split("\\.") also works in
                            // locales that use a comma.
                            power = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(Double.valueOf(getText(edt_power)) * 10).split("\\.")[0];
                            showLoadingDialog(getString(R.string.executing_wait));
                            // The power field is prefixed with "00" and passed through
                            // CheckUtils.reverse; the read reply applies the same reverse to this
                            // field before parsing it.
                            data = "6812" + Config.getHeadData(deviceName) + Config.workParameter + chargeType + CheckUtils.reverse("00" + CheckUtils.toHex(Long.valueOf(power), 2));
                        }
                        writeData(data);
                    }
                }

                break;
        }
    }

    private void writeData(String data) {
        // Each call re-arms resending; the shared RxTimerUtil is stopped by the reply handler or
        // onStop, or it runs out and doComplete reports the failure.
        reWrite = true;
        RxTimerUtil.countDown(3, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (reWrite) {
                    BluetoothService.write(data + CheckUtils.makeChecksum(data));
                }
            }

            @Override
            public void doComplete() {
                //超时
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
        // Stops resending once the screen leaves the foreground; onResume sends a fresh read
        // request when it returns.
        RxTimerUtil.cancel();
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        // The subscriber already runs on the main thread, so runOnUiThread runs the Runnable at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.getCode()) {
                    case "0302"://设置响应
                        reWrite = false;
                        RxTimerUtil.cancel();
                        hideLoadingDialog();
                        // Characters 36 and 37 of the reply hold the result flag; "01" means
                        // success, and the screen then closes.
                        if (TextUtils.equals("01", event.getData().substring(36, 38))) {
                            MToastUtils.ShortToast(getString(R.string.done_success));
                            finish();
                        } else {
                            MToastUtils.ShortToast(getString(R.string.done_failure));
                        }
                        break;
                    case "0402"://读参响应
                        reWrite = false;
                        RxTimerUtil.cancel();
                        hideLoadingDialog();
                        //[36,38) 充电方式
                        chargeType = event.getData().substring(36, 38);
                        //[38,42) 低功率值
                        Double power = (double) Integer.parseInt(CheckUtils.reverse(event.getData().substring(38, 42)), 16) / 10;
                        // The local Double power shadows the String field, so the field keeps its
                        // earlier value. The four reversed hex characters are read as tenths: a
                        // reversed "001E" is 30, giving 3.0 and checking rb1, while 46 would show
                        // "4.6" in the text field.
                        checkingFromReply = true;
                        if (power == 3) {
                            rb1.setChecked(true);
                            rb2.setChecked(false);
                        } else if (power == 7) {
                            rb2.setChecked(true);
                            rb1.setChecked(false);
                        } else {
                            edt_power.setText(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(power));
                        }
                        checkingFromReply = false;
                        break;
                }
            }
        });
    }

}
