/*
 * Carries the filters of a station list query and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order and with the same types, because a Parcel stores no field names. The platform calls
 * CREATOR to rebuild an instance or to size a typed array.
 */
package com.evlaVan.appmodule.ui.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the station list query (mini/stationList). The parcel layout is lat, lng,
 * pageNo, title, cityCode, type, chspeed, chfeetype, stationFlags, in that order.
 */
public class ChargeRequest implements Parcelable {

    /**
     * Latitude as a double; a new instance carries 0.0, which is itself a valid coordinate, so 0
     * cannot serve as a marker for no position.
     */
    private double lat;

    private double lng;

    /**
     * Page number; 0 after the no-argument constructor, and written as an int so it round-trips
     * unchanged.
     */
    private int pageNo;

    private String title;

    private String cityCode;

    private String type;

    private String chspeed;

    private String chfeetype;

    private String stationFlags;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChspeed() {
        return chspeed;
    }

    public void setChspeed(String chspeed) {
        this.chspeed = chspeed;
    }

    public String getChfeetype() {
        return chfeetype;
    }

    public void setChfeetype(String chfeetype) {
        this.chfeetype = chfeetype;
    }

    public String getStationFlags() {
        return stationFlags;
    }

    public void setStationFlags(String stationFlags) {
        this.stationFlags = stationFlags;
    }

    @Override
    public int describeContents() {
        // 0 tells the platform the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Doubles and the int go first, then the six strings; writeString accepts null and the
        // matching readString returns null, so unset strings survive the round trip.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.pageNo);
        dest.writeString(this.title);
        dest.writeString(this.cityCode);
        dest.writeString(this.type);
        dest.writeString(this.chspeed);
        dest.writeString(this.chfeetype);
        dest.writeString(this.stationFlags);
    }

    /**
     * Empty constructor for building a query field by field; every string starts null and each
     * number at 0.
     */
    public ChargeRequest() {
    }

    /**
     * Reads back in exactly the write order; a new field needs its write and read inserted at the
     * same position in both methods, or every later field is shifted and read as the wrong value.
     */
    protected ChargeRequest(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.pageNo = in.readInt();
        this.title = in.readString();
        this.cityCode = in.readString();
        this.type = in.readString();
        this.chspeed = in.readString();
        this.chfeetype = in.readString();
        this.stationFlags = in.readString();
    }

    /**
     * Parcelable requires a static field named CREATOR; without it this class cannot be rebuilt
     * from a Parcel.
     */
    public static final Creator<ChargeRequest> CREATOR = new Creator<ChargeRequest>() {
        @Override
        public ChargeRequest createFromParcel(Parcel source) {
            return new ChargeRequest(source);
        }

        @Override
        public ChargeRequest[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new ChargeRequest[size];
        }
    };
}
