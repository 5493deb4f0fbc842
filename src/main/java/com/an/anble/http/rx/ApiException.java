package com.an.anble.http.rx;

/**
 * Server reply whose success flag is false: the reply's code and message.
 */
public class ApiException extends RuntimeException {

    private Object code;
    private String msg;

    public ApiException(Object code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public Object getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
