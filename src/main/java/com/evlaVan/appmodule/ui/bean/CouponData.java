/*
 * Carries one coupon's id, name, type, two money amounts, start and end time strings, three
 * display strings and a status. It implements Parcelable so it can pass between Android components
 * inside an Intent or Bundle. writeToParcel and the Parcel constructor form a pair: they write and
 * read the same eleven fields in the same order. The platform rebuilds instances through the
 * CREATOR field.
 */
package com.evlaVan.appmodule.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponData implements Parcelable {

    private int id;
    private String couponName;
    private String couponType;
    private double couponMoney;
    private double couponCondition;
    private String startTime;
    private String endTime;
    private String showInfo;
    private String showMoney;
    private String showCondition;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getCouponCondition() {
        return couponCondition;
    }

    public void setCouponCondition(double couponCondition) {
        this.couponCondition = couponCondition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getShowMoney() {
        return showMoney;
    }

    public void setShowMoney(String showMoney) {
        this.showMoney = showMoney;
    }

    public String getShowCondition() {
        return showCondition;
    }

    public void setShowCondition(String showCondition) {
        this.showCondition = showCondition;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. Reordering, adding or
     * removing a field on only one side shifts every later read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.couponName);
        dest.writeString(this.couponType);
        dest.writeDouble(this.couponMoney);
        dest.writeDouble(this.couponCondition);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.showInfo);
        dest.writeString(this.showMoney);
        dest.writeString(this.showCondition);
        dest.writeString(this.status);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one restores it for code that creates the bean and fills it through setters.
     */
    public CouponData() {
    }

    /**
     * Reads in the same order as the writes: one int, two strings, two doubles, then six strings.
     * readString returns null where writeString wrote null, so null strings survive the round
     * trip.
     */
    protected CouponData(Parcel in) {
        this.id = in.readInt();
        this.couponName = in.readString();
        this.couponType = in.readString();
        this.couponMoney = in.readDouble();
        this.couponCondition = in.readDouble();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.showInfo = in.readString();
        this.showMoney = in.readString();
        this.showCondition = in.readString();
        this.status = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so renaming
     * or removing it breaks re-creation from a Parcel.
     */
    public static final Creator<CouponData> CREATOR = new Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel source) {
            return new CouponData(source);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };
}
