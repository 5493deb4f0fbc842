/*
 * Carries a page's title, url and header flag between screens inside a Parcel. CREATOR rebuilds
 * the object through the Parcel constructor.
 */
package com.an.anble.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page for WebViewActivity, passed as Parcelable "DATA": title, url and whether the title bar
 * shows.
 */
public class WebData implements Parcelable {

    private String title;
    private String url;
    private boolean header;

    public WebData(String title, String url, boolean header) {
        this.title = title;
        this.url = url;
        this.header = header;
    }

    /**
     * Reads must follow the same order that writeToParcel writes: title, then url, then the flag.
     * Swapping the two string reads would silently exchange title and url.
     */
    protected WebData(Parcel in) {
        title = in.readString();
        url = in.readString();
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        header = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeader() {
        return header;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (header ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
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
}
