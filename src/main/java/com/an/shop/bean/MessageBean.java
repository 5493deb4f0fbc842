/*
 * Row data for the message list, fixed at construction because there are no setters. Fields are
 * kept as given with no checks, so null text passes straight through the getters.
 */
package com.an.shop.bean;

/**
 * A message row: type, title, description, time and unread count.
 */
public class MessageBean {

    private int type;
    private String title;
    private String desc;
    private String time;
    private String count;

    public MessageBean(int type, String title, String desc, String time, String count) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.time = time;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }
}
