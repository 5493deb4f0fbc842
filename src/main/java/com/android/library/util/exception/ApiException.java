package com.android.library.util.exception;

/**
 * A server reply that is not a success: its code and message.
 */
public class ApiException extends RuntimeException {

    public String code;
    public String msg;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
