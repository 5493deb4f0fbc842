package com.an.anble.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A charger saved for a phone. Stored through LitePal; the columns are phone, name and mac.
 */
public class DeviceBean extends LitePalSupport {

    private long id;
    private String phone;
    private String name;
    private String mac;

    public DeviceBean() {
    }

    public DeviceBean(String phone, String name, String mac) {
        this.phone = phone;
        this.name = name;
        this.mac = mac;
    }

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
