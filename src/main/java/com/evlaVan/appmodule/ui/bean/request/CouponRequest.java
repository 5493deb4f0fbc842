/*
 * Carries four coupon-use fields (an amount kept as a string, an integer type, a business id and a
 * station id) and lets Android pass them between components as a Parcelable.
 */
package com.evlaVan.appmodule.ui.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponRequest implements Parcelable {

    private String useMoney;

    private int useType;

    private String useBizId;

    private String useStationId;

    public String getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getUseBizId() {
        return useBizId;
    }

    public void setUseBizId(String useBizId) {
        this.useBizId = useBizId;
    }

    public String getUseStationId() {
        return useStationId;
    }

    public void setUseStationId(String useStationId) {
        this.useStationId = useStationId;
    }


    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and the Parcel constructor must read the same types
        // in the same order. If the two sequences differ, values shift into the wrong fields or
        // the reads fail.
        dest.writeString(this.useMoney);
        dest.writeInt(this.useType);
        dest.writeString(this.useBizId);
        dest.writeString(this.useStationId);
    }

    public CouponRequest() {
    }

    /**
     * Mirrors writeToParcel step by step: string, int, string, string.
     */
    protected CouponRequest(Parcel in) {
        this.useMoney = in.readString();
        this.useType = in.readInt();
        this.useBizId = in.readString();
        this.useStationId = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<CouponRequest> CREATOR = new Creator<CouponRequest>() {
        @Override
        public CouponRequest createFromParcel(Parcel source) {
            return new CouponRequest(source);
        }

        @Override
        public CouponRequest[] newArray(int size) {
            return new CouponRequest[size];
        }
    };
}
