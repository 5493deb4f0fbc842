package com.an.anble.bean;

/**
 * EventBus event for one BLE notification: code is the frame's 4 hex command characters, data
 * the whole frame as hex text.
 */
public class NotifyEvent {

    private String code;
    private String data;

    public NotifyEvent(String code, String data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
