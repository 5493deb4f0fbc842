package com.an.anble.http.rx;

/**
 * Reply that could not be read or parsed, with a local code and message.
 */
public class CustomException extends RuntimeException {

    private int code;
    private String msg;

    public CustomException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
