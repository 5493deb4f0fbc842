/*
 * Lets observers register, unregister and be notified about a BLE device.
 */
package com.an.anble.comm;

import com.clj.fastble.data.BleDevice;

public interface Observable {
    void addObserver(Observer observer);


    void deleteObserver(Observer observer);


    void notifyObserver(BleDevice bleDevice);
}
