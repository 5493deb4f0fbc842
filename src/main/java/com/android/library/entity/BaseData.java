/*
 * Holds the common reply fields without a payload: the success flag, a message, a text code and a
 * total, which reads 0 when never set; subclasses add the data they carry.
 */
package com.android.library.entity;

/**
 * Reply envelope without a payload; subclasses add their own "result".
 */
public class BaseData {

    private boolean success;
    private String msg;
    private String code;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
