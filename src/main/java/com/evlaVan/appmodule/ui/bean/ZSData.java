/*
 * Holds a payment reply: an int code, a message and two URLs, one for an app and one for a QR
 * code.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * Bank/Alipay H5 pay reply; code 200 means appCodeUrl can be opened.
 */
public class ZSData {

    /**
     * An int, so if never set it stays 0, which is not the 200 success value.
     */
    private int code;
    private String msg;
    private String appCodeUrl;
    private String qrCodeUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAppCodeUrl() {
        return appCodeUrl;
    }

    public void setAppCodeUrl(String appCodeUrl) {
        this.appCodeUrl = appCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
