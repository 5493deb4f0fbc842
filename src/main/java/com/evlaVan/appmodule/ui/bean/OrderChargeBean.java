/*
 * Carries a set of charge-order values between Android components by flattening them into a
 * Parcel. writeToParcel writes the thirteen String fields one after another, and CREATOR rebuilds
 * an object by reading them back in the same order through the protected constructor. Between
 * those two steps the values are read and changed through plain getters and setters. Every field
 * is a String, and Parcel carries null strings, so unset fields come back null after the round
 * trip.
 */
package com.evlaVan.appmodule.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderChargeBean implements Parcelable {
    private String extendStr;
    private String memo;
    private String id;
    private String stationId;
    private String bizId;
    private String pillarCode;
    private String gunNo;
    private String userId;
    private String pricePre;
    private String reserveDate;
    private String reserveHour;
    private String reserveMinute;
    private String create_time;

    /**
     * Parcel values are positional, so each read here must match the write at the same position in
     * writeToParcel. If a field is added, removed or moved in only one of the two places, every
     * later field receives a neighbour's value; for example, swapping gunNo and userId here alone
     * would give each the other's text. This is the only constructor, so code outside this package
     * and its subclasses gets instances from CREATOR.
     */
    protected OrderChargeBean(Parcel in) {
        extendStr = in.readString();
        memo = in.readString();
        id = in.readString();
        stationId = in.readString();
        bizId = in.readString();
        pillarCode = in.readString();
        gunNo = in.readString();
        userId = in.readString();
        pricePre = in.readString();
        reserveDate = in.readString();
        reserveHour = in.readString();
        reserveMinute = in.readString();
        create_time = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel;
     * without it, reading this type back from a Parcel fails.
     */
    public static final Creator<OrderChargeBean> CREATOR = new Creator<OrderChargeBean>() {
        @Override
        public OrderChargeBean createFromParcel(Parcel in) {
            return new OrderChargeBean(in);
        }

        @Override
        public OrderChargeBean[] newArray(int size) {
            return new OrderChargeBean[size];
        }
    };

    public String getExtendStr() {
        return extendStr;
    }

    public void setExtendStr(String extendStr) {
        this.extendStr = extendStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getPillarCode() {
        return pillarCode;
    }

    public void setPillarCode(String pillarCode) {
        this.pillarCode = pillarCode;
    }

    public String getGunNo() {
        return gunNo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPricePre() {
        return pricePre;
    }

    public void setPricePre(String pricePre) {
        this.pricePre = pricePre;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getReserveHour() {
        return reserveHour;
    }

    public void setReserveHour(String reserveHour) {
        this.reserveHour = reserveHour;
    }

    public String getReserveMinute() {
        return reserveMinute;
    }

    public void setReserveMinute(String reserveMinute) {
        this.reserveMinute = reserveMinute;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns 0 because none of the fields are file descriptors, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them, and the flags
     * argument is unused; any change to this list must be made to the constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(extendStr);
        parcel.writeString(memo);
        parcel.writeString(id);
        parcel.writeString(stationId);
        parcel.writeString(bizId);
        parcel.writeString(pillarCode);
        parcel.writeString(gunNo);
        parcel.writeString(userId);
        parcel.writeString(pricePre);
        parcel.writeString(reserveDate);
        parcel.writeString(reserveHour);
        parcel.writeString(reserveMinute);
        parcel.writeString(create_time);
    }
}
