/*
 * Pairs two name strings with an int imgurl. The only constructor requires all three, so there is
 * no way to create an empty instance.
 */
package com.evlaVan.appmodule.ui.bean;

public class IndexAllTypeBean {

    private String name;
    private String name2;
    /**
     * Holds an int, not a URL string, despite the name.
     */
    private int imgurl;

    public IndexAllTypeBean(String name, String name2, int imgurl) {
        this.name = name;
        this.name2 = name2;
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public int getImgurl() {
        return imgurl;
    }

    public void setImgurl(int imgurl) {
        this.imgurl = imgurl;
    }
}
