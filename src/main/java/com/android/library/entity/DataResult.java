/*
 * Generic response envelope holding a string code, a message and a payload of type T, which the
 * caller chooses when it reads the response.
 */
package com.android.library.entity;

public class DataResult<T> {

    private String Code;
    private String Message;
    private T Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
