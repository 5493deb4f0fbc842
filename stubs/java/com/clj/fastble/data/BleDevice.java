// Stand-in for FastBle's BleDevice: a charger in range (name, MAC address, signal strength).
package com.clj.fastble.data;

public class BleDevice {

    private final String name;
    private final String mac;
    private final int rssi;

    public BleDevice(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public String getKey() {
        return name + mac;
    }
}
