// Stand-in for FastBle's BleManager: there is no Bluetooth radio; the charger is a pluggable peer.
// A device is "in range" only once a stand-in charger (or a test) attaches it with the one method the real library lacks:
//
//     public static Consumer<byte[]> attachDevice(String name, String mac, int rssi, Consumer<byte[]> peer)
//
// - scan() reports the attached devices that match the BleScanRuleConfig (names exact or fuzzy, MAC), then onScanFinished
//   after the rule's scan timeout (or at once on cancelScan()).
// - connect(mac) succeeds for an attached MAC (onStartConnect, onConnectSuccess), else reports onConnectFail.
// - write() hands every written packet to peer.accept(bytes) on the main thread, right after onWriteSuccess. As in FastBle,
//   the 5-argument write splits data into 20-byte packets; the 8-argument one splits only when asked.
// - The returned Consumer is the device's notify channel: bytes given to it reach the BleNotifyCallback registered by
//   notify(), via onCharacteristicChanged on the main thread (dropped while nothing is subscribed).
// - attachDevice(name, mac, 0, null) takes the device out of range; a connected one then reports onDisConnected(false, ...).
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class BleManager {

    private static final int SPLIT_WRITE_NUM = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Map<String, BleDevice> inRange = new LinkedHashMap<>();
    private final Map<String, Consumer<byte[]>> peers = new LinkedHashMap<>();
    private final Map<String, Connection> connected = new LinkedHashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;
    private Runnable scanFinish;
    private Handler scanHandler;
    /**
     * This value, the connection cap and the connect timeout are stored but never read by this
     * stub, so connections are not capped and nothing times out. FastBle enforces the cap, the
     * connect timeout and the operate timeout on write and notify.
     */
    private int maxConnectCount = 7;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;

    private static class Connection {
        BleDevice device;
        BleGattCallback gattCallback;
        BluetoothGatt gatt;
        BleNotifyCallback notifyCallback;
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in's attach hook, described at the top of this file. */
    public static Consumer<byte[]> attachDevice(String name, String mac, int rssi, Consumer<byte[]> peer) {
        final String key = mac.toUpperCase();
        synchronized (INSTANCE) {
            if (peer == null) {
                INSTANCE.inRange.remove(key);
                INSTANCE.peers.remove(key);
            } else {
                INSTANCE.inRange.put(key, new BleDevice(name, mac, rssi));
                INSTANCE.peers.put(key, peer);
            }
        }
        if (peer == null) {
            INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    Connection c = INSTANCE.connected.remove(key);
                    if (c != null) {
                        closeGatt(c.gatt);
                        c.gattCallback.onDisConnected(false, c.device, c.gatt, 0);
                    }
                }
            });
            return null;
        }
        return new Consumer<byte[]>() {
            @Override
            public void accept(final byte[] data) {
                INSTANCE.post(new Runnable() {
                    @Override
                    public void run() {
                        Connection c = INSTANCE.connected.get(key);
                        if (c != null && c.notifyCallback != null) {
                            c.notifyCallback.onCharacteristicChanged(data);
                        }
                    }
                });
            }
        };
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * The flag is ignored here; FastBle turns its logging on or off with it.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setMaxConnectCount(int count) {
        maxConnectCount = count;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public boolean isBlueEnable() {
        // Always true in this stub, so no scan or connect is refused because Bluetooth is off.
        // FastBle checks that an adapter exists and is enabled.
        return true;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(final BleScanCallback callback) {
        if (scanCallback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanStarted(false);
                }
            });
            return;
        }
        scanCallback = callback;
        final List<BleDevice> results = new ArrayList<>();
        scanResults = results;
        final List<BleDevice> found = new ArrayList<>();
        synchronized (this) {
            for (BleDevice device : inRange.values()) {
                if (matches(device)) {
                    found.add(device);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
                for (BleDevice device : found) {
                    if (scanCallback != callback) {
                        return;
                    }
                    results.add(device);
                    callback.onLeScan(device);
                    callback.onScanning(device);
                }
            }
        });
        scanFinish = new Runnable() {
            @Override
            public void run() {
                if (scanCallback == callback) {
                    stopScan();
                    callback.onScanFinished(results);
                }
            }
        };
        scanHandler = new Handler(Looper.getMainLooper());
        scanHandler.postDelayed(scanFinish, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        final BleScanCallback callback = scanCallback;
        if (callback == null) {
            return;
        }
        final List<BleDevice> results = scanResults;
        stopScan();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanFinished(results);
            }
        });
    }

    private void stopScan() {
        if (scanHandler != null) {
            scanHandler.removeCallbacks(scanFinish);
        }
        scanCallback = null;
        scanFinish = null;
    }

    private boolean matches(BleDevice device) {
        String mac = scanRule.getDeviceMac();
        if (!TextUtils.isEmpty(mac) && !mac.equalsIgnoreCase(device.getMac())) {
            return false;
        }
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        String name = device.getName();
        if (name == null) {
            return false;
        }
        for (String n : names) {
            if (n != null && (scanRule.isFuzzy() ? name.contains(n) : name.equals(n))) {
                return true;
            }
        }
        return false;
    }

    public void connect(final String mac, final BleGattCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
                String key = mac == null ? "" : mac.toUpperCase();
                BleDevice device;
                synchronized (BleManager.this) {
                    device = inRange.get(key);
                }
                if (device == null) {
                    callback.onConnectFail(new BleDevice(null, mac, 0), new BleException(102, "Gatt Exception Occurred!"));
                    return;
                }
                Connection c = new Connection();
                c.device = device;
                c.gattCallback = callback;
                c.gatt = openGatt(device.getMac());
                connected.put(key, c);
                callback.onConnectSuccess(device, c.gatt, BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

    private BluetoothGatt openGatt(String mac) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || context == null) {
                return null;
            }
            // The gatt later passed to onConnectSuccess is whatever this opens with an empty
            // callback. It is null when there is no adapter, when init() was not called or when
            // the call throws. FastBle reports the gatt of a real connection whose services have
            // been discovered.
            return adapter.getRemoteDevice(mac).connectGatt(context, false, new BluetoothGattCallback() {
            });
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void closeGatt(BluetoothGatt gatt) {
        try {
            if (gatt != null) {
                gatt.close();
            }
        } catch (RuntimeException ignored) {
        }
    }

    public boolean isConnected(String mac) {
        return mac != null && connected.containsKey(mac.toUpperCase());
    }

    public boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getMac());
    }

    public void disconnect(BleDevice device) {
        if (device == null || device.getMac() == null) {
            return;
        }
        final Connection c = connected.remove(device.getMac().toUpperCase());
        if (c == null) {
            return;
        }
        closeGatt(c.gatt);
        post(new Runnable() {
            @Override
            public void run() {
                c.gattCallback.onDisConnected(true, c.device, c.gatt, 0);
            }
        });
    }

    public void destroy() {
        for (Connection c : connected.values()) {
            closeGatt(c.gatt);
        }
        connected.clear();
        stopScan();
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, final BleNotifyCallback callback) {
        final Connection c = device == null || device.getMac() == null ? null : connected.get(device.getMac().toUpperCase());
        post(new Runnable() {
            @Override
            public void run() {
                if (c == null) {
                    callback.onNotifyFailure(new BleException(102, "This device not connect!"));
                } else {
                    // The UUIDs are ignored and each device keeps only one notify callback, so a
                    // second notify() replaces the first. FastBle keys notify callbacks by
                    // characteristic UUID and fails for a characteristic that does not support
                    // notify.
                    c.notifyCallback = callback;
                    callback.onNotifySuccess();
                }
            }
        });
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        write(device, serviceUuid, writeUuid, data, true, true, 0, callback);
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, final byte[] data, boolean split,
                      boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, final BleWriteCallback callback) {
        final String key = device == null || device.getMac() == null ? null : device.getMac().toUpperCase();
        // A null callback is tolerated here, and failures are then dropped; FastBle throws
        // IllegalArgumentException for a null callback.
        if (data == null || data.length == 0 || key == null || !connected.containsKey(key)) {
            final BleException e = data == null || data.length == 0
                    ? new BleException(101, "data is Null!") : new BleException(102, "This device not connect!");
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onWriteFailure(e);
                    }
                }
            });
            return;
        }
        final List<byte[]> packets = new ArrayList<>();
        int size = split ? SPLIT_WRITE_NUM : data.length;
        for (int i = 0; i < data.length; i += size) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Every packet is scheduled up front at intervalBetweenTwoPackage times its index, and
        // sendNextWhenLastSuccess and the UUIDs are ignored. For example, with a 0 interval, three
        // packets all run in order at once. In FastBle that flag makes each packet wait for the
        // previous packet's write success.
        for (int i = 0; i < packets.size(); i++) {
            final int current = i + 1;
            final byte[] packet = packets.get(i);
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!connected.containsKey(key)) {
                        if (callback != null) {
                            callback.onWriteFailure(new BleException(102, "This device not connect!"));
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onWriteSuccess(current, packets.size(), packet);
                    }
                    Consumer<byte[]> peer;
                    synchronized (BleManager.this) {
                        peer = peers.get(key);
                    }
                    if (peer != null) {
                        peer.accept(packet);
                    }
                }
            }, intervalBetweenTwoPackage * i);
        }
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
