package com.an.anble.bean;

import com.android.library.entity.BaseResult;

/**
 * Result DataModule posts to getBaseResult: code 0 = device list loaded (data is a NetDeviceBean),
 * 1 = load failed, 2 = device deleted.
 */
public class MBean extends BaseResult {

    private int code;
    private Object data;

    public MBean(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
