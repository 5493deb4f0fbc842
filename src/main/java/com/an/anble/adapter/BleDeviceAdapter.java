/*
 * Holds BLE devices for a list showing name, MAC and signal strength, with the connect button as a
 * child click target. Devices are matched by getKey, and addDevice removes an entry with the same
 * key before appending, so a rescanned device moves to the end. The two clear methods split the
 * list by FastBle connection state: one drops connected devices, the other drops unconnected ones.
 * All of them change the backing list without notifying the adapter, so the screen updates only
 * when the caller refreshes it.
 */
package com.an.anble.adapter;

import com.an.anble.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

public class BleDeviceAdapter extends BaseQuickAdapter<BleDevice,BaseViewHolder> {

    public BleDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        helper.setText(R.id.txt_name,item.getName())
                .setText(R.id.txt_mac,item.getMac())
                .setText(R.id.txt_rssi,item.getRssi()+"")
                .addOnClickListener(R.id.btn_connect);
    }

    public void addDevice(BleDevice bleDevice) {
        removeDevice(bleDevice);
        getData().add(bleDevice);
    }

    public void removeDevice(BleDevice bleDevice) {
        for (int i = 0; i < getData().size(); i++) {
            BleDevice device = getData().get(i);
            if (bleDevice.getKey().equals(device.getKey())) {
                getData().remove(i);
            }
        }
    }

    public void clearConnectedDevice() {
        for (int i = 0; i < getData().size(); i++) {
            BleDevice device = getData().get(i);
            // Example: for [A connected, B connected, C], removing A at index 0 shifts B into
            // index 0, and stepping i back makes the next pass check B rather than skipping to C.
            if (BleManager.getInstance().isConnected(device)) {
                getData().remove(i);
                // stay on this index, the next element has moved into it
                i--;
            }
        }
    }

    public void clearScanDevice() {
        for (int i = 0; i < getData().size(); i++) {
            BleDevice device = getData().get(i);
            if (!BleManager.getInstance().isConnected(device)) {
                getData().remove(i);
                // stay on this index, the next element has moved into it
                i--;
            }
        }
    }
}
