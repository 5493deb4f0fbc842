/*
 * Holds the list of devices bound to the user. Each entry carries a mobile number, a device code
 * and a magic address, and all of them are read only through getters.
 */
package com.an.anble.bean;

import java.util.List;

/**
 * Reply of monitor/user/selectUserDeviceByUserId: the devices bound to the user.
 */
public class NetDeviceBean {

    /**
     * There are no setters or constructor here, so this field stays null unless it is filled
     * reflectively.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String mobile;
        private String deviceCode;
        private String magicAddress;

        public String getMobile() {
            return mobile;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getMagicAddress() {
            return magicAddress;
        }
    }
}
