/*
 * Holds id, desc and date strings with plain getters and setters. There is no parsing, so date
 * stays in whatever text form it was set.
 */
package com.evlaVan.appmodule.ui.bean;

public class MessageItem {

    private String id;
    private String desc;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
