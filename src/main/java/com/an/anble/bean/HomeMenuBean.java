package com.an.anble.bean;

/**
 * A home menu entry: icon resource and name.
 */
public class HomeMenuBean {

    private int icon;
    private String name;

    public HomeMenuBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
