/*
 * Title and URL pair with an explicit no-argument constructor; both fields start null until set,
 * and the URL is kept as text without being parsed.
 */
package com.evlaVan.appmodule.ui.bean;

public class SignJsonData {

    private String title;
    private String url;

    public SignJsonData() {
    }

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
}
