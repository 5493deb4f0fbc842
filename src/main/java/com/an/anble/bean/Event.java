/*
 * Holds a state code and an optional message; BaseViewModel wraps its loading codes in these and
 * posts them through LiveData.
 */
package com.an.anble.bean;

public class Event {

    /**
     * 3 加载 4 隐藏加载
     */
    private String State;
    private String msg;

    /**
     * With this constructor msg stays null.
     */
    public Event(String state) {
        State = state;
    }

    public Event(String state, String msg) {
        State = state;
        this.msg = msg;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
