/*
 * Carries a web page's display settings between screens as a Parcelable. writeToParcel and the
 * Parcel constructor move the four fields in one fixed order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.android.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page screen shows: title, url, whether the title bar is shown, and whether the page
 * is opened with a WeChat user agent.
 */
public class WebData implements Parcelable {

    private String title;
    private String url;
    /**
     * True by default for both public constructors; only the Parcel constructor and setHeader
     * change it.
     */
    private boolean header = true;
    private boolean wechat;

    public WebData() {
    }

    public WebData(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Reads must match the order in writeToParcel: title, url, then the two flags as single bytes,
     * where any non-zero byte means true.
     */
    protected WebData(Parcel in) {
        title = in.readString();
        url = in.readString();
        header = in.readByte() != 0;
        wechat = in.readByte() != 0;
    }

    public static final Creator<WebData> CREATOR = new Creator<WebData>() {
        @Override
        public WebData createFromParcel(Parcel in) {
            return new WebData(in);
        }

        @Override
        public WebData[] newArray(int size) {
            return new WebData[size];
        }
    };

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

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (header ? 1 : 0));
        dest.writeByte((byte) (wechat ? 1 : 0));
    }
}
