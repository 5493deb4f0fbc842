/*
 * Lists the charging piles bound to the logged-in phone number and adds new ones from a QR code
 * plus a short Bluetooth scan. On each resume it first checks a stored consent flag and the
 * runtime permissions, then makes sure Bluetooth is on and asks DataModule for the device list.
 * Replies arrive through getBaseResult, which initData observes, and fill DeviceAdapter from the
 * network or from the LitePal cache. A QR result is cut down to a device name, which becomes the
 * name filter for the scan. The first match is saved to preferences under "dn" and "Mac" before
 * MainActivity opens, and the btEnableDeclined flag links onActivityResult to the onResume that
 * follows it.
 */
package com.an.anble.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.an.anble.R;
import com.an.anble.adapter.DeviceAdapter;
import com.an.anble.bean.DeviceBean;
import com.an.anble.bean.MBean;
import com.an.anble.bean.NetDeviceBean;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.an.anble.viewmodule.DataModule;
import com.an.anble.widget.CommonDialogViewSecret;
import com.an.anble.widget.MyPopWindow2;
import com.android.library.base.BaseApplication;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.litepal.LitePal;

/**
 * 扫码连接蓝牙
 * */
public class NewScanBleActivity extends BleBaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private DataModule dataModule;
    private String[] permissionList;
    private ImageView iv_sub_title;
    private DeviceAdapter adapter;
    private Intent intent;
    private RelativeLayout re_comon_bar;
    private SwipeRefreshLayout swipe_refresh_layout;
    private LinearLayout lin_right;
    private LinearLayout btn_login;

    /**
     * Request code for the QR scanning screen; onActivityResult uses it to tell the QR result
     * apart from the Bluetooth enable request, which uses 109.
     */
    private int REQUEST_QRCODE = 0x001;//二维码
    /**
     * Set when the user declines the Bluetooth enable request, so the onResume that follows the
     * returned result does not prompt again at once; initLoad clears it after skipping that one
     * prompt.
     */
    private boolean btEnableDeclined;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scanble_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "localtion" flag is stored by initPermissions; until it is set, this consent dialog
        // shows on every resume, and refusing it closes the screen.
        if (!PreferencesUtils.getBoolean(this, "localtion")) {
            CommonDialogViewSecret dialog = new CommonDialogViewSecret(this);
            dialog.setCancelable(false);
            dialog.setcancle("拒绝");
            dialog.setsure("同意");
            dialog.setContent("您需要开启定位权限和相机权限才能扫码获取附近的充电桩!");
            dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from
                    // Android 12 (S), so they are requested only there; below M, permissions are
                    // granted at install and loading goes straight on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            permissionList = new String[]{

                                    Manifest.permission.ACCESS_COARSE_LOCATION,//模糊定位权限
                                    Manifest.permission.CAMERA,//照相机权限
                                    Manifest.permission.ACCESS_FINE_LOCATION,//精确定位权限
                                    Manifest.permission.BLUETOOTH_SCAN, //区分蓝牙扫描
                                    Manifest.permission.BLUETOOTH_CONNECT, //区分蓝牙连接
                            };
                        } else {
                            permissionList = new String[]{

                                    Manifest.permission.ACCESS_COARSE_LOCATION,//模糊定位权限
                                    Manifest.permission.CAMERA,//照相机权限
                                    Manifest.permission.ACCESS_FINE_LOCATION,//精确定位权限
                            };
                        }
                        initPermissions();
                    } else {
                        //用户已经同意该权限
                        initLoad();
                    }
                }
            });
            dialog.show();
        } else {
            initLoad();
        }
    }
    /**
     * 获取权限
     */
    private void initPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEachCombined emits one Permission for the whole array: granted is true only if
        // every entry was granted, and shouldShowRequestPermissionRationale is true if some denial
        // can still be asked again.
        rxPermission
                .requestEachCombined(permissionList)
                .subscribe(permission -> {
                    if (permission.granted) {
                        PreferencesUtils.putBoolean(this, "localtion", true);
                        initLoad();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        PreferencesUtils.putBoolean(this, "localtion", true);
                        initLoad();
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        finish();
                    }
                });
    }
    /**
     * With Bluetooth off it asks the system to enable it under request code 109; with Bluetooth on
     * it requests the device list, whose reply reaches the observer set up in initData.
     */
    private void initLoad(){
        //检查蓝牙是否开启
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // Reached on the resume that follows a declined enable request: the flag is cleared
            // and this one pass is skipped, so the resume after that will ask again.
            if (btEnableDeclined) {
                btEnableDeclined = false;
                return;
            }
            Toast.makeText(this, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            //未开启蓝牙 则开启
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 109);
        } else {
            dataModule.getDevice();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = findViewById(R.id.recycle);

        iv_sub_title = findViewById(R.id.iv_sub_title);
        re_comon_bar = findViewById(R.id.re_comon_bar);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        lin_right = findViewById(R.id.lin_right);
        btn_login = findViewById(R.id.btn_login);
        iv_sub_title = findViewById(R.id.iv_sub_title);

        re_comon_bar.setOnClickListener(this);
        lin_right.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        // DataModule is built directly on the application, and initData subscribes to its
        // getBaseResult for every list reply.
        dataModule = new DataModule(BaseApplication.getInstance());

        iv_sub_title.setBackgroundResource(R.mipmap.more);

        adapter = new DeviceAdapter(R.layout.adapter_device_new);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //蓝牙初始化一次即可
        BleManager.getInstance().init(getApplication());
        // Allows up to five connections and sets both the connect timeout and the operation
        // timeout to 5000 ms.
        BleManager.getInstance().enableLog(false)
                .setMaxConnectCount(5)
                .setConnectOverTime(5000)
                .setOperateTimeout(5000);
        //扫描结果点击弹窗
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap stores the tapped device's MAC under "Mac", the same key startScan writes
                // and exit clears, then opens MainActivity.
                DeviceBean deviceBean = (DeviceBean) adapter.getData().get(position);
                PreferencesUtils.putString(NewScanBleActivity.this, "Mac", deviceBean.getMac());
                startToActivity(MainActivity.class);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBean item = (DeviceBean) adapter.getData().get(position);
                // Removing a device first deletes the local LitePal row that matches the stored
                // "TEL" phone and the device name, if there is one, then asks DataModule to delete
                // the device by name.
                DeviceBean findFirst = LitePal.where("phone=? and name=?", PreferencesUtils.getString(NewScanBleActivity.this, "TEL"), item.getName()).findFirst(DeviceBean.class);
                if (findFirst != null) {
                    LitePal.delete(DeviceBean.class,findFirst.getId());
                }
                dataModule.deleteDevice(item.getName());
            }
        });
        /**
         * 下拉刷新:重新扫描
         * */
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped as soon as the request is sent, not when the
                // reply arrives.
                dataModule.getDevice();
                swipe_refresh_layout.setRefreshing(false);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Reply codes: 0 replaces the list with the network result, 1 falls back to the LitePal
        // rows for the stored phone, and 2 sends the request again; any other code leaves the list
        // unchanged.
        dataModule.getBaseResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                //数据返回
                MBean baseBean = (MBean) o;
                if (baseBean.getCode() == 0) {
                    // Clearing first means an empty network result leaves only the empty view,
                    // with no stale rows.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();

                    NetDeviceBean netDeviceBean = (NetDeviceBean) baseBean.getData();
                    List<NetDeviceBean.DataDTO> data = netDeviceBean.getData();
                    List<DeviceBean> deviceBeans = new ArrayList<>();
                    if (netDeviceBean.getData() != null) {
                        for (NetDeviceBean.DataDTO temp_dto : data) {
                            // Maps mobile, deviceCode and magicAddress in the same argument order
                            // startScan uses for phone, name and MAC.
                            DeviceBean deviceBean = new DeviceBean(temp_dto.getMobile(), temp_dto.getDeviceCode(), temp_dto.getMagicAddress());
                            deviceBeans.add(deviceBean);
                        }
                    }
                    if (deviceBeans.size() == 0){
                        adapter.setEmptyView(getView());
                    }else {
                        adapter.setNewData(deviceBeans);
                    }
                } else if (baseBean.getCode() == 1) {
                    //网络获取失败 获取本地缓存
                    List<DeviceBean> deviceBeans = LitePal.where("phone=?", String.valueOf(PreferencesUtils.getString(NewScanBleActivity.this, "TEL"))).find(DeviceBean.class);
                    if (deviceBeans.size() == 0){
                        adapter.setEmptyView(getView());
                    }else {
                        adapter.setNewData(deviceBeans);
                    }
                } else if (baseBean.getCode() == 2) {
                    dataModule.getDevice();
                }
            }

        });

    }

    /*蓝牙扫描*/
    private void checkBle(String sn_name) {
        // The loading dialog was already opened by onActivityResult, so this early return has to
        // hide it.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Toast.makeText(this, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            hideLoadingDialog();
            return;
        }
        setScanRule(sn_name);
        startScan();
    }

    /*设置扫描规则*/
    private void setScanRule(String sn_name) {
        // Only the scanned name acts as a filter here: uuid_service, str_names and mac are empty,
        // so serviceUuids stays null, names holds just sn_name and no MAC filter applies.
        String[] names;
        String str_names = "";
        boolean isAutoConnect = true;
        String mac = "";

        String uuid_service = "";
        String uuid_service_arr[] = TextUtils.isEmpty(uuid_service) ? null : uuid_service.split(",");
        UUID[] serviceUuids = null;
        if (uuid_service_arr != null && uuid_service_arr.length > 0) {
            serviceUuids = new UUID[uuid_service_arr.length];
            for (int i = 0; i < uuid_service_arr.length; i++) {
                String name = uuid_service_arr[i];
                String[] components = name.split("-");
                // An entry that does not split into five dash-separated groups gets a null slot
                // instead of a UUID.
                if (components.length != 5) {
                    serviceUuids[i] = null;
                } else {
                    serviceUuids[i] = UUID.fromString(uuid_service_arr[i]);
                }
            }
        }
        if (TextUtils.isEmpty(str_names)) {
            names = new String[1];
            names[0] = sn_name;
        } else {
            names = str_names.split(",");
        }
        // In fast BLE the true flag of setDeviceName turns on fuzzy name matching, so an
        // advertised name that contains sn_name also matches; the 2000 ms timeout keeps the scan
        // short.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)      // 只扫描指定的服务的设备，可选
                .setDeviceName(true, names)   // 只扫描指定广播名的设备，可选
                .setDeviceMac(mac)                  // 只扫描指定mac的设备，可选
                .setAutoConnect(isAutoConnect)      // 连接时的autoConnect参数，可选，默认false
                .setScanTimeOut(2000)              // 扫描超时时间，可选，默认10秒
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /*开始扫描*/
    private void startScan() {
        // Only onScanFinished acts; the other callbacks are empty, and onLeScan just defers to the
        // base class.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // When devices are found, only the first result is used: it is appended to the
                // list, its name and MAC go to "dn" and "Mac" (PowerSetActivity reads "dn"), and
                // MainActivity opens; both branches close the scanning dialog.
                if (scanResultList.size() == 0) {
                    adapter.setEmptyView(getView());
                    MToastUtils.ShortToast(getString(R.string.no_data));
                } else {
                    List<DeviceBean> list = new ArrayList<>();
                    DeviceBean bean = new DeviceBean(PreferencesUtils.getString(NewScanBleActivity.this, "TEL"), scanResultList.get(0).getName(), scanResultList.get(0).getMac());
                    list.add(bean);
                    adapter.addData(list);
                    PreferencesUtils.putString(NewScanBleActivity.this, "dn", scanResultList.get(0).getName());
                    PreferencesUtils.putString(NewScanBleActivity.this, "Mac", scanResultList.get(0).getMac());
                    startToActivity(MainActivity.class);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Inflates a fresh empty-state view with no parent on every call; it is used whenever a list
     * source comes back empty.
     */
    private View getView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        iv_img.setBackgroundResource(R.mipmap.empty);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText(getString(R.string.no_pile));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_right:
            case R.id.iv_sub_title:
                MyPopWindow2 myPopWindow1 = new MyPopWindow2(this);
                // Centres the popup under the title bar: a popup measured at 400 px under a 1080
                // px bar gives offsetX = |400 - 1080| / 2 = 340.
                int offsetX = Math.abs(myPopWindow1.getContentView().getMeasuredWidth() - re_comon_bar.getWidth()) / 2;
                PopupWindowCompat.showAsDropDown(myPopWindow1, re_comon_bar, offsetX, 0, Gravity.START);
                myPopWindow1.getTv_exit().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //注销
                        exit();
                    }
                });
                break;
            case R.id.btn_login:
                // The QR screen's result is handled in onActivityResult under REQUEST_QRCODE.
                startToActivity(CustomizedViewActivity2.class, REQUEST_QRCODE);
                break;
        }
    }

    //直接退去本页面
    private void exit() {
        // Logging out stops the shared RxTimerUtil timer, clears the stored MAC and resets the
        // sys, login and ble_login flags before closing the screen.
        RxTimerUtil.cancel();
        PreferencesUtils.cleanString(this, "Mac", "");
        PreferencesUtils.putBoolean(this, "sys", false);
        PreferencesUtils.putBoolean(this, "login", false);
        PreferencesUtils.putBoolean(this, "ble_login", false);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_QRCODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type: 1 解析成功, 2 解析失败
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // The name runs from just after the first "g=" up to the last two characters,
                    // which are left out: for "xg=SN01ab", indexOf gives 1, start is 3 and the
                    // name is "SN01". If start is past length - 2, the end index would fall before
                    // the start, so the code is rejected with a toast.
                    int start = result.indexOf("g=") + 2;
                    if (start > result.length() - 2) {
                        MToastUtils.ShortToast("Failed to parse qr code");
                        return;
                    }
                    String sn_name = result.substring(start, result.length() - 2);
                    // A name already saved locally for this phone is not scanned again; otherwise
                    // the scanning dialog opens and checkBle runs the name-filtered scan.
                    DeviceBean findFirst = LitePal.where("phone=? and name=?", PreferencesUtils.getString(NewScanBleActivity.this, "TEL"), sn_name).findFirst(DeviceBean.class);
                    if (findFirst != null) {
                        MToastUtils.ShortToast(getString(R.string.device_added));
                    } else {
                        showLoadingDialog(getString(R.string.scaning));
                        checkBle(sn_name);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    MToastUtils.ShortToast("Failed to parse qr code");
                }
            }
        } else if (requestCode == 109) {
            //resultCode==-1 startActivityForResult的resultCode 成功结果为-1   取消结果为0
            if (resultCode == -1) {
                // -1 is Activity.RESULT_OK; once Bluetooth is on, the list is filled from the
                // local cache for the stored phone, and no network request is made on this path.
                List<DeviceBean> deviceBeans = LitePal.where("phone=?", String.valueOf(PreferencesUtils.getString(NewScanBleActivity.this, "TEL"))).find(DeviceBean.class);
                if (deviceBeans.size() == 0) {
                    adapter.setEmptyView(getView());
                } else {
                    adapter.setNewData(deviceBeans);
                }
            } else {
                // Marks the decline so that initLoad skips its re-prompt once, on the resume that
                // follows.
                btEnableDeclined = true;
                MToastUtils.ShortToast(getString(R.string.bluetooth_not_enabled));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
