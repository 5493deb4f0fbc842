/*
 * Callback that receives the device when it reports a disconnection.
 */
package com.an.anble.comm;

import com.clj.fastble.data.BleDevice;

public interface Observer {

    void disConnected(BleDevice bleDevice);
}
