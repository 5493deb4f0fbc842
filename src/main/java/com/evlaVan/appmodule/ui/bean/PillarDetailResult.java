/*
 * Holds the detail payload for one pillar as plain mutable fields: a nested PillarBean record, a
 * list of strings, a list of GunListBean entries, and flat String and double values at the top
 * level. Every accessor only reads or replaces one field, with no checks, defaults or copying, so
 * null stays null and lists are shared by reference. Of the three types, only PillarBean can be
 * written to a Parcel. Its Parcel constructor and writeToParcel move the same int, String and
 * double fields in one fixed order, and the two must stay in step.
 */
package com.evlaVan.appmodule.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Does not implement Parcelable. Of its members, only the nested pillar record can be written to a
 * Parcel directly.
 */
public class PillarDetailResult {

    /**
     * Nested pillar record. It is null until setPillar stores one, and getPillar hands back that
     * same instance rather than a copy.
     */
    private PillarBean pillar;
    /**
     * The getter hands back this exact list, so a caller that edits it also changes this object's
     * state.
     */
    private List<String> freeList;
    /**
     * Entries keep whatever order the list was given in. No sorting, filtering or de-duplication
     * happens here.
     */
    private List<GunListBean> gunList;

    /**
     * Top-level title, kept separate from PillarBean.title and GunListBean.title. Nothing in this
     * code copies one into another.
     */
    private String title;

    /**
     * Typed String here, while PillarBean.stationName is an Object. The two are independent fields
     * and are never synchronised.
     */
    private String stationName;
    /**
     * Its accessors are getCType and setCType. JavaBeans introspection turns getCType into the
     * property name CType, because decapitalize leaves a name starting with two capitals
     * unchanged, while field-based mapping uses the name cType.
     */
    private String cType;
    private String chargeType;
    private String pillarCode;
    /**
     * Stored as one opaque String. No parsing or splitting is done in this class.
     */
    private String feeDetail;

    /**
     * premain, subBalance and pservice are primitive doubles, so they read 0.0 when never set, and
     * a real zero cannot be told apart from an absent value.
     */
    private double premain;
    private double subBalance;
    /**
     * gunTitle and pillarType at this level are separate from the pillarType held inside
     * PillarBean. Setting one does not touch the other.
     */
    private String gunTitle;
    private String pillarType;
    private double pservice;
    private String carNo;
    /**
     * The four currentFee values are kept as Strings, not numbers. Any arithmetic on them needs
     * parsing by the caller, and each may be null when unset.
     */
    private String currentFeeDate;
    private String currentFeePservice;
    private String currentFeeCharge;
    private String currentFeePrice;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCurrentFeePrice() {
        return currentFeePrice;
    }

    public void setCurrentFeePrice(String currentFeePrice) {
        this.currentFeePrice = currentFeePrice;
    }

    public String getCurrentFeeCharge() {
        return currentFeeCharge;
    }

    public void setCurrentFeeCharge(String currentFeeCharge) {
        this.currentFeeCharge = currentFeeCharge;
    }

    public String getCurrentFeePservice() {
        return currentFeePservice;
    }

    public void setCurrentFeePservice(String currentFeePservice) {
        this.currentFeePservice = currentFeePservice;
    }

    public String getCurrentFeeDate() {
        return currentFeeDate;
    }

    public void setCurrentFeeDate(String currentFeeDate) {
        this.currentFeeDate = currentFeeDate;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getGunTitle() {
        return gunTitle;
    }

    public void setGunTitle(String gunTitle) {
        this.gunTitle = gunTitle;
    }

    public double getPservice() {
        return pservice;
    }

    public void setPservice(double pservice) {
        this.pservice = pservice;
    }

    public String getPillarType() {
        return pillarType;
    }

    public void setPillarType(String pillarType) {
        this.pillarType = pillarType;
    }

    public double getSubBalance() {
        return subBalance;
    }

    public void setSubBalance(double subBalance) {
        this.subBalance = subBalance;
    }

    /**
     * Returns cType under the capitalised accessor name described at the field.
     */
    public String getCType() {
        return cType;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    public String getFeeDetail() {
        return feeDetail;
    }

    public void setFeeDetail(String feeDetail) {
        this.feeDetail = feeDetail;
    }

    public String getPillarCode() {
        return pillarCode;
    }

    public void setPillarCode(String pillarCode) {
        this.pillarCode = pillarCode;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored PillarBean reference, possibly null. Changes made through it are visible
     * to every holder of this result.
     */
    public PillarBean getPillar() {
        return pillar;
    }

    public void setPillar(PillarBean pillar) {
        this.pillar = pillar;
    }

    public double getPremain() {
        return premain;
    }

    public void setPremain(double premain) {
        this.premain = premain;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null when never set.
     */
    public List<String> getFreeList() {
        return freeList;
    }

    /**
     * Keeps the caller's list reference as is. Later edits to that list show up through
     * getFreeList without another call.
     */
    public void setFreeList(List<String> freeList) {
        this.freeList = freeList;
    }

    /**
     * May return null rather than an empty list when no gun entries were set.
     */
    public List<GunListBean> getGunList() {
        return gunList;
    }

    /**
     * Keeps the given list reference without copying, so the caller and this object share one
     * list.
     */
    public void setGunList(List<GunListBean> gunList) {
        this.gunList = gunList;
    }

    /**
     * Plain holder for one gun entry with no parcel support. Every field is a String, including id
     * and pillarId, so ids compare by String equality, not numerically.
     */
    public static class GunListBean {

        private String id;
        private String gunNo;
        private String title;
        /**
         * A String here, although PillarBean.pillarId is an int. Matching a gun to its pillar
         * needs one side converted, for example the String "12" against the int 12.
         */
        private String pillarId;
        /**
         * Text kept as received. No mapping from a status code happens in this class.
         */
        private String statusDesc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPillarId() {
            return pillarId;
        }

        public void setPillarId(String pillarId) {
            this.pillarId = pillarId;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getGunNo() {
            return gunNo;
        }

        public void setGunNo(String gunNo) {
            this.gunNo = gunNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * The state that crosses a Parcel is limited to the int, String and double fields listed in
     * writeToParcel. The Object-typed fields are never written, so a copy rebuilt through CREATOR
     * has all of them null.
     */
    public static class PillarBean implements Parcelable {

        /**
         * limit and offset are the first two ints in the parcel layout. Changing the type or
         * position of either one shifts every later read.
         */
        private int limit;
        private int offset;
        /**
         * Object-typed fields hold whatever value was assigned, with no type checking. None of
         * them is written to or read from a Parcel.
         */
        private Object queryBeginDate;
        private Object queryEndDate;
        private Object querykey;
        private Object orderBy;
        private Object sortingRules;
        private Object groupBy;
        /**
         * Primitive int, so it is 0 when unset. It is the third value in the parcel, right after
         * offset.
         */
        private int pillarId;
        private String id;
        private String pillarCode;
        private String pillarType;
        private String idToken;
        private String status;
        private String enableFlag;
        private String sessionIndex;
        private String socektSession;
        private String stationId;
        private String authorizeStatus;
        private String bizId;
        private Object areaCode;
        private String title;
        private String pillarChannelId;
        private String feeUnit;
        private String vlevel;
        private String ptype;
        /**
         * Lower-case ctype, distinct from the outer class's cType. Here the accessors are getCtype
         * and setCtype.
         */
        private String ctype;
        private String pconnId;
        private String pstyle;
        private String serialInteger;
        private String boxSerialInteger;
        private String firmwareVersion;
        private String iccid;
        private String imsi;
        private String meterType;
        private String meterSerialInteger;
        private String manufactor;
        private String prodductday;
        private String weight;
        private String power;
        private String cinterface;
        private String canaddr;
        /**
         * One of only four non-String values after the leading ints. It sits between the canaddr
         * and img Strings, so its slot must match in both parcel methods.
         */
        private int gunnums;
        private String img;
        private String gmdRun;
        private Object expireDate;
        private String creater;
        private String feerateId;
        private String ratedCurrent;
        /**
         * An int inside a run of Strings, read right after ratedCurrent and before protocol. It
         * reads 0 when unset.
         */
        private int feeFlag;
        private String protocol;
        private String versionNumber;
        private String voltageUp;
        private String voltageLow;
        /**
         * The only double in the parcel layout, written with writeDouble after voltageLow. Reading
         * it with any other type would misalign all seven Strings and the int that follow.
         */
        private double feeRate;
        private String createTime;
        private String updateTime;
        private String memo;
        private String accessId;
        private String connectIp;
        private String connectPort;
        private String servicePort;
        private Object bizName;
        private Object createrName;
        private Object stationName;
        private Object pconnName;
        private Object isHavePconn;
        private Object start;
        private Object end;
        private Object queryCode;
        private Object cityCode;
        private Object stationType;
        /**
         * The last value in the parcel layout. Anything appended to the parcel must go after it,
         * in both the constructor and writeToParcel.
         */
        private int number;
        private Object monthNumber;
        private Object province;
        private Object serviceTel;
        private Object city;
        private Object gunno;
        private Object gunStatus;
        private Object gunId;
        private Object stationIds;

        /**
         * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them: three
         * ints, 32 Strings, gunnums, five Strings, feeFlag, four Strings, feeRate, seven Strings,
         * then number. A Parcel carries no field names, so a read out of order picks up another
         * field's value. For example, swapping the first two reads turns a written limit 10,
         * offset 0 into limit 0, offset 10. Being the only declared constructor, it also leaves
         * the class with no no-argument constructor.
         */
        protected PillarBean(Parcel in) {
            limit = in.readInt();
            offset = in.readInt();
            pillarId = in.readInt();
            // Parcel.readString returns null wherever null was written, so a null String survives
            // the round trip.
            id = in.readString();
            pillarCode = in.readString();
            pillarType = in.readString();
            idToken = in.readString();
            status = in.readString();
            enableFlag = in.readString();
            sessionIndex = in.readString();
            socektSession = in.readString();
            stationId = in.readString();
            authorizeStatus = in.readString();
            bizId = in.readString();
            title = in.readString();
            pillarChannelId = in.readString();
            feeUnit = in.readString();
            vlevel = in.readString();
            ptype = in.readString();
            ctype = in.readString();
            pconnId = in.readString();
            pstyle = in.readString();
            serialInteger = in.readString();
            boxSerialInteger = in.readString();
            firmwareVersion = in.readString();
            iccid = in.readString();
            imsi = in.readString();
            meterType = in.readString();
            meterSerialInteger = in.readString();
            manufactor = in.readString();
            prodductday = in.readString();
            weight = in.readString();
            power = in.readString();
            cinterface = in.readString();
            canaddr = in.readString();
            // The readInt here mirrors writeInt(gunnums) in the same slot between canaddr and img.
            gunnums = in.readInt();
            img = in.readString();
            gmdRun = in.readString();
            creater = in.readString();
            feerateId = in.readString();
            ratedCurrent = in.readString();
            feeFlag = in.readInt();
            protocol = in.readString();
            versionNumber = in.readString();
            voltageUp = in.readString();
            voltageLow = in.readString();
            // The readDouble here mirrors writeDouble(feeRate). Any type mismatch at this point
            // corrupts every read after it.
            feeRate = in.readDouble();
            createTime = in.readString();
            updateTime = in.readString();
            memo = in.readString();
            accessId = in.readString();
            connectIp = in.readString();
            connectPort = in.readString();
            servicePort = in.readString();
            // Last read, which must mirror the final writeInt(number).
            number = in.readInt();
        }

        /**
         * The Android framework looks up this public static field named CREATOR to unparcel a
         * PillarBean. createFromParcel only delegates to the Parcel constructor.
         */
        public static final Creator<PillarBean> CREATOR = new Creator<PillarBean>() {
            @Override
            public PillarBean createFromParcel(Parcel in) {
                return new PillarBean(in);
            }

            @Override
            public PillarBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null. The framework fills
                // it when reading typed arrays.
                return new PillarBean[size];
            }
        };

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * Returns whatever was assigned, possibly null, and callers must cast it. On a copy built
         * by CREATOR it is null, because Object fields are not parcelled.
         */
        public Object getQueryBeginDate() {
            return queryBeginDate;
        }

        public void setQueryBeginDate(Object queryBeginDate) {
            this.queryBeginDate = queryBeginDate;
        }

        public Object getQueryEndDate() {
            return queryEndDate;
        }

        public void setQueryEndDate(Object queryEndDate) {
            this.queryEndDate = queryEndDate;
        }

        public Object getQuerykey() {
            return querykey;
        }

        public void setQuerykey(Object querykey) {
            this.querykey = querykey;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public Object getSortingRules() {
            return sortingRules;
        }

        public void setSortingRules(Object sortingRules) {
            this.sortingRules = sortingRules;
        }

        public Object getGroupBy() {
            return groupBy;
        }

        public void setGroupBy(Object groupBy) {
            this.groupBy = groupBy;
        }

        /**
         * Returns 0 when no value was set or parcelled, since the field is a primitive int.
         */
        public int getPillarId() {
            return pillarId;
        }

        public void setPillarId(int pillarId) {
            this.pillarId = pillarId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPillarCode() {
            return pillarCode;
        }

        public void setPillarCode(String pillarCode) {
            this.pillarCode = pillarCode;
        }

        public String getPillarType() {
            return pillarType;
        }

        public void setPillarType(String pillarType) {
            this.pillarType = pillarType;
        }

        public String getIdToken() {
            return idToken;
        }

        public void setIdToken(String idToken) {
            this.idToken = idToken;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEnableFlag() {
            return enableFlag;
        }

        public void setEnableFlag(String enableFlag) {
            this.enableFlag = enableFlag;
        }

        public String getSessionIndex() {
            return sessionIndex;
        }

        public void setSessionIndex(String sessionIndex) {
            this.sessionIndex = sessionIndex;
        }

        public String getSocektSession() {
            return socektSession;
        }

        public void setSocektSession(String socektSession) {
            this.socektSession = socektSession;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getAuthorizeStatus() {
            return authorizeStatus;
        }

        public void setAuthorizeStatus(String authorizeStatus) {
            this.authorizeStatus = authorizeStatus;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public Object getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(Object areaCode) {
            this.areaCode = areaCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPillarChannelId() {
            return pillarChannelId;
        }

        public void setPillarChannelId(String pillarChannelId) {
            this.pillarChannelId = pillarChannelId;
        }

        public String getFeeUnit() {
            return feeUnit;
        }

        public void setFeeUnit(String feeUnit) {
            this.feeUnit = feeUnit;
        }

        public String getVlevel() {
            return vlevel;
        }

        public void setVlevel(String vlevel) {
            this.vlevel = vlevel;
        }

        public String getPtype() {
            return ptype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public String getCtype() {
            return ctype;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public String getPconnId() {
            return pconnId;
        }

        public void setPconnId(String pconnId) {
            this.pconnId = pconnId;
        }

        public String getPstyle() {
            return pstyle;
        }

        public void setPstyle(String pstyle) {
            this.pstyle = pstyle;
        }

        public String getSerialInteger() {
            return serialInteger;
        }

        public void setSerialInteger(String serialInteger) {
            this.serialInteger = serialInteger;
        }

        public String getBoxSerialInteger() {
            return boxSerialInteger;
        }

        public void setBoxSerialInteger(String boxSerialInteger) {
            this.boxSerialInteger = boxSerialInteger;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getMeterType() {
            return meterType;
        }

        public void setMeterType(String meterType) {
            this.meterType = meterType;
        }

        public String getMeterSerialInteger() {
            return meterSerialInteger;
        }

        public void setMeterSerialInteger(String meterSerialInteger) {
            this.meterSerialInteger = meterSerialInteger;
        }

        public String getManufactor() {
            return manufactor;
        }

        public void setManufactor(String manufactor) {
            this.manufactor = manufactor;
        }

        public String getProdductday() {
            return prodductday;
        }

        public void setProdductday(String prodductday) {
            this.prodductday = prodductday;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getCinterface() {
            return cinterface;
        }

        public void setCinterface(String cinterface) {
            this.cinterface = cinterface;
        }

        public String getCanaddr() {
            return canaddr;
        }

        public void setCanaddr(String canaddr) {
            this.canaddr = canaddr;
        }

        /**
         * A primitive int that reads 0 when unset. This class does not check it against the size
         * of the outer gun list.
         */
        public int getGunnums() {
            return gunnums;
        }

        public void setGunnums(int gunnums) {
            this.gunnums = gunnums;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGmdRun() {
            return gmdRun;
        }

        public void setGmdRun(String gmdRun) {
            this.gmdRun = gmdRun;
        }

        public Object getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(Object expireDate) {
            this.expireDate = expireDate;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getFeerateId() {
            return feerateId;
        }

        public void setFeerateId(String feerateId) {
            this.feerateId = feerateId;
        }

        public String getRatedCurrent() {
            return ratedCurrent;
        }

        public void setRatedCurrent(String ratedCurrent) {
            this.ratedCurrent = ratedCurrent;
        }

        public int getFeeFlag() {
            return feeFlag;
        }

        public void setFeeFlag(int feeFlag) {
            this.feeFlag = feeFlag;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public String getVoltageUp() {
            return voltageUp;
        }

        public void setVoltageUp(String voltageUp) {
            this.voltageUp = voltageUp;
        }

        public String getVoltageLow() {
            return voltageLow;
        }

        public void setVoltageLow(String voltageLow) {
            this.voltageLow = voltageLow;
        }

        /**
         * A primitive double that reads 0.0 when unset. No rounding or unit conversion is applied.
         */
        public double getFeeRate() {
            return feeRate;
        }

        public void setFeeRate(double feeRate) {
            this.feeRate = feeRate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getAccessId() {
            return accessId;
        }

        public void setAccessId(String accessId) {
            this.accessId = accessId;
        }

        public String getConnectIp() {
            return connectIp;
        }

        public void setConnectIp(String connectIp) {
            this.connectIp = connectIp;
        }

        public String getConnectPort() {
            return connectPort;
        }

        public void setConnectPort(String connectPort) {
            this.connectPort = connectPort;
        }

        public String getServicePort() {
            return servicePort;
        }

        public void setServicePort(String servicePort) {
            this.servicePort = servicePort;
        }

        public Object getBizName() {
            return bizName;
        }

        public void setBizName(Object bizName) {
            this.bizName = bizName;
        }

        public Object getCreaterName() {
            return createrName;
        }

        public void setCreaterName(Object createrName) {
            this.createrName = createrName;
        }

        /**
         * Typed Object, unlike the outer class's String stationName, and not carried through a
         * Parcel.
         */
        public Object getStationName() {
            return stationName;
        }

        public void setStationName(Object stationName) {
            this.stationName = stationName;
        }

        public Object getPconnName() {
            return pconnName;
        }

        public void setPconnName(Object pconnName) {
            this.pconnName = pconnName;
        }

        public Object getIsHavePconn() {
            return isHavePconn;
        }

        public void setIsHavePconn(Object isHavePconn) {
            this.isHavePconn = isHavePconn;
        }

        public Object getStart() {
            return start;
        }

        public void setStart(Object start) {
            this.start = start;
        }

        public Object getEnd() {
            return end;
        }

        public void setEnd(Object end) {
            this.end = end;
        }

        public Object getQueryCode() {
            return queryCode;
        }

        public void setQueryCode(Object queryCode) {
            this.queryCode = queryCode;
        }

        public Object getCityCode() {
            return cityCode;
        }

        public void setCityCode(Object cityCode) {
            this.cityCode = cityCode;
        }

        public Object getStationType() {
            return stationType;
        }

        public void setStationType(Object stationType) {
            this.stationType = stationType;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public Object getMonthNumber() {
            return monthNumber;
        }

        public void setMonthNumber(Object monthNumber) {
            this.monthNumber = monthNumber;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(Object serviceTel) {
            this.serviceTel = serviceTel;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getGunno() {
            return gunno;
        }

        public void setGunno(Object gunno) {
            this.gunno = gunno;
        }

        public Object getGunStatus() {
            return gunStatus;
        }

        public void setGunStatus(Object gunStatus) {
            this.gunStatus = gunStatus;
        }

        public Object getGunId() {
            return gunId;
        }

        public void setGunId(Object gunId) {
            this.gunId = gunId;
        }

        public Object getStationIds() {
            return stationIds;
        }

        public void setStationIds(Object stationIds) {
            this.stationIds = stationIds;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(limit);
            dest.writeInt(offset);
            // pillarId closes the leading block of three ints, ahead of the first String.
            dest.writeInt(pillarId);
            dest.writeString(id);
            dest.writeString(pillarCode);
            dest.writeString(pillarType);
            dest.writeString(idToken);
            dest.writeString(status);
            dest.writeString(enableFlag);
            dest.writeString(sessionIndex);
            dest.writeString(socektSession);
            dest.writeString(stationId);
            dest.writeString(authorizeStatus);
            dest.writeString(bizId);
            dest.writeString(title);
            dest.writeString(pillarChannelId);
            dest.writeString(feeUnit);
            dest.writeString(vlevel);
            dest.writeString(ptype);
            dest.writeString(ctype);
            dest.writeString(pconnId);
            dest.writeString(pstyle);
            dest.writeString(serialInteger);
            dest.writeString(boxSerialInteger);
            dest.writeString(firmwareVersion);
            dest.writeString(iccid);
            dest.writeString(imsi);
            dest.writeString(meterType);
            dest.writeString(meterSerialInteger);
            dest.writeString(manufactor);
            dest.writeString(prodductday);
            dest.writeString(weight);
            dest.writeString(power);
            dest.writeString(cinterface);
            dest.writeString(canaddr);
            // gunnums is written with writeInt between canaddr and img, matching the read position
            // in the constructor.
            dest.writeInt(gunnums);
            dest.writeString(img);
            dest.writeString(gmdRun);
            dest.writeString(creater);
            dest.writeString(feerateId);
            dest.writeString(ratedCurrent);
            dest.writeInt(feeFlag);
            dest.writeString(protocol);
            dest.writeString(versionNumber);
            dest.writeString(voltageUp);
            dest.writeString(voltageLow);
            // feeRate is written with writeDouble, the only double in the layout, sitting between
            // voltageLow and createTime.
            dest.writeDouble(feeRate);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeString(memo);
            dest.writeString(accessId);
            dest.writeString(connectIp);
            dest.writeString(connectPort);
            dest.writeString(servicePort);
            // number is the final value written, so new fields should be added after it.
            dest.writeInt(number);
        }

        @Override
        public int describeContents() {
            // Returns 0, meaning the parcelled content holds no file descriptors. That is true
            // here because only ints, Strings and a double are written.
            return 0;
        }

    }

}
