/*
 * Pairs an int icon with a text label, both set by the only constructor.
 */
package com.evlaVan.appmodule.ui.bean;

public class WalletBean {

    /**
     * Stored as an int without checks, so any value, including 0, is accepted.
     */
    private int icon;
    private String text;

    public WalletBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
