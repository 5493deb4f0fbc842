/*
 * Scans for BLE devices whose advertised name matches a code from the launch bundle, lists them,
 * and passes the chosen device's MAC to MainActivity through preferences. initView finds the
 * views, configures the BleManager singleton and registers the click and refresh listeners.
 * onResume, the refresh icon and swipe-to-refresh all call checkBle, which starts a spin
 * animation, installs the scan rule and then starts the scan. The scan callbacks clear the list on
 * start, append each device found, and stop the animation at the end, showing an empty view when
 * nothing matched. The icon and swipe paths cancel any running scan before rescanning.
 */
package com.an.anble.ui;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.an.anble.R;
import com.an.anble.adapter.BleDeviceAdapter;
import com.an.anble.utils.PreferencesUtils;
import com.android.library.mvvm.BleBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.List;
import java.util.UUID;

public class ScanBleActivity extends BleBaseActivity {
    RecyclerView recyclerView;
    private BleDeviceAdapter mDeviceAdapter;
    private Dialog dialog;
    ImageView iv_sub_title;
    private Animation animation;
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * The advertised name that the scan filters on. initView replaces it from the bundle and uses
     * a fixed fallback when the extra is missing or empty.
     */
    private String code = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scanble;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescans each time the screen comes back to the foreground, so turning Bluetooth on
        // elsewhere and returning starts a scan without another tap.
        checkBle();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = findViewById(R.id.recycle);
        iv_sub_title = findViewById(R.id.iv_sub_title);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        iv_sub_title.setBackgroundResource(R.mipmap.shuaxin);
        // An empty or missing "code" extra falls back to a fixed name, so the name filter built in
        // setScanRule always gets a non-empty entry.
        code = bundle.getString("code");
        if (TextUtils.isEmpty(code)) {
            code = "ABCD123@@@###$$$999";
        }
        mDeviceAdapter = new BleDeviceAdapter(R.layout.adapter_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mDeviceAdapter);


        // The singleton is initialized with the application context and tuned before any scan can
        // start: at most five connections, and 5000 ms connect and operation timeouts.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(false)
                .setMaxConnectCount(5)
                .setConnectOverTime(5000)
                .setOperateTimeout(5000);
        iv_sub_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When Bluetooth is off, a tap does nothing and shows no toast; only the onResume
                // and swipe paths reach the toast in checkBle.
                if (BleManager.getInstance().isBlueEnable()) {
                    BleManager.getInstance().cancelScan();
                    checkBle();

                }
            }
        });
        mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches save the MAC under "Mac" and open MainActivity. A device that is
                // already connected is disconnected first, and the scan is cancelled so its
                // callbacks stop updating this list after leaving.
                BleDevice bleDevice = (BleDevice) adapter.getData().get(position);
                if (!BleManager.getInstance().isConnected(bleDevice)) {
                    BleManager.getInstance().cancelScan();
                    PreferencesUtils.putString(ScanBleActivity.this, "Mac", bleDevice.getMac());
                    startToActivity(MainActivity.class);
                } else {
                    BleManager.getInstance().disconnect(bleDevice);
                    BleManager.getInstance().cancelScan();
                    PreferencesUtils.putString(ScanBleActivity.this, "Mac", bleDevice.getMac());
                    startToActivity(MainActivity.class);
                }
            }
        });
        mDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of a row behaves exactly like a tap on the whole row.
                BleDevice bleDevice = (BleDevice) adapter.getData().get(position);
                if (!BleManager.getInstance().isConnected(bleDevice)) {
                    BleManager.getInstance().cancelScan();
                    PreferencesUtils.putString(ScanBleActivity.this, "Mac", bleDevice.getMac());
                    startToActivity(MainActivity.class);
                } else {
                    BleManager.getInstance().disconnect(bleDevice);
                    BleManager.getInstance().cancelScan();
                    PreferencesUtils.putString(ScanBleActivity.this, "Mac", bleDevice.getMac());
                    startToActivity(MainActivity.class);
                }
            }
        });
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BleManager.getInstance().cancelScan();
                checkBle();
                // The swipe spinner is dismissed at once; scan progress is shown by the rotating
                // icon, which is cleared in onScanFinished.
                swipe_refresh_layout.setRefreshing(false);
            }
        });

    }

    private void checkBle() {
        //判断手机蓝牙是否打开了,未打开则提示,已打开则进行蓝牙搜索
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth disabled, the method only shows a toast. No scan rule is set and no scan
        // is started.
        if (!btAdapter.isEnabled()) {
            Toast.makeText(this, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();

        } else {
            // The animation is reloaded on every call. A linear interpolator keeps the rotation at
            // a steady speed for as long as the scan runs.
            animation = AnimationUtils.loadAnimation(this, R.anim.anim360);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            iv_sub_title.startAnimation(animation);
            setScanRule();
            startScan();
        }
    }

    /**
     * Builds the scan filter. A comma-separated UUID string becomes service UUIDs, and any entry
     * without exactly five dash-separated parts becomes a null slot. With str_uuid empty,
     * serviceUuids stays null and no service filter is applied.
     */
    private void setScanRule() {
        String[] uuids;
        String str_uuid = "";
        if (TextUtils.isEmpty(str_uuid)) {
            uuids = null;
        } else {
            uuids = str_uuid.split(",");
        }
        UUID[] serviceUuids = null;
        if (uuids != null && uuids.length > 0) {
            serviceUuids = new UUID[uuids.length];
            for (int i = 0; i < uuids.length; i++) {
                String name = uuids[i];
                String[] components = name.split("-");
                if (components.length != 5) {
                    serviceUuids[i] = null;
                } else {
                    serviceUuids[i] = UUID.fromString(uuids[i]);
                }
            }
        }

        // The name filter has exactly one entry, the code resolved in initView.
        String[] names = {code};

        String mac = "";
        boolean isAutoConnect = true;
        // After 2000 ms the scan stops and onScanFinished receives every result found.
        long timeOut = 2000;

        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)      // 只扫描指定的服务的设备，可选
                .setDeviceName(true, names)   // 只扫描指定广播名的设备，可选
                .setDeviceMac(mac)                  // 只扫描指定mac的设备，可选
                .setAutoConnect(isAutoConnect)      // 连接时的autoConnect参数，可选
                .setScanTimeOut(timeOut)              // 扫描超时时间，可选
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

    }

    private void startScan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (success) {
                    // Old results are cleared only when the scan really started, so a failed start
                    // leaves the previous list on screen.
                    mDeviceAdapter.clearScanDevice();
                    mDeviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Each device reported during the scan is added and the whole list is redrawn.
                mDeviceAdapter.addDevice(bleDevice);
                mDeviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                iv_sub_title.clearAnimation();
                // The empty view is set only when the finished scan found nothing.
                if (scanResultList.size() == 0) {
                    mDeviceAdapter.setEmptyView(getView());
                }
            }
        });
    }

    /**
     * Inflates a fresh empty-state view with no parent on each call, showing the empty image and
     * the no_pile tip.
     */
    private View getView() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        ImageView imageView = view.findViewById(R.id.iv_img);
        imageView.setBackgroundResource(R.mipmap.empty);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText(getString(R.string.no_pile));
        return view;
    }
}
