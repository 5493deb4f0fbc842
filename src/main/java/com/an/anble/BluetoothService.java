/*
 * Keeps a BLE notification subscription on the device held in MainActivity.curBleDevice and offers
 * a static write path to the same device. onCreate subscribes through FastBle. Each incoming
 * packet is turned into a hex string and a four-character type is cut from it. When a
 * Config.arrayData entry contains that type, a NotifyEvent carrying the type and full string is
 * posted on the default EventBus. A failed subscription is retried every two seconds while a
 * device is still selected, and bound clients reach the running service through LocalBinder.
 */
package com.an.anble;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.an.anble.bean.NotifyEvent;
import com.an.anble.ui.MainActivity;
import com.an.anble.utils.Config;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BluetoothService extends Service {
    private static int count = 0;

    private static String writeData = "";

    private final IBinder iBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subscribing at creation means notifications start as soon as the service is created, so
        // curBleDevice has to be set before the service is started or bound.
        read();
    }


    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    public static void write(String mData) {
        if (!TextUtils.isEmpty(mData)) {
            // Both UUID strings pass through UUID.fromString first, so a malformed Config value
            // throws IllegalArgumentException here rather than reaching the library; mData is
            // parsed as hex into the bytes sent, and null or empty input sends nothing.
            BleManager.getInstance().write(
                    MainActivity.curBleDevice,
                    UUID.fromString(Config.ServiceUuid).toString(),
                    UUID.fromString(Config.WriteUuid).toString(),
                    HexUtil.hexStringToBytes(mData),
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        }

                        @Override
                        public void onWriteFailure(BleException exception) {

                        }
                    });
        }
    }

    private void read() {
        BleManager.getInstance().notify(MainActivity.curBleDevice
                , UUID.fromString(Config.ServiceUuid).toString()
                , UUID.fromString(Config.WriteUuid).toString()
                , new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        if (MainActivity.curBleDevice != null) {
                            // The Handler binds to the looper of the thread running this callback,
                            // and each retry calls read again, so retries repeat until a
                            // subscription succeeds or curBleDevice becomes null.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    read();
                                }
                            }, 2 * 1000);
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        try {
                            String str =  HexUtil.formatHexString(data);
                            // With two hex characters per byte, indices 32 to 35 are bytes 16 and
                            // 17 of the packet; a packet shorter than 18 bytes makes substring
                            // throw, and the catch below absorbs it with a log line.
                            String type = str.substring(32,36);
                            // The loop has no break and contains matches substrings, so a type
                            // found in several entries posts one identical event per matching
                            // entry.
                            for (int i = 0; i < Config.arrayData.length; i++) {
                                if (Config.arrayData[i].contains(type)) {
                                    EventBus.getDefault().post(new NotifyEvent(type, str));
                                }
                            }
                        } catch (Exception e) {
                            Log.e("=======", "数据错误");
                        }
                    }
                });
    }
}
