package com.evlaVan.appmodule.ui.bean;

/**
 * App version check result: newest version name, apk link and release notes.
 */
public class AppUpdateBean {

    private String newest;
    private String link;
    private String memo;

    public String getNewest() {
        return newest;
    }

    public void setNewest(String newest) {
        this.newest = newest;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
