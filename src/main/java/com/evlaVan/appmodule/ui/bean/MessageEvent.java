package com.evlaVan.appmodule.ui.bean;

/**
 * EventBus event; statu 1100 means the user info changed.
 */
public class MessageEvent {

    private int statu;

    public MessageEvent(int statu) {
        this.statu = statu;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
