/*
 * Runs the same notify-and-post flow as BluetoothService, but gates writes through a one-slot
 * queue so at most one write waits for an answer. write offers a token and sends only if the slot
 * was empty; otherwise the call returns without sending. The slot is freed by a write failure or
 * by any incoming notification, so a reply from the device releases the next write. Packets too
 * short to hold the type field are dropped before the type is read, and a failed subscription is
 * logged and retried every two seconds while a device is selected.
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

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;

public class BluetoothServiceCopy extends Service {
    private static int count = 0;

    private static String writeData = "";

    /**
     * With capacity 1, offer returns false instead of blocking when full, so the size is always 0
     * or 1; being public and static, the gate is shared by every caller regardless of which
     * service instance is running.
     */
    public static Queue<Integer> queue = new ArrayBlockingQueue<Integer>(1);

    private final IBinder iBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        read();
    }


    public class LocalBinder extends Binder {
        public BluetoothServiceCopy getService() {
            return BluetoothServiceCopy.this;
        }
    }

    public static void write(String mData) {
        if (!TextUtils.isEmpty(mData)) {
            Log.e("-----------queue",queue.size()+"");
            // The stored value is never read; only whether the slot was free matters, and a false
            // offer skips this write entirely rather than queuing it.
            if (queue.offer(1)){
                Log.e("-----------queue","执行");
                // The three extra arguments are FastBle's split flag, send-next-on-success flag
                // and the 300 ms interval between packages, so the data goes out as one package.
                BleManager.getInstance().write(
                        MainActivity.curBleDevice,
                        UUID.fromString(Config.ServiceUuid).toString(),
                        UUID.fromString(Config.WriteUuid).toString(),
                        HexUtil.hexStringToBytes(mData),false,true,300,
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                // The slot was filled when the write was sent. Further writes are
                                // skipped until a notification or a failure polls it.
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                // Freeing the slot here lets the next write go out; without it,
                                // writes would stay blocked until a notification happened to
                                // arrive.
                                if (queue!=null){
                                    queue.poll();
                                }
                            }
                        });
            }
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
                        Log.e("----------nf", exception.toString());
                        if (MainActivity.curBleDevice != null) {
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
                        // Polling on every notification, including unsolicited ones, releases the
                        // write gate; poll on an empty queue returns null and changes nothing.
                        if (queue!=null){
                            queue.poll();
                        }
                        String str =  HexUtil.formatHexString(data);
                        // Thirty-six characters is the minimum for substring(32, 36), and there is
                        // no try block here, so a shorter packet would otherwise throw inside the
                        // callback.
                        if (str == null || str.length() < 36) {
                            return;
                        }
                        String type = str.substring(32,36);
                        // With no break, a type matched by several entries posts one event per
                        // matching entry.
                        for (int i = 0; i < Config.arrayData.length; i++) {
                            if (Config.arrayData[i].contains(type)) {
                                EventBus.getDefault().post(new NotifyEvent(type, str));
                            }
                        }
                    }
                });
    }
}
