/*
 * Carries a state string with an optional message; the one-argument constructor leaves the message
 * null, and setters can change both fields later.
 */
package com.android.library.constant;

public class Event {

    private String State;
    private String msg;

    public Event(String State) {
        this.State = State;
    }

    public Event(String State, String msg) {
        this.State = State;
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
