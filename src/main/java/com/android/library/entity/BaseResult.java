package com.android.library.entity;

/**
 * Reply envelope: success flag, message, code (text, e.g. "200"), total and the payload.
 * getCode is typed Object so replies built on the device can carry a numeric code.
 */
public class BaseResult<T> {

    private boolean success;
    private String msg;
    private String code;
    private int total;
    private T result;

    public BaseResult() {
    }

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

    public Object getCode() {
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

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
