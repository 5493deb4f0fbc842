package com.an.shop.bean;

/**
 * A tile of the staggered list: text and image resource.
 */
public class StaggeredBean {

    private String text;
    private int icon;

    public StaggeredBean(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
