package com.an.shop.bean;

/**
 * A grid entry of the shop home: icon resource and title.
 */
public class ItemBean {

    private int icon;
    private String title;

    public ItemBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
