/*
 * Holds four string fields, doKey, imgLink, doValue and memo, each with a plain getter and setter.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * Unlike ApplyBackData this is not Serializable, so it cannot be passed as a Serializable extra;
 * unset fields read as null.
 */
public class BannerData {
    private String doKey;
    private String imgLink;
    private String doValue;
    private String memo;

    public String getDoKey() {
        return doKey;
    }

    public void setDoKey(String doKey) {
        this.doKey = doKey;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public String getDoValue() {
        return doValue;
    }

    public void setDoValue(String doValue) {
        this.doValue = doValue;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
