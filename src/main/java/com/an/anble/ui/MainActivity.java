/*
 * Drives one charger over BLE: it connects to the MAC saved in preferences, starts
 * BluetoothService, logs in, then polls status every 2500 ms and shows the replies. Outgoing
 * frames are hex strings built from Config header data, and CheckUtils appends a checksum.
 * writeData repeats a frame on a countdown timer until the matching reply arrives as a
 * NotifyEvent, clears reWrite and cancels the timer. onMessageEvent dispatches on the reply code
 * and updates the shared charging flags that onClick checks before it sends commands. Repeated
 * connection failures, some replies and the exit confirmation all end in toScan, which tears down
 * the link and opens NewScanBleActivity.
 */
package com.an.anble.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.base.ApiService;
import com.an.anble.bean.DeviceBean;
import com.an.anble.bean.NotifyEvent;
import com.an.anble.bean.UploadFileBean;
import com.an.anble.utils.AnimUtil;
import com.an.anble.utils.AppUtils;
import com.an.anble.utils.CheckUtils;
import com.an.anble.utils.Config;
import com.an.anble.utils.DownloadUtil;
import com.an.anble.utils.FileUtil;
import com.an.anble.utils.MTimeUtils;
import com.an.anble.utils.OkGoUtils;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.an.anble.viewmodule.DataModule;
import com.an.anble.widget.CommonDialogView;
import com.an.anble.widget.MsgDialogView;
import com.an.anble.widget.MyPopWindow;
import com.an.anble.widget.TextProgressBar;
import com.an.anble.widget.UpdateDialogView;
import com.an.anble.widget.WifiDialogView;
import com.android.library.base.BaseApplication;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Also serves as the click listener for every view wired in initView. Most device commands are
 * refused with a toast while charging is true, because that flag reflects the last status poll.
 */
public class MainActivity extends BleBaseActivity implements View.OnClickListener {
    private RelativeLayout re_comon_bar;
    private LinearLayout lin_start_charging, lin_stop_charging;
    private LinearLayout lin_right;
    private ImageView iv_1;
    private TextView tv_title1;
    private FrameLayout main_fl_container;
    private TextView tv_device_status, tv_device_no, tv_device_default, tv_device_order;
    private LinearLayout lin_factory_data_reset;
    private ConstraintLayout con_top;
    private FloatingActionButton fla;
    private TextView tv_version, tv_device_model, tv_soft_version;
    private TextView tv_v, tv_a, tv_m, tv_p, tv_ct;
    private LinearLayout lin_charging_mode, lin_charge_record, lin_reset_device, lin_reservation_charging, lin_timing_charge, lin_power_setting;
    private LinearLayout lin_status_1, lin_status_2;
    private String deviceName = "";
    private Intent intent;
    private ImageView iv_sub_title;
    private DataModule dataModule;
    /**
     * These flags come from the latest 0203 status reply. charging is true only for raw states 02
     * and 03. luggedGun follows gun byte 01. reservation is true when the byte at hex 110..112 is
     * not 00. changeStatus records whether the state byte moved since the previous reply, so the
     * panel animations run once per transition and not on every poll.
     */
    private boolean charging = false, luggedGun = false, reservation = false, changeStatus = false;
    /**
     * chargeType keeps the raw byte from hex 46..48 and chargeCode the raw state byte from 48..50,
     * which is used to detect transitions. chargeStatus is overwritten with a localized label, so
     * onClick compares it against getString results, never raw codes. Before the first status
     * reply all four are empty strings.
     */
    private String reservationTime = "", chargeType = "", chargeStatus = "", chargeCode = "";
    /**
     * ip is filled on a worker thread in onResume; setTcp sends it and a successful 0d02 reply
     * saves it. getUpload sets updateUrl asynchronously. updateUrl stays empty until a matching
     * server entry is found.
     */
    private String ip, updateUrl = "";
    /**
     * Counts consecutive connect failures and disconnects. A successful connect resets it to 0;
     * nothing else does.
     */
    private int connectNum = 0;
    /**
     * reWrite gates the retries in writeData: a reply handler sets it false to stop further sends.
     * sys marks the maintenance login, which reveals the factory reset row and the console button.
     * subAccount blocks the tap sequence in SetButton that triggers that login.
     */
    private boolean subAccount = false, reWrite = true, sys = false;
    private File mFile;
    /**
     * Static, so the connected device stays reachable from this class even after the instance
     * finishes. It is set on connect and nulled by toScan and exit.
     */
    public static BleDevice curBleDevice;
    /**
     * Hex text of the software version, cut from the login reply. getUpload matches server entries
     * against its ASCII form.
     */
    private String soft_version;
    /**
     * Both are created in the 0205 branch and updated by 0305 replies, so 0305 handling relies on
     * a 0205 acceptance having arrived first.
     */
    private TextProgressBar cpro;
    private UpdateDialogView updateDialogView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main_ble;
    }

    /*
     * 首次凭手机号登入的时候记得将手机号发给蓝牙
     * */

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        iv_sub_title = findViewById(R.id.iv_sub_title);
        tv_device_status = findViewById(R.id.tv_device_status);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_device_no = findViewById(R.id.tv_device_no);
        tv_device_default = findViewById(R.id.tv_device_default);
        tv_device_order = findViewById(R.id.tv_device_order);
        re_comon_bar = findViewById(R.id.re_comon_bar);
        lin_start_charging = findViewById(R.id.lin_start_charging);
        lin_stop_charging = findViewById(R.id.lin_stop_charging);
        iv_1 = findViewById(R.id.iv_1);
        main_fl_container = findViewById(R.id.main_fl_container);
        lin_factory_data_reset = findViewById(R.id.lin_factory_data_reset);
        fla = findViewById(R.id.fla);
        tv_version = findViewById(R.id.tv_version);
        tv_device_model = findViewById(R.id.tv_device_model);
        tv_soft_version = findViewById(R.id.tv_soft_version);
        lin_right = findViewById(R.id.lin_right);
        tv_v = findViewById(R.id.tv_v);
        tv_a = findViewById(R.id.tv_a);
        tv_m = findViewById(R.id.tv_m);
        tv_p = findViewById(R.id.tv_p);
        tv_ct = findViewById(R.id.tv_ct);
        lin_status_1 = findViewById(R.id.lin_status_1);
        lin_status_2 = findViewById(R.id.lin_status_2);
        lin_charging_mode = findViewById(R.id.lin_charging_mode);
        lin_charge_record = findViewById(R.id.lin_charge_record);
        lin_reset_device = findViewById(R.id.lin_reset_device);
        lin_reservation_charging = findViewById(R.id.lin_reservation_charging);
        lin_timing_charge = findViewById(R.id.lin_timing_charge);
        lin_power_setting = findViewById(R.id.lin_power_setting);
        con_top = findViewById(R.id.con_top);
        iv_sub_title.setOnClickListener(this);
        lin_right.setOnClickListener(this);
        con_top.setOnClickListener(this);
        fla.setOnClickListener(this);
        main_fl_container.setOnClickListener(this);
        lin_charging_mode.setOnClickListener(this);
        lin_charge_record.setOnClickListener(this);
        lin_reset_device.setOnClickListener(this);
        lin_reservation_charging.setOnClickListener(this);
        lin_timing_charge.setOnClickListener(this);
        lin_factory_data_reset.setOnClickListener(this);
        lin_power_setting.setOnClickListener(this);
        tv_soft_version.setOnClickListener(this);
        tv_version.setOnClickListener(this);
        // Used to push device records, charge logs and connector faults; the 0101, 0103 and 0303
        // branches call it.
        dataModule = new DataModule(BaseApplication.getInstance());
        // The stored sys flag decides at start whether the maintenance controls are shown.
        // loginSys can turn them on later in the session.
        sys = PreferencesUtils.getBoolean(this, "sys");
        // init must run before any connect call. The settings allow five connections and use 5000
        // ms for both the connect and the operation timeouts.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance().enableLog(false).setMaxConnectCount(5).setConnectOverTime(5000).setOperateTimeout(5000);
        if (sys) {
            lin_factory_data_reset.setVisibility(View.VISIBLE);
            fla.setVisibility(View.VISIBLE);
        } else {
            lin_factory_data_reset.setVisibility(View.GONE);
            fla.setVisibility(View.GONE);
        }
        // A single Intent is reused for every startService and stopService call on
        // BluetoothService, so each stop targets the same service.
        intent = new Intent(this, BluetoothService.class);
        // The toolbar back button and the hardware back key both go through keyDown, which asks
        // for confirmation before dropping the connection.
        getLin_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyDown();
            }
        });
        iv_sub_title.setBackgroundResource(R.mipmap.more);
        // The connecting dialog is hidden by the successful 0101 login branch. Most failure paths
        // leave through toScan instead.
        if (!isFinishing()) {
            showLoadingDialog(getString(R.string.connecting));
        }
        setTVTitle(getString(R.string.my_device), 0, 0);
    }

    private void checkLog() {
        // The chargeLog request is written once, bypassing writeData's retries, so the checksum is
        // computed and appended by hand here.
        String message = "680f" + Config.getHeadData(deviceName) + Config.chargeLog;
        String checkSum = CheckUtils.makeChecksum(message);
        message = message + checkSum;
        BluetoothService.write(message);
    }


    /**
     * Connects to the saved MAC, or goes straight to scanning when none is saved. Failures and
     * disconnects retry by calling this method again, and connectNum decides when to stop.
     * Example: starting from 0, failures one to three each retry under a reconnection dialog. The
     * fourth failure raises connectNum to 4, which is past the limit, so retrying ends.
     */
    private void conectBle() {
        if (TextUtils.isEmpty(PreferencesUtils.getString(this, "Mac"))) {
            toScan();
        } else {
            try {
                BleManager.getInstance().connect(PreferencesUtils.getString(this, "Mac"), new BleGattCallback() {
                    @Override
                    public void onStartConnect() {
                        Log.e("-----startConnect", "111111111");
                    }

                    @Override
                    public void onConnectFail(BleDevice bleDevice, BleException exception) {
                        // The service is stopped on every failure and started again only from
                        // onConnectSuccess, so no write goes out over a failed link.
                        stopService(intent);
                        connectNum += 1;
                        // After more than three failures the user chooses what happens next. The
                        // sure button rescans. The cancel button, relabelled reconnect, tries the
                        // same MAC again.
                        if (connectNum > 3) {
                            MsgDialogView cDialog = new MsgDialogView(MainActivity.this);
                            cDialog.show();
                            cDialog.setTitle(getString(R.string.warm_reminder));
                            cDialog.setMsg(getString(R.string.exit_tip2));
                            cDialog.setcancle(getString(R.string.reconnect));
                            cDialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toScan();
                                    cDialog.dismiss();
                                }
                            });
                            cDialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideLoadingDialog();
                                    // A reconnect is pointless with Bluetooth off, so the enable
                                    // request is raised instead. Its result comes back to
                                    // onActivityResult with code 109, which reconnects.
                                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                        Toast.makeText(MainActivity.this, getString(R.string.please_open_blue),
                                                Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(intent, 109);
                                    } else {
                                        // connectNum is not reset on this path, so one more
                                        // failure brings this dialog straight back.
                                        if (!BleManager.getInstance().isConnected(PreferencesUtils.getString(MainActivity.this, "Mac"))) {
                                            conectBle();
                                        }
                                    }
                                    cDialog.dismiss();
                                }
                            });
                        } else {
                            // isFinishing stops a dialog or a new connect attempt after toScan or
                            // exit has already finished the activity.
                            if (!isFinishing()) {
                                showLoadingDialog(getString(R.string.reconnection));
                                conectBle();
                            }
                        }
                    }

                    @Override
                    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        // A success resets the failure budget, so later drops get three fresh
                        // retries.
                        connectNum = 0;
                        curBleDevice = bleDevice;
                        gatt.requestMtu(512);
                        deviceName = bleDevice.getName();
                        // Some devices report no name. In that case the last name saved under dn
                        // is used. Every frame header is built from deviceName through
                        // Config.getHeadData.
                        if (TextUtils.isEmpty(deviceName)) {
                            deviceName = PreferencesUtils.getString(MainActivity.this, "dn");
                        } else {
                            PreferencesUtils.putString(MainActivity.this, "dn", bleDevice.getName());
                        }
                        // Timeline: the service starts 500 ms after connect, and login is written
                        // 500 ms after that. This keeps BluetoothService running before the first
                        // write goes out.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startService(intent);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        login();
                                    }
                                }, 500);
                            }
                        }, 500);
                    }

                    @Override
                    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                        // The device panel is reset to placeholders before the retry logic runs.
                        disConnectText(1);
                        stopService(intent);
                        connectNum += 1;
                        // This uses the same budget as onConnectFail. Past three drops it goes
                        // straight to scanning without asking.
                        if (connectNum > 3) {
                            toScan();
                        } else {
                            if (!isFinishing()) {
                                showLoadingDialog(getString(R.string.reconnection));
                                conectBle();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("============", e.toString());
                toScan();
            }
        }
    }

    /**
     * Puts placeholder text in the number, status and mode lines and hides the fault and
     * reservation lines. The next 0203 reply fills them in again.
     */
    private void disConnectText(int type) {
        tv_device_no.setText(getString(R.string.device_no) + ": --------");
        tv_device_status.setText(getString(R.string.device_status) + ": " + getString(R.string.disconnected));
        tv_device_model.setText(getString(R.string.mode) + "--------");
        tv_device_default.setVisibility(View.GONE);
        tv_device_order.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The IP address is looked up off the main thread. ip keeps its previous value, null at
        // first, until this finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ip = AppUtils.getIpAddress();
            }
        }).start();
        // Request code 109 ties this to onActivityResult, which connects once the user enables
        // Bluetooth.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Toast.makeText(this, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(btIntent, 109);
        } else {
            // Connecting is skipped when BleManager already holds the saved MAC, so coming back
            // from a child screen does not reconnect.
            if (!BleManager.getInstance().isConnected(PreferencesUtils.getString(MainActivity.this, "Mac"))) {
                conectBle();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth enable request uses 109. A refusal leaves the activity disconnected
        // with a toast and no retry.
        if (requestCode == 109) {
            if (resultCode == RESULT_OK) {
                if (!BleManager.getInstance().isConnected(PreferencesUtils.getString(MainActivity.this, "Mac"))) {
                    conectBle();
                }
            } else {
                MToastUtils.ShortToast(getString(R.string.bluetooth_not_enabled));
            }
        }
    }

    /**
     * Sends the login frame with the phone saved under TEL followed by the digit 0. The device
     * answers with 0101, whose type byte selects the account kind or a rejection. writeData
     * resends it until that reply arrives.
     */
    private void login() {
        String message = "6815" + Config.getHeadData(deviceName) + Config.login + PreferencesUtils.getString(this, "TEL") + "0";
        writeData(message);
    }

    /**
     * Maintenance login. It is the same frame as login but carries a fixed number instead of TEL,
     * and it sets sys so the factory reset row and console button appear at once. sys is not
     * written to preferences here; exit writes it false.
     */
    private void loginSys() {
        sys = true;
        String message = "6815" + Config.getHeadData(deviceName) + Config.login + "188888888880";
        writeData(message);
        // sys was just set to true, so only the visible branch runs.
        if (sys) {
            lin_factory_data_reset.setVisibility(View.VISIBLE);
            fla.setVisibility(View.VISIBLE);
        } else {
            lin_factory_data_reset.setVisibility(View.GONE);
            fla.setVisibility(View.GONE);
        }
    }

    /**
     * Full teardown before scanning. It stops retries and status polling, stops the service,
     * disconnects and forgets the device, handles the Mac entry, then opens NewScanBleActivity
     * with FLAG_ACTIVITY_CLEAR_TOP and finishes. Unlike exit, it leaves the sys and ble_login
     * preferences as they are.
     */
    private void toScan() {
        RxTimerUtil.cancel();
        mHandler.removeCallbacks(runnable);
        stopService(intent);
        if (curBleDevice != null) {
            BleManager.getInstance().disconnect(curBleDevice);
            PreferencesUtils.cleanString(this, "Mac", "");
            curBleDevice = null;
        }
        // This runs even when curBleDevice is null, so the Mac entry is handled on every path into
        // scanning, including a saved address that never connected.
        PreferencesUtils.cleanString(this, "Mac", "");
        Intent intent = new Intent(this, NewScanBleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Leaves without opening the scanner. It also writes false to sys and ble_login, so both read
     * false on the next start, unlike toScan.
     */
    private void exit() {
        RxTimerUtil.cancel();
        PreferencesUtils.cleanString(this, "Mac", "");
        PreferencesUtils.putBoolean(this, "sys", false);
        PreferencesUtils.putBoolean(this, "ble_login", false);
        mHandler.removeCallbacks(runnable);
        stopService(intent);
        if (curBleDevice != null) {
            BleManager.getInstance().disconnect(curBleDevice);
            PreferencesUtils.cleanString(this, "Mac", "");
            curBleDevice = null;
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_right:
            case R.id.iv_sub_title:
                MyPopWindow popWindow = new MyPopWindow(this, sys);
                // Centers the popup under the title bar. Example: a 1080 px bar and a 400 px popup
                // give an x offset of |400 − 1080| / 2 = 340.
                int xOff = Math.abs(popWindow.getContentView().getMeasuredWidth() - re_comon_bar.getWidth()) / 2;
                PopupWindowCompat.showAsDropDown(popWindow, re_comon_bar, xOff, 0, Gravity.START);
                popWindow.getTv_update().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A firmware upgrade is refused while charging. Otherwise getUpload starts
                        // the server lookup as the dialog opens. updateUrl is set only when that
                        // request returns, so confirming early uses whatever updateUrl held
                        // before.
                        if (charging) {
                            MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                            return;
                        }
                        getUpload();
                        MsgDialogView dialog = new MsgDialogView(MainActivity.this);
                        dialog.show();
                        dialog.setTitle(getString(R.string.remote_upgrade));
                        dialog.setMsg(getString(R.string.update_msg));
                        dialog.setsure(getString(R.string.update_sure));
                        dialog.setcancle(getString(R.string.update_cancel));
                        dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(updateUrl)) {
                                    MToastUtils.ShortToast(getString(R.string.upgrade_not_supported));
                                } else {
                                    showLoadingDialog(getString(R.string.data_wait));
                                    // The firmware file is saved in the app-specific documents
                                    // directory, which Android lets the app write without a
                                    // storage permission.
                                    File documentsDirectory = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                                    DownloadUtil.getInstance().download(updateUrl, documentsDirectory.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess(String path) {
                                            // mFile is kept for update, which serves chunks from
                                            // it whenever the device asks with a 0305 reply.
                                            mFile = new File(path);
                                            // Announces the upgrade to the device. The frame
                                            // carries the file name as ASCII hex and the file size
                                            // as 8 hex digits passed through CheckUtils.reverse,
                                            // the same treatment reply fields get when they are
                                            // parsed. The 0205 reply says whether the device
                                            // accepts it.
                                            String message = "6833" + Config.getHeadData(deviceName) + Config.isUpdate
                                                    + CheckUtils.stringToAscii(mFile.getName())
                                                    + CheckUtils.reverse(CheckUtils.toHex(mFile.length(), 8));
                                            writeData(message);
                                        }

                                        @Override
                                        public void onDownloading(int progress) {
                                        }

                                        @Override
                                        public void onDownloadFailed() {
                                            MToastUtils.ShortToast(getString(R.string.done_failure));
                                        }
                                    });
                                }
                            }
                        });
                        dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                popWindow.getTv_exit().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exit();
                    }
                });
                // The change entry is relabelled for Wi-Fi mode. Its click sends change_model and
                // stops status polling through changeModel.
                popWindow.setTv_change(getString(R.string.wifi_model));
                popWindow.getTv_change().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (charging) {
                            MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                            return;
                        }
                        showLoadingDialog(getString(R.string.executing_wait));
                        popWindow.dismiss();
                        changeModel();
                    }
                });
                popWindow.getTv_set_wifi().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (charging) {
                            MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                            return;
                        }
                        // Wi-Fi setup is offered only while the phone itself is on Wi-Fi. The
                        // address that setTcp sends later is the phone's ip, looked up in
                        // onResume.
                        if (AppUtils.isWifiConnected(MainActivity.this)) {
                            setWifi();
                        } else {
                            MToastUtils.ShortToast(getString(R.string.currently_not_connected_to_wifi));
                        }
                        popWindow.dismiss();
                    }
                });
                break;
            case R.id.con_top:
                // The top card opens the charge detail screen at any time, with no state check.
                startToActivity(ChargeDetailActivity.class);
                break;
            case R.id.tv_soft_version:
            case R.id.tv_version:
                // Taps on either version line count toward the five-tap maintenance login, but
                // only for a main account.
                if (!subAccount) {
                    SetButton();
                }
                break;
            case R.id.fla:
                Bundle bundle = new Bundle();
                bundle.putBoolean("charging", charging);
                // The console screen receives the current charging flag so it can make its own
                // decisions.
                startToActivity(ConsoleActivity.class, bundle);
                break;
            case R.id.main_fl_container:
                // Start/stop button. In the Stop state the gun must be removed first. With the gun
                // plugged in, a running charge gets startCharge with argument 02, and otherwise
                // startCharge() sends argument 01. The 0104 reply confirms either one.
                if (getString(R.string.stop).equals(chargeStatus)) {
                    MToastUtils.ShortToast(getString(R.string.please_draw_gun));
                    return;
                }
                if (luggedGun) {
                    if (charging) {
                        showLoadingDialog(getString(R.string.executing_wait));
                        String message = "6810" + Config.getHeadData(deviceName) + Config.startCharge + "02";
                        writeData(message);
                    } else {
                        // A chargeType of 02 blocks a manual start. The reservation and timing
                        // entries refuse the same value.
                        if ("02".equals(chargeType)) {
                            MToastUtils.ShortToast(getString(R.string.cannot_charge));
                            return;
                        }
                        // The paused state, raw 04, also requires the gun to be removed before a
                        // new start.
                        if (chargeStatus.equals(getString(R.string.pause_charge))) {
                            MToastUtils.ShortToast(getString(R.string.please_draw_gun));
                            return;
                        }
                        startCharge();
                    }
                } else {
                    MToastUtils.ShortToast(getString(R.string.unplugged_gun));
                }
                break;
            case R.id.lin_charging_mode:
                Bundle bundle1 = new Bundle();
                // The mode screen gets the raw chargeType byte and the charging flag from the last
                // poll.
                bundle1.putString("chargeType", chargeType);
                bundle1.putBoolean("charging", charging);
                startToActivity(ChargeModeActivity.class, bundle1);
                break;
            case R.id.lin_charge_record:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                startToActivity(RecordActivity.class, bundle2);
                break;
            case R.id.lin_reset_device:
                // Reset and factory reset are both refused while charging.
                if (charging) {
                    MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                    return;
                }
                MsgDialogView dialog = new MsgDialogView(this);
                dialog.show();
                dialog.setTitle(getString(R.string.reset_device));
                dialog.setMsg(getString(R.string.reset_msg));
                // Reset goes through writeData, so it is resent until a reply handler clears
                // reWrite.
                dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog(getString(R.string.executing_wait));
                        String message = "6810" + Config.getHeadData(deviceName) + Config.resetStatus + "01";
                        writeData(message);
                        dialog.dismiss();
                    }
                });
                dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.lin_reservation_charging:
                if (charging) {
                    MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                    return;
                }
                if ("02".equals(chargeType)) {
                    MToastUtils.ShortToast(getString(R.string.model_cannot_done));
                    return;
                }
                if (getString(R.string.stop).equals(chargeStatus)) {
                    MToastUtils.ShortToast(getString(R.string.please_draw_gun));
                    return;
                }
                // The reservation screen gets the flag, the formatted time and orderModel, all
                // taken from the last 0203 reply.
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("reservation", reservation);
                bundle3.putString("reservationTime", reservationTime);
                bundle3.putString("orderModel", orderModel);
                startToActivity(ReservationChargeActivity.class, bundle3);
                break;
            case R.id.lin_timing_charge:
                if (charging) {
                    MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                    return;
                }
                if ("02".equals(chargeType)) {
                    MToastUtils.ShortToast(getString(R.string.model_cannot_done));
                    return;
                }
                if (getString(R.string.stop).equals(chargeStatus)) {
                    MToastUtils.ShortToast(getString(R.string.please_draw_gun));
                    return;
                }
                startToActivity(TimingChargeActivity.class);
                break;
            // This row is visible only when sys is true, so a factory reset is reachable only
            // after the maintenance login.
            case R.id.lin_factory_data_reset:
                if (charging) {
                    MToastUtils.ShortToast(getString(R.string.charge_cannot_done));
                    return;
                }
                MsgDialogView dialog2 = new MsgDialogView(this);
                dialog2.show();
                dialog2.setTitle(getString(R.string.factory_data_reset));
                dialog2.setMsg(getString(R.string.factory_data_reset_msg));
                dialog2.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog(getString(R.string.executing_wait));
                        String message = "6810" + Config.getHeadData(deviceName) + Config.factoryReset + "01";
                        writeData(message);
                        dialog2.dismiss();
                    }
                });
                dialog2.getCancleClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                break;
            case R.id.lin_power_setting:
                Bundle bundle4 = new Bundle();
                // The power screen gets the same raw chargeType and charging flag as the mode
                // screen.
                bundle4.putString("chargeType", chargeType);
                bundle4.putBoolean("charging", charging);
                startToActivity(PowerSetActivity.class, bundle4);
                break;
        }
    }

    /**
     * Starts charging with argument 01 and shows the wait dialog until the 0104 reply hides it.
     */
    private void startCharge() {
        showLoadingDialog(getString(R.string.executing_wait));
        String message = "6810" + Config.getHeadData(deviceName) + Config.startCharge + "01";
        writeData(message);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Resends message with a fresh checksum on each tick of a three-count RxTimerUtil countdown
     * while reWrite stays true. Reply handlers clear reWrite and cancel the timer. cancel is a
     * static call, so toScan, exit and every handler stop whichever countdown is running. A reply
     * code with no handler here leaves the retries to run out.
     */
    private void writeData(String message) {
        // This must be set before the countdown starts, because the previous handler may have left
        // it false.
        reWrite = true;
        RxTimerUtil.countDown(3, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (reWrite) {
                    // The checksum covers the whole message, header included, and is appended on
                    // each send, not stored.
                    BluetoothService.write(message + CheckUtils.makeChecksum(message));
                }
            }

            @Override
            public void doComplete() {

            }

            @Override
            public void doStart() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        stopService(intent);
        BleManager.getInstance().disconnect(curBleDevice);
        BleManager.getInstance().destroy();
    }

    /**
     * Dispatches device replies by the code in NotifyEvent. ThreadMode.MAIN delivers them on the
     * UI thread, so views are updated directly. getData is a hex string, and every offset below
     * counts hex characters, two per byte; for example, substring(36, 38) is byte 18. Reply codes
     * that are not listed fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent notifyEvent) {
        String code = notifyEvent.getCode();
        switch (code) {
            case "0101":
                reWrite = false;
                // The lookup runs before branching, so the success path can tell whether this
                // phone and device pair is already stored.
                DeviceBean deviceBean = LitePal.where("phone=? and name=?", PreferencesUtils.getString(this, "TEL"),
                        deviceName).findFirst(DeviceBean.class);
                RxTimerUtil.cancel();
                String type1 = notifyEvent.getData().substring(36, 38);
                // Types 00 to 02 are successful logins. 03 and 10 are rejections that end in
                // toScan. Any other value has already stopped the retries but leaves the loading
                // dialog up with no further action.
                if (TextUtils.equals("00", type1) || TextUtils.equals("01", type1) || TextUtils.equals("02", type1)) {
                    hideLoadingDialog();
                    // When the saved TEL equals the fixed number in this check, nothing is stored
                    // locally or sent through dataModule.
                    if (!PreferencesUtils.getString(MainActivity.this, "TEL").equals("18888888888")) {
                        if (deviceBean == null) {
                            DeviceBean dbBean = new DeviceBean(PreferencesUtils.getString(this, "TEL"),
                                    deviceName, curBleDevice.getMac());
                            dbBean.save();
                            dataModule.addDevice(deviceName, curBleDevice.getMac());
                        }
                    }
                    // Types 00 and 01 mark a main account and 02 a sub account. The result is kept
                    // both in subAccount and in the sub preference.
                    if (TextUtils.equals("01", type1) || TextUtils.equals("00", type1)) {
                        subAccount = false;
                        PreferencesUtils.putBoolean(this, "sub", false);
                    } else {
                        subAccount = true;
                        PreferencesUtils.putBoolean(this, "sub", true);
                    }
                    PreferencesUtils.putBoolean(this, "ble_login", true);
                    // Three 16-byte version fields start at hex 70, 102 and 134. Only the first is
                    // shown whole; the other two are trimmed below.
                    String version = notifyEvent.getData().substring(70, 102);
                    String soft_v = notifyEvent.getData().substring(102, 134);
                    String t_v = notifyEvent.getData().substring(134, 166);
                    tv_version.setText(getString(R.string.version_code) + ": " + CheckUtils.hexToAscii(version));
                    // Each version is cut at the first 00 pair. That pair can straddle two bytes,
                    // so an odd length gets its trailing 0 back. Example: 313000 splits to 313,
                    // which becomes 3130.
                    soft_version = soft_v.split("00")[0];
                    String terminal_version = t_v.split("00")[0];
                    if (soft_version.length() % 2 != 0) {
                        soft_version = soft_version + "0";
                    }
                    if (terminal_version.length() % 2 != 0) {
                        terminal_version = terminal_version + "0";
                    }
                    tv_soft_version.setText(getString(R.string.soft_version_code) + ": " +
                            CheckUtils.hexToAscii(soft_version) + CheckUtils.hexToAscii(terminal_version));
                    // Starts status polling 100 ms after login. From then on, runnable reposts
                    // itself every 2500 ms.
                    mHandler.postDelayed(runnable, 100);
                } else if (TextUtils.equals("03", type1)) {
                    MToastUtils.ShortToast(getString(R.string.illegal_account_login));
                    // The stored record for this phone and device is removed, so a rejected
                    // pairing is not kept for the next start.
                    DeviceBean dbBean1 = LitePal.where("phone=? and name=?", PreferencesUtils.getString(this, "TEL"),
                            deviceName).findFirst(DeviceBean.class);
                    if (deviceBean != null) {
                        LitePal.delete(DeviceBean.class, dbBean1.getId());
                    }
                    toScan();
                } else if (TextUtils.equals("10", type1)) {
                    MToastUtils.ShortToast(getString(R.string.device_address_error));
                    toScan();
                }
                break;
            // Reply to start or stop. charging still holds the state from the last poll, so it
            // shows which command was answered. True means a stop was sent and the panels flip
            // back. False means a start, so the stop panel is shown and the detail screen opens.
            case "0104":
                reWrite = false;
                RxTimerUtil.cancel();
                hideLoadingDialog();
                String data0104 = notifyEvent.getData();
                if (TextUtils.equals("01", data0104.substring(36, 38))) {
                    MToastUtils.ShortToast(getString(R.string.done_success));
                    if (charging) {
                        AnimUtil.FlipAnimatorXViewShow(lin_stop_charging, lin_start_charging, 600);
                    } else {
                        AnimUtil.FlipAnimatorXViewShow(lin_start_charging, lin_stop_charging, 600);
                        startToActivity(ChargeDetailActivity.class);
                    }
                } else {
                    MToastUtils.ShortToast(getString(R.string.done_failure));
                }
                break;
            // These three reply codes share one outcome: on success the link is dropped through
            // toScan, and on failure only a toast is shown.
            case "0105":
            case "0405":
            case "0505":
                reWrite = false;
                RxTimerUtil.cancel();
                hideLoadingDialog();
                String data0105 = notifyEvent.getData();
                if (TextUtils.equals("01", data0105.substring(36, 38))) {
                    MToastUtils.ShortToast(getString(R.string.done_success));
                    toScan();
                } else {
                    MToastUtils.ShortToast(getString(R.string.done_failure));
                }
                break;
            // Part of the Wi-Fi chain: a 0702 reply sends the TCP settings, a 0902 reply sends the
            // mode change, and 0d02 reports the result.
            case "0702":
                reWrite = false;
                RxTimerUtil.cancel();
                setTcp();
                break;
            case "0902":
                reWrite = false;
                RxTimerUtil.cancel();
                changeModel();
                break;
            case "0d02":
                reWrite = false;
                RxTimerUtil.cancel();
                String data0d02 = notifyEvent.getData();
                // On success, ip is saved as tcpip and tcp is set true, then after 6000 ms the
                // service stops and the activity finishes. The loading dialog stays up until then.
                // On failure, polling restarts, because changeModel stopped it.
                if (TextUtils.equals("01", data0d02.substring(36, 38))) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            MToastUtils.ShortToast(getString(R.string.done_success));
                            PreferencesUtils.putString(MainActivity.this, "tcpip", ip);
                            PreferencesUtils.putBoolean(MainActivity.this, "tcp", true);
                            stopService(intent);
                            finish();
                        }
                    }, 6000);
                } else {
                    hideLoadingDialog();
                    MToastUtils.ShortToast(getString(R.string.done_failure));
                    mHandler.postDelayed(runnable, 100);
                }
                break;
            // The device answers the upgrade announcement; 00 means refused. Otherwise the
            // progress dialog opens, and chunk requests then arrive as 0305.
            case "0205"://model upgrade
                reWrite = false;
                hideLoadingDialog();
                RxTimerUtil.cancel();
                String data0205 = notifyEvent.getData();
                if (TextUtils.equals("00", data0205.substring(36, 38))) {
                    MToastUtils.ShortToast(getString(R.string.upgrade_not_supported));
                } else {
                    MToastUtils.ShortToast(getString(R.string.upgrade_supported));
                    updateDialogView = new UpdateDialogView(this);
                    updateDialogView.create();
                    updateDialogView.show();
                    cpro = updateDialogView.getPro();
                    updateDialogView.getCancleClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingDialog(getString(R.string.executing_wait));
                            // Cancelling the upgrade is itself a retried command, and the progress
                            // dialog closes right away without waiting for the reply.
                            String message = "6810" + Config.getHeadData(deviceName) + Config.cancel_update + "01";
                            writeData(message);
                            updateDialogView.dismiss();
                        }
                    });
                }
                break;
            // Each request names one chunk: length from hex 52..60, offset from 44..52, progress
            // percent from 40..42, and a 4-digit field at 36..40 that update echoes back. reWrite
            // is not touched here, because these requests are answered by update directly.
            case "0305"://model upgrade
                RxTimerUtil.cancel();
                String data0305 = notifyEvent.getData();
                int length = Integer.parseInt(CheckUtils.reverse(data0305.substring(52, 60)), 16);
                int offset = Integer.parseInt(CheckUtils.reverse(data0305.substring(44, 52)), 16);
                int progress = Integer.parseInt(CheckUtils.reverse(data0305.substring(40, 42)), 16);
                cpro.setProgress(progress);
                cpro.setProgressText(progress + "%");
                cpro.invalidate();
                // At 100 percent the dialog closes and the link is dropped. update still runs
                // afterwards for this last request.
                if (progress == 100) {
                    updateDialogView.dismiss();
                    toScan();
                }
                String sum = data0305.substring(36, 40);
                update(offset, length, sum);
                break;
            // Up to 30 records of 14 bytes each, starting at hex 40. Record i starts at 40 + 28·i,
            // so the last one ends at 880. An all-zero time marks an empty slot. Each record holds
            // a 4-byte time in seconds, a 4-byte current in thousandths, a 4-byte soc, then two
            // 1-byte fields.
            case "0103":
                String data0103 = notifyEvent.getData();
                for (int i = 0; i < 30; i++) {
                    int timeOffset = 40 + i * 28;
                    if (!TextUtils.equals("00000000", data0103.substring(timeOffset, timeOffset + 8))) {
                        int time = Integer.parseInt(CheckUtils.reverse(data0103.substring(timeOffset, timeOffset + 8)), 16);
                        // Locale.ROOT keeps the decimal point a dot on any device locale; for
                        // example, 12500 becomes 12.500.
                        DecimalFormat decimalFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.ROOT));
                        double currentNumber = Integer.parseInt(CheckUtils.reverse(data0103.substring(timeOffset + 8, timeOffset + 16)), 16);
                        String current = decimalFormat.format(currentNumber / 1000);
                        int soc = Integer.parseInt(CheckUtils.reverse(data0103.substring(timeOffset + 16, timeOffset + 24)), 16);
                        String command = data0103.substring(timeOffset + 24, timeOffset + 26);
                        // Seconds become milliseconds by appending 000 to the decimal text; for
                        // example, 5 becomes 5000. The hex time must not exceed 7fffffff, or
                        // parseInt throws.
                        String failTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                                format(new Date(Long.valueOf(
                                        time + "000")));
                        dataModule.upOrAddNoScreenDeviceCharge(deviceName, soc + "", current + "",
                                failTime, data0103.substring(timeOffset + 26, timeOffset + 28), time + "");
                    }
                }
                // After the records are stored, the fail log is requested once, without
                // writeData's retries.
                String failLog = "680f" + Config.getHeadData(deviceName) + Config.failLog;
                String failCheckSum = CheckUtils.makeChecksum(failLog);
                failLog = failLog + failCheckSum;
                BluetoothService.write(failLog);
                break;
            // 30 slots of 6 bytes from hex 40, each a 4-byte time and two 1-byte codes. The
            // formatted time is split on its space, and the date and clock parts are stored
            // separately.
            case "0303":
                String data0303 = notifyEvent.getData();
                for (int i = 0; i < 30; i++) {
                    int timeOffset = 40 + i * 12;
                    if (!TextUtils.equals("00000000", data0303.substring(timeOffset, timeOffset + 8))) {
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                                format(new Date(Long.valueOf(
                                        Integer.parseInt(CheckUtils.reverse(data0303.substring(timeOffset, timeOffset + 8)),
                                                16) + "000")));
                        String code1 = data0303.substring(timeOffset + 8, timeOffset + 10);
                        String code2 = data0303.substring(timeOffset + 10, timeOffset + 12);
                        dataModule.upOrAddConnectorFault(deviceName, time.split(" ")[0],
                                time.split(" ")[1], code1, code2);
                    }
                }
                break;
            // Status reply, requested every 2500 ms. Fields by hex offset: MAC 20..32, gun 44..46,
            // mode byte 46..48, state 48..50, voltage 58..62, current 62..66, energy 66..74,
            // charge time 74..82, two fault words 94..102, reservation time 102..110, order mode
            // 110..112, display mode 116..118.
            case "0203":
                String data = notifyEvent.getData();
                String gunStatus = data.substring(44, 46);
                String status = data.substring(46, 48);
                String ct = data.substring(74, 82);
                String v = data.substring(58, 62);
                String a = data.substring(62, 66);
                String m = data.substring(66, 74);
                String tem = data.substring(116, 118);
                if (TextUtils.equals("00", tem)) {
                    tv_device_model.setText(getString(R.string.charging_mode) + ":" + getString(R.string.mode1_1));
                } else {
                    tv_device_model.setText(getString(R.string.charging_mode) + ":" + getString(R.string.mode2_1));
                }
                chargeType = status;
                // The new state is compared with the previous raw one. The result is true on the
                // first reply, because chargeCode starts empty, on any change, and on every reply
                // after a 02 state.
                if (chargeCode.equals("02") || !chargeCode.equals(data.substring(48, 50))) {
                    changeStatus = true;
                } else {
                    changeStatus = false;
                }
                // orderModel doubles as the reservation flag below, where 00 means no reservation.
                orderModel = data.substring(110, 112);
                chargeCode = data.substring(48, 50);
                chargeStatus = data.substring(48, 50);
                String mac = data.substring(20, 32);
                String errorCode = data.substring(94, 98);
                String errorCode2 = data.substring(98, 102);
                int time = Integer.parseInt(CheckUtils.reverse(data.substring(102, 110)), 16);
                // The reservation time is converted from seconds to milliseconds by appending 000,
                // as in the log records.
                reservationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").
                        format(new Date(Long.valueOf(time + "000")));
                int chargeTime = Integer.parseInt(CheckUtils.reverse(ct), 16);
                tv_ct.setText(getString(R.string.charge_time) + ":" + MTimeUtils.getTransTime(chargeTime));
                // Voltage and current are in tenths: 2300 shows as 230.0 V and 320 as 32.0 A.
                // Power is their product over 1000, so 32.0 × 230.0 gives 7.36, shown as 7.4 KW.
                // Energy is in thousandths, so 12345 shows as 12.3 KWH.
                double v1 = Integer.parseInt(CheckUtils.reverse(v), 16);
                String voltage = new DecimalFormat("0.0").format(v1 / 10);
                double a1 = Integer.parseInt(CheckUtils.reverse(a), 16);
                String current = new DecimalFormat("0.0").format(a1 / 10);
                double m1 = Integer.parseInt(CheckUtils.reverse(m), 16);
                tv_m.setText(getString(R.string.electric) + ":" + new DecimalFormat("0.0").format(m1 / 1000) + "KWH");
                tv_v.setText(getString(R.string.voltage) + ":" + voltage + "V");
                tv_a.setText(getString(R.string.current) + ":" + current + "A");
                tv_p.setText(getString(R.string.power) + ":" + new DecimalFormat("0.0").format(a1 / 10 * v1 / 10 / 1000) + "KW");
                if (TextUtils.equals("00", data.substring(110, 112))) {
                    reservation = false;
                } else {
                    reservation = true;
                }
                tv_device_no.setText(getString(R.string.device_no) + ": AN_" + CheckUtils.reverse(mac));
                // A gun byte other than 00 or 01 is shown as its raw hex and leaves luggedGun at
                // its previous value.
                if (TextUtils.equals("00", gunStatus)) {//抢位拔枪
                    gunStatus = getString(R.string.unplugged_gun);
                    luggedGun = false;
                } else if (TextUtils.equals("01", gunStatus)) {
                    gunStatus = getString(R.string.plugged_gun);
                    luggedGun = true;
                }
                // Maps the raw state to a label, a colour and the charging flag. Only 02 and 03
                // set charging. Panels flip only when changeStatus is set, and state 02 never
                // flips them.
                switch (chargeStatus) {
                    case "00": //Free
                        chargeStatus = getString(R.string.free);
                        charging = false;
                        if (changeStatus) {
                            AnimUtil.FlipAnimatorXViewShow(lin_stop_charging, lin_start_charging, 600);
                            AnimUtil.FlipAnimatorXViewShow(lin_status_2, lin_status_1, 600);
                        }
                        tv_device_status.setTextColor(getResources().getColor(R.color.color_1bd214));
                        break;
                    case "01"://Reservation
                        chargeStatus = getString(R.string.in_advance);
                        charging = false;
                        if (changeStatus) {
                            AnimUtil.FlipAnimatorXViewShow(lin_stop_charging, lin_start_charging, 600);
                            AnimUtil.FlipAnimatorXViewShow(lin_status_2, lin_status_1, 600);//交换布局
                        }
                        tv_device_status.setTextColor(getResources().getColor(R.color.color_1bd214));
                        break;
                    case "02"://Waiting
                        chargeStatus = getString(R.string.wait);
                        charging = true;
                        tv_device_status.setTextColor(getResources().getColor(R.color.teal_200));
                        break;
                    case "03"://charging(全充抢位)、charging(可转换)
                        charging = true;
                        chargeStatus = getString(R.string.charging);
                        if (changeStatus) {
                            AnimUtil.FlipAnimatorXViewShow(lin_start_charging, lin_stop_charging, 600);
                            AnimUtil.FlipAnimatorXViewShow(lin_status_1, lin_status_2, 600);//交换布局
                        }
                        tv_device_status.setTextColor(getResources().getColor(R.color.color_2a7fff));
                        break;
                    case "04"://Stopping
                        chargeStatus = getString(R.string.pause_charge);
                        charging = false;
                        if (changeStatus) {
                            AnimUtil.FlipAnimatorXViewShow(lin_stop_charging, lin_start_charging, 600);
                            AnimUtil.FlipAnimatorXViewShow(lin_status_2, lin_status_1, 600);//交换布局
                        }
                        tv_device_status.setTextColor(getResources().getColor(R.color.color_fb0d0d));
                        break;
                    case "05"://Stop
                        chargeStatus = getString(R.string.stop);
                        charging = false;
                        if (changeStatus) {
                            AnimUtil.FlipAnimatorXViewShow(lin_stop_charging, lin_start_charging, 600);
                            AnimUtil.FlipAnimatorXViewShow(lin_status_2, lin_status_1, 600);//交换布局
                        }
                        tv_device_status.setTextColor(getResources().getColor(R.color.color_fb0d0d));
                        break;
                    default:
                        chargeStatus = getString(R.string.unknown);
                        charging = false;
                        if (changeStatus) {
                            AnimUtil.FlipAnimatorXViewShow(lin_stop_charging, lin_start_charging, 600);
                            AnimUtil.FlipAnimatorXViewShow(lin_status_2, lin_status_1, 600);//交换布局
                        }
                        tv_device_status.setTextColor(getResources().getColor(R.color.color_999999));
                        break;
                }
                // The Stop state replaces the gun text with a prompt to remove the gun, matching
                // the check in onClick.
                if (getString(R.string.stop).equals(chargeStatus)) {
                    tv_device_status.setText(getString(R.string.device_status) + ": " + chargeStatus + "(" + getString(R.string.please_draw_gun) + ")");
                } else {
                    tv_device_status.setText(getString(R.string.device_status) + ": " + chargeStatus + "(" + gunStatus + ")");
                }
                // When both fault words are zero, the fault line is hidden. Otherwise each set bit
                // adds its label. The reversed word is read as a 16-character bit string where
                // position 15 maps to bit0 and position 10 to bit5. The gun word also checks
                // position 9.
                if (TextUtils.equals("0000", errorCode) && TextUtils.equals("0000", errorCode2)) {
                    tv_device_default.setVisibility(View.GONE);
                } else {
                    tv_device_default.setVisibility(View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer();
                    String errorCode0 = CheckUtils.fromHexString(CheckUtils.reverse(errorCode));
                    String errorCode1 = CheckUtils.fromHexString(CheckUtils.reverse(errorCode2));
                    if (errorCode0.substring(15, 16).equals("1")) {
                        stringBuffer.append(getString(R.string.sys_bit0) + " ");
                    }
                    if (errorCode0.substring(14, 15).equals("1")) {
                        stringBuffer.append(getString(R.string.sys_bit1) + " ");
                    }
                    if (errorCode0.substring(13, 14).equals("1")) {
                        stringBuffer.append(getString(R.string.sys_bit2) + " ");
                    }
                    if (errorCode0.substring(12, 13).equals("1")) {
                        stringBuffer.append(getString(R.string.sys_bit3) + " ");
                    }
                    if (errorCode0.substring(11, 12).equals("1")) {
                        stringBuffer.append(getString(R.string.sys_bit4) + " ");
                    }
                    if (errorCode0.substring(10, 11).equals("1")) {
                        stringBuffer.append(getString(R.string.sys_bit5) + " ");
                    }
                    if (errorCode1.substring(15, 16).equals("1")) {
                        stringBuffer.append(getString(R.string.gun_bit0) + " ");
                    }
                    if (errorCode1.substring(14, 15).equals("1")) {
                        stringBuffer.append(getString(R.string.gun_bit1) + " ");
                    }
                    if (errorCode1.substring(13, 14).equals("1")) {
                        stringBuffer.append(getString(R.string.gun_bit2) + " ");
                    }
                    if (errorCode1.substring(12, 13).equals("1")) {
                        stringBuffer.append(getString(R.string.gun_bit3) + " ");
                    }
                    if (errorCode1.substring(11, 12).equals("1")) {
                        stringBuffer.append(getString(R.string.gun_bit4) + " ");
                    }
                    if (errorCode1.substring(10, 11).equals("1")) {
                        stringBuffer.append(getString(R.string.gun_bit5) + " ");
                    }
                    if (errorCode1.substring(9, 10).equals("1")) {
                        stringBuffer.append(getString(R.string.gun_bit6) + " ");
                    }
                    tv_device_default.setText(stringBuffer.toString());
                }
                // The reservation is shown as HH:mm. orderModel 01 uses the order label, and any
                // other non-zero value uses the everyday label.
                if (reservation) {
                    tv_device_order.setVisibility(View.VISIBLE);
                    long current1 = System.currentTimeMillis();
                    long cur = (Long.valueOf(time + "000") - current1) / 1000;
                    if (TextUtils.equals("01", orderModel)) {
                        tv_device_order.setText(getString(R.string.order) + MTimeUtils.dateToString(Long.valueOf(time + "000"), "HH:mm"));
                    } else {
                        tv_device_order.setText(getString(R.string.order_everyday) + MTimeUtils.dateToString(Long.valueOf(time + "000"), "HH:mm"));
                    }
                } else {
                    tv_device_order.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Sends the mode change and halts status polling. The 0d02 failure branch restarts polling,
     * and the success branch finishes the activity.
     */
    private void changeModel() {
        String message = "6810" + Config.getHeadData(deviceName) + Config.change_model + "01";
        writeData(message);
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Answers a 0305 chunk request from mFile and rereads the whole file on every request. The
     * bounds test is written as offset > length − dataLength so the sum cannot overflow. Example:
     * a 1000-byte file with offset 896 and length 128 gives 896 > 872, so the request is dropped
     * with no reply.
     */
    public void update(int offset, int dataLength, String checkNum) {
        if (mFile == null) {
            return;
        }
        byte[] data = FileUtil.readFile(mFile);
        if (data == null || offset < 0 || dataLength < 0 || offset > data.length - dataLength) {
            return;
        }
        byte[] data2 = new byte[dataLength];
        System.arraycopy(data, offset, data2, 0, dataLength);
        // Frame layout: 68, then 17 plus the chunk length (145 for a 128-byte chunk) through toHex
        // width 4 and reverse, then the getHeadData2 header, code 0305, the echoed field, the
        // chunk as hex and a checksum over all of it. It is written once, not through writeData.
        String message = "68" + CheckUtils.reverse(CheckUtils.toHex(17L + dataLength, 4))
                + Config.getHeadData2(deviceName) + "0305" + checkNum + HexUtil.formatHexString(data2);
        message = message + CheckUtils.makeChecksum(message);
        BluetoothService.write(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the exit confirmation and consumes the key, so the system never closes
        // this screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collects a name and password in WifiDialogView and sends them with set_wifi through
     * writeData. The set_wifi reply is expected to drive the TCP step handled under 0702.
     */
    private void setWifi() {
        WifiDialogView dialog = new WifiDialogView(this);
        dialog.create();
        dialog.show();
        dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog(getString(R.string.executing_wait));
                // pad name and password hex to 64 characters each
                String n = CheckUtils.asciiToHex(dialog.getName());
                // For example, "abc" gives 6 hex digits, so 58 zeros follow. A value already 64 or
                // more digits long is sent as it is, without truncation.
                for (int i = n.length(); i < 64; i++) {
                    n += "0";
                }
                String p = CheckUtils.asciiToHex(dialog.getPwd());
                for (int i = p.length(); i < 64; i++) {
                    p += "0";
                }
                String message = "684f" + Config.getHeadData(deviceName) + Config.set_wifi + n + p;
                writeData(message);
                dialog.dismiss();
            }
        });
        dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also hides the loading dialog, in case one is still showing from the
                // popup action.
                hideLoadingDialog();
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the phone's ip as ASCII hex padded to 64 digits, then port 9008 as 4 hex digits
     * through reverse, then 64 zero digits. It is called from the 0702 reply, and ip must already
     * be set by onResume.
     */
    private void setTcp() {
        String ipHex = CheckUtils.asciiToHex(ip);
        for (int i = ipHex.length(); i != 64; i++) {
            ipHex += "0";
        }
        String port = CheckUtils.reverse(CheckUtils.toHex(9008L, 4));
        String message = "6851" + Config.getHeadData(deviceName) + Config.set_tcp
                + ipHex + port + "0000000000000000000000000000000000000000000000000000000000000000";
        writeData(message);
    }

    /**
     * Confirms leaving the screen. The phone field of CommonDialogView is made non-editable and
     * reused as the message line. Confirming goes through toScan, so the connection and saved Mac
     * are dropped.
     */
    private void keyDown() {
        CommonDialogView dialog = new CommonDialogView(this);
        dialog.create();
        dialog.show();
        dialog.setPhone().setClickable(false);
        dialog.setPhone().setFocusable(false);
        dialog.setPhone().setBackgroundResource(0);
        dialog.setPhone().setText(getString(R.string.exit_msg));
        dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScan();
                dialog.dismiss();
            }
        });
        dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Five taps within 4000 ms trigger loginSys. mHits is a sliding window of the last five tap
     * times, and the oldest is compared with now minus time. Example: taps at 0, 800, 1600, 2400
     * and 3200 ms leave mHits[0] at 0, and 0 ≥ 3200 − 4000, so it fires and the window is cleared.
     */
    private void SetButton() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);

        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - time)) {
            mHits = new long[count];
            loginSys();
        }
    }

    /**
     * count sets the size of mHits both at field initialisation and when SetButton recreates the
     * array.
     */
    int count = 5;  //要点击的次数
    long time = 1000 * 4; //规定的时间
    long[] mHits = new long[count];

    /**
     * Main-thread handler for the connect delays, the status poll and the delayed 0d02 finish.
     * onDestroy clears all of them.
     */
    private Handler mHandler = new Handler();
    /**
     * Status poll: writes the chargeStatus request once, then reposts itself every 2500 ms.
     * toScan, exit and changeModel remove it. The 0101 success branch and the 0d02 failure branch
     * start it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String message = "680f" + Config.getHeadData(deviceName) + Config.chargeStatus;
            String checkSum = CheckUtils.makeChecksum(message);
            message = message + checkSum;
            BluetoothService.write(message);
            mHandler.postDelayed(this, 2500);
        }
    };

    /**
     * Reservation mode from the last 0203 reply. It is 01 until the first reply arrives.
     */
    private String orderModel = "01";

    /**
     * Fetches the upgrade list with offset 1 and limit 100 and keeps entries whose upgradeName
     * contains the ASCII text of soft_version. It sorts them with DataDTO's own ordering and takes
     * the first address. With no match, updateUrl keeps its previous value. Request errors are
     * only logged.
     */
    private void getUpload() {
        HttpParams params = new HttpParams();
        params.put("offset", "1", new boolean[0]);
        params.put("limit", 100, new boolean[0]);
        OkGoUtils.getParams(ApiService.upgrade, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UploadFileBean uploadFileBean = new Gson().fromJson(response.body(), UploadFileBean.class);
                List<UploadFileBean.DataDTO> list = new ArrayList<>();
                for (UploadFileBean.DataDTO dataDTO : uploadFileBean.getData()) {
                    if (dataDTO.getUpgradeName().contains(CheckUtils.hexToAscii(soft_version))) {
                        list.add(dataDTO);
                    }
                }
                if (list.size() > 0) {
                    Collections.sort(list);
                    updateUrl = list.get(0).getUpgradeAddress();
                } else {
                    MToastUtils.ShortToast(getString(R.string.upgrade_not_supported));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("////////", String.valueOf(response.body()));
            }
        });
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }
}
