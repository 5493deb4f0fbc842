/*
 * Holds title, url and image strings, each a plain reference that starts null and is returned
 * exactly as set.
 */
package com.evlaVan.appmodule.ui.bean;

public class NewsData {

    private String title;
    private String url;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
