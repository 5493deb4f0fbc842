/*
 * Holds one record of charging-related values as plain fields with getters and setters, and lets
 * Android copy that record between components by flattening it into a Parcel. writeToParcel writes
 * every field in one fixed sequence. Both readFromParcel and the Parcel constructor, which CREATOR
 * reaches, read the fields back in that same sequence, so the three lists must stay aligned entry
 * by entry. Strings, ints and doubles go through the matching typed Parcel calls; fields declared
 * as Object are cast to Parcelable on write and rebuilt with readParcelable. No method validates,
 * converts or derives a value; the record is only stored and copied.
 */
package com.evlaVan.appmodule.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Meets the Parcelable contract through three pieces that work together: describeContents,
 * writeToParcel, and the static CREATOR that rebuilds an instance on the receiving side. Fields
 * start at Java defaults (null, 0, 0.0), so a record that was never filled still parcels and
 * unparcels without error.
 */
public class HomeChargeData implements Parcelable {

    /**
     * fastMinute and stationFlag open the parcel sequence, so they are the first two strings every
     * reader consumes; a field added before them would shift every later read.
     */
    private String fastMinute;
    private String stationFlag;
    /**
     * limit and offset are primitive ints, so an unset value is 0 and cannot be told apart from an
     * explicit 0 after a round trip through a Parcel.
     */
    private int limit;
    private int offset;
    /**
     * queryBeginDate through groupBy are typed Object, but writeToParcel casts each one to
     * Parcelable. Each must therefore hold null or a Parcelable. A String or boxed number stored
     * here makes the cast throw ClassCastException when the record is written.
     */
    private Object queryBeginDate;
    private Object queryEndDate;
    private Object querykey;
    private Object orderBy;
    private Object sortingRules;
    private Object groupBy;
    private int stationId;
    /**
     * id is a String while stationId is an int; the parcel code writes them with different calls,
     * so changing either type means changing the matching write and both reads.
     */
    private String id;
    private String bizId;
    private String parkYardId;
    private String status;
    private String enableFlag;
    private String title;
    private String areaCode;
    private String areaid;
    private String gmdRun;
    private String chtype;
    private String chspeed;
    private String chfeetype;
    private String chfee;
    private String feetype;
    /**
     * The four coordinates are primitive doubles, so an unset one reads back as 0.0 rather than
     * null. The write order is lng, lat, then latGoode, lngGoode, which does not follow the same
     * lng-first pattern for the second pair. Both readers mirror this order, so a swap must be
     * made in all three places.
     */
    private double lng;
    private double lat;
    private double latGoode;
    private double lngGoode;
    private int searchLevel;
    private String addr;
    private String contactmain;
    private String contactmobile;
    private String contactphone;
    private String boolOpen;
    private String boolH24;
    private String boolRun;
    /**
     * availNums, pillarnums, lowpillarnums and bakeNums are ints written consecutively; a missing
     * value shows as 0, not as absent.
     */
    private int availNums;
    private int pillarnums;
    private int lowpillarnums;
    private int bakeNums;
    private String areacount;
    private String dutytype;
    private String serviceTel;
    private String areamanager;
    private String runstyle;
    private String runduring;
    private String runorNot;
    private String feerateId;
    private String rateVoltage;
    private String ratePower;
    private String mainUses;
    private String content;
    private String stationType;
    private String img;
    private String cityCode;
    private String province;
    private String city;
    private String creater;
    private String finalpeo;
    private String createTime;
    private String updateTime;
    private String memo;
    private String accessId;
    /**
     * gunNumbers and freeNumbers are Strings, unlike the int counters above them. They go through
     * writeString, so a null here survives the round trip as null.
     */
    private String gunNumbers;
    private String freeNumbers;
    /**
     * updateStart and updateEnd fall under the same rule as the other Object fields: only null or
     * a Parcelable may be stored, or writeToParcel fails at the cast.
     */
    private Object updateStart;
    private Object updateEnd;
    private int number;
    private String bizName;
    /**
     * stationName, all, start, end, nowlng and nowlat are Object-typed as well and are parceled
     * with writeParcelable, so they also must hold null or a Parcelable.
     */
    private Object stationName;
    private Object all;
    private Object start;
    private Object end;
    private Object nowlng;
    private Object nowlat;
    /**
     * distance is a String written between the Object entries nowlat and provinceNum; readers must
     * take a string at exactly that point.
     */
    private String distance;
    private Object provinceNum;
    private Object monthNumber;
    private Object point;
    private Object ptype;
    /**
     * piilarNumber is the last entry written and read; anything a caller places in the parcel
     * after this record begins right after this int.
     */
    private int piilarNumber;

    public String getFastMinute() {
        return fastMinute;
    }

    public void setFastMinute(String fastMinute) {
        this.fastMinute = fastMinute;
    }

    public String getStationFlag() {
        return stationFlag;
    }

    public void setStationFlag(String stationFlag) {
        this.stationFlag = stationFlag;
    }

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
     * Returns the stored reference unchanged; after a trip through a Parcel it is whatever
     * readParcelable rebuilt, or null if null was written.
     */
    public Object getQueryBeginDate() {
        return queryBeginDate;
    }

    /**
     * Accepts any Object with no check, but the value is cast to Parcelable when the record is
     * written, so only null or a Parcelable keeps parceling working.
     */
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
     * Returns 0 when the value was never set, because the field is a primitive int.
     */
    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getParkYardId() {
        return parkYardId;
    }

    public void setParkYardId(String parkYardId) {
        this.parkYardId = parkYardId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getGmdRun() {
        return gmdRun;
    }

    public void setGmdRun(String gmdRun) {
        this.gmdRun = gmdRun;
    }

    public String getChtype() {
        return chtype;
    }

    public void setChtype(String chtype) {
        this.chtype = chtype;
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

    public String getChfee() {
        return chfee;
    }

    public void setChfee(String chfee) {
        this.chfee = chfee;
    }

    public String getFeetype() {
        return feetype;
    }

    public void setFeetype(String feetype) {
        this.feetype = feetype;
    }

    /**
     * Returns 0.0 when never set; callers cannot distinguish that from a real zero value.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLatGoode() {
        return latGoode;
    }

    public void setLatGoode(double latGoode) {
        this.latGoode = latGoode;
    }

    public double getLngGoode() {
        return lngGoode;
    }

    public void setLngGoode(double lngGoode) {
        this.lngGoode = lngGoode;
    }

    public int getSearchLevel() {
        return searchLevel;
    }

    public void setSearchLevel(int searchLevel) {
        this.searchLevel = searchLevel;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getContactmain() {
        return contactmain;
    }

    public void setContactmain(String contactmain) {
        this.contactmain = contactmain;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getBoolOpen() {
        return boolOpen;
    }

    public void setBoolOpen(String boolOpen) {
        this.boolOpen = boolOpen;
    }

    public String getBoolH24() {
        return boolH24;
    }

    public void setBoolH24(String boolH24) {
        this.boolH24 = boolH24;
    }

    public String getBoolRun() {
        return boolRun;
    }

    public void setBoolRun(String boolRun) {
        this.boolRun = boolRun;
    }

    /**
     * Reads the int counter as stored; no setter in this class keeps it consistent with pillarnums
     * or the other counters.
     */
    public int getAvailNums() {
        return availNums;
    }

    public void setAvailNums(int availNums) {
        this.availNums = availNums;
    }

    public int getPillarnums() {
        return pillarnums;
    }

    public void setPillarnums(int pillarnums) {
        this.pillarnums = pillarnums;
    }

    public int getLowpillarnums() {
        return lowpillarnums;
    }

    public void setLowpillarnums(int lowpillarnums) {
        this.lowpillarnums = lowpillarnums;
    }

    public int getBakeNums() {
        return bakeNums;
    }

    public void setBakeNums(int bakeNums) {
        this.bakeNums = bakeNums;
    }

    public String getAreacount() {
        return areacount;
    }

    public void setAreacount(String areacount) {
        this.areacount = areacount;
    }

    public String getDutytype() {
        return dutytype;
    }

    public void setDutytype(String dutytype) {
        this.dutytype = dutytype;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getAreamanager() {
        return areamanager;
    }

    public void setAreamanager(String areamanager) {
        this.areamanager = areamanager;
    }

    public String getRunstyle() {
        return runstyle;
    }

    public void setRunstyle(String runstyle) {
        this.runstyle = runstyle;
    }

    public String getRunduring() {
        return runduring;
    }

    public void setRunduring(String runduring) {
        this.runduring = runduring;
    }

    public String getRunorNot() {
        return runorNot;
    }

    public void setRunorNot(String runorNot) {
        this.runorNot = runorNot;
    }

    public String getFeerateId() {
        return feerateId;
    }

    public void setFeerateId(String feerateId) {
        this.feerateId = feerateId;
    }

    public String getRateVoltage() {
        return rateVoltage;
    }

    public void setRateVoltage(String rateVoltage) {
        this.rateVoltage = rateVoltage;
    }

    public String getRatePower() {
        return ratePower;
    }

    public void setRatePower(String ratePower) {
        this.ratePower = ratePower;
    }

    public String getMainUses() {
        return mainUses;
    }

    public void setMainUses(String mainUses) {
        this.mainUses = mainUses;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getFinalpeo() {
        return finalpeo;
    }

    public void setFinalpeo(String finalpeo) {
        this.finalpeo = finalpeo;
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

    /**
     * Returns the String exactly as set, with no parsing to a number.
     */
    public String getGunNumbers() {
        return gunNumbers;
    }

    public void setGunNumbers(String gunNumbers) {
        this.gunNumbers = gunNumbers;
    }

    public String getFreeNumbers() {
        return freeNumbers;
    }

    public void setFreeNumbers(String freeNumbers) {
        this.freeNumbers = freeNumbers;
    }

    public Object getUpdateStart() {
        return updateStart;
    }

    public void setUpdateStart(Object updateStart) {
        this.updateStart = updateStart;
    }

    public Object getUpdateEnd() {
        return updateEnd;
    }

    public void setUpdateEnd(Object updateEnd) {
        this.updateEnd = updateEnd;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    /**
     * Returns an Object, so callers must cast to the type they expect; after unparceling, the
     * runtime type is whatever class the parcel named.
     */
    public Object getStationName() {
        return stationName;
    }

    public void setStationName(Object stationName) {
        this.stationName = stationName;
    }

    public Object getAll() {
        return all;
    }

    public void setAll(Object all) {
        this.all = all;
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

    public Object getNowlng() {
        return nowlng;
    }

    public void setNowlng(Object nowlng) {
        this.nowlng = nowlng;
    }

    public Object getNowlat() {
        return nowlat;
    }

    public void setNowlat(Object nowlat) {
        this.nowlat = nowlat;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Object getProvinceNum() {
        return provinceNum;
    }

    public void setProvinceNum(Object provinceNum) {
        this.provinceNum = provinceNum;
    }

    public Object getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(Object monthNumber) {
        this.monthNumber = monthNumber;
    }

    public Object getPoint() {
        return point;
    }

    /**
     * Stores the reference without a check; a non-Parcelable value here only fails later, when
     * writeToParcel casts it.
     */
    public void setPoint(Object point) {
        this.point = point;
    }

    public Object getPtype() {
        return ptype;
    }

    public void setPtype(Object ptype) {
        this.ptype = ptype;
    }

    public int getPiilarNumber() {
        return piilarNumber;
    }

    /**
     * Sets the final value in the parcel sequence; like the other setters it does no range check,
     * so negative numbers are kept as given.
     */
    public void setPiilarNumber(int piilarNumber) {
        this.piilarNumber = piilarNumber;
    }

    /**
     * Returns 0, so the record declares no special contents such as file descriptors to the Parcel
     * framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in declaration order, choosing the Parcel call by field type. For example,
     * the stream starts as string fastMinute, string stationFlag, int limit, int offset, then six
     * Parcelable entries from queryBeginDate to groupBy, then int stationId. The same flags value
     * is passed to each nested writeParcelable, so nested objects see the write mode the caller
     * asked for.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fastMinute);
        dest.writeString(this.stationFlag);
        dest.writeInt(this.limit);
        dest.writeInt(this.offset);
        // Casting null to Parcelable succeeds, and writeParcelable writes a null marker that
        // readParcelable later turns back into null. A non-null, non-Parcelable value throws here
        // instead.
        dest.writeParcelable((Parcelable) this.queryBeginDate, flags);
        dest.writeParcelable((Parcelable) this.queryEndDate, flags);
        dest.writeParcelable((Parcelable) this.querykey, flags);
        dest.writeParcelable((Parcelable) this.orderBy, flags);
        dest.writeParcelable((Parcelable) this.sortingRules, flags);
        dest.writeParcelable((Parcelable) this.groupBy, flags);
        // stationId is written as an int between the Parcelable groupBy and the string id, and
        // both readers expect exactly that layout.
        dest.writeInt(this.stationId);
        dest.writeString(this.id);
        dest.writeString(this.bizId);
        dest.writeString(this.parkYardId);
        dest.writeString(this.status);
        dest.writeString(this.enableFlag);
        dest.writeString(this.title);
        dest.writeString(this.areaCode);
        dest.writeString(this.areaid);
        dest.writeString(this.gmdRun);
        dest.writeString(this.chtype);
        dest.writeString(this.chspeed);
        dest.writeString(this.chfeetype);
        dest.writeString(this.chfee);
        dest.writeString(this.feetype);
        // The four doubles go out back to back; each reader must call readDouble four times at
        // this same point.
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.latGoode);
        dest.writeDouble(this.lngGoode);
        dest.writeInt(this.searchLevel);
        dest.writeString(this.addr);
        dest.writeString(this.contactmain);
        dest.writeString(this.contactmobile);
        dest.writeString(this.contactphone);
        dest.writeString(this.boolOpen);
        dest.writeString(this.boolH24);
        dest.writeString(this.boolRun);
        // The four int counters are written in a row; reordering them would not break the readers'
        // alignment but would swap values between fields unless the readers change too.
        dest.writeInt(this.availNums);
        dest.writeInt(this.pillarnums);
        dest.writeInt(this.lowpillarnums);
        dest.writeInt(this.bakeNums);
        dest.writeString(this.areacount);
        dest.writeString(this.dutytype);
        dest.writeString(this.serviceTel);
        dest.writeString(this.areamanager);
        dest.writeString(this.runstyle);
        dest.writeString(this.runduring);
        dest.writeString(this.runorNot);
        dest.writeString(this.feerateId);
        dest.writeString(this.rateVoltage);
        dest.writeString(this.ratePower);
        dest.writeString(this.mainUses);
        dest.writeString(this.content);
        dest.writeString(this.stationType);
        dest.writeString(this.img);
        dest.writeString(this.cityCode);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.creater);
        dest.writeString(this.finalpeo);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.memo);
        dest.writeString(this.accessId);
        dest.writeString(this.gunNumbers);
        dest.writeString(this.freeNumbers);
        // updateStart and updateEnd are cast and written like the other Object fields, followed by
        // the int number and the string bizName.
        dest.writeParcelable((Parcelable) this.updateStart, flags);
        dest.writeParcelable((Parcelable) this.updateEnd, flags);
        dest.writeInt(this.number);
        dest.writeString(this.bizName);
        // Six Object fields in a row go out as Parcelable entries; each cast must succeed or
        // writing stops partway, leaving a partly written parcel.
        dest.writeParcelable((Parcelable) this.stationName, flags);
        dest.writeParcelable((Parcelable) this.all, flags);
        dest.writeParcelable((Parcelable) this.start, flags);
        dest.writeParcelable((Parcelable) this.end, flags);
        dest.writeParcelable((Parcelable) this.nowlng, flags);
        dest.writeParcelable((Parcelable) this.nowlat, flags);
        // distance is the only String between two runs of Parcelable entries, so it is an easy
        // place for write and read orders to drift apart.
        dest.writeString(this.distance);
        dest.writeParcelable((Parcelable) this.provinceNum, flags);
        dest.writeParcelable((Parcelable) this.monthNumber, flags);
        dest.writeParcelable((Parcelable) this.point, flags);
        dest.writeParcelable((Parcelable) this.ptype, flags);
        // Last entry written; a new field should be added here and at the end of both readers to
        // keep existing positions unchanged.
        dest.writeInt(this.piilarNumber);
    }

    /**
     * Overwrites every field of this existing instance from source, using the same sequence as
     * writeToParcel. The parcel must be positioned at the start of a block written by
     * writeToParcel. CREATOR does not call this method; it uses the constructor, whose body
     * repeats this sequence. If writeToParcel gained a writeInt after offset but this method did
     * not, queryBeginDate would read that int's bytes as the start of a Parcelable entry, and
     * every later field would be shifted.
     */
    public void readFromParcel(Parcel source) {
        this.fastMinute = source.readString();
        this.stationFlag = source.readString();
        this.limit = source.readInt();
        this.offset = source.readInt();
        // readParcelable uses the loader that loaded Object to resolve the class named in the
        // stream, and returns null when a null marker was written.
        this.queryBeginDate = source.readParcelable(Object.class.getClassLoader());
        this.queryEndDate = source.readParcelable(Object.class.getClassLoader());
        this.querykey = source.readParcelable(Object.class.getClassLoader());
        this.orderBy = source.readParcelable(Object.class.getClassLoader());
        this.sortingRules = source.readParcelable(Object.class.getClassLoader());
        this.groupBy = source.readParcelable(Object.class.getClassLoader());
        // Matches the int stationId written right after groupBy; reading a string here instead
        // would desynchronise the rest of the record.
        this.stationId = source.readInt();
        this.id = source.readString();
        this.bizId = source.readString();
        this.parkYardId = source.readString();
        this.status = source.readString();
        this.enableFlag = source.readString();
        this.title = source.readString();
        this.areaCode = source.readString();
        this.areaid = source.readString();
        this.gmdRun = source.readString();
        this.chtype = source.readString();
        this.chspeed = source.readString();
        this.chfeetype = source.readString();
        this.chfee = source.readString();
        this.feetype = source.readString();
        // Reads the doubles in the order they were written: lng, lat, latGoode, lngGoode.
        this.lng = source.readDouble();
        this.lat = source.readDouble();
        this.latGoode = source.readDouble();
        this.lngGoode = source.readDouble();
        this.searchLevel = source.readInt();
        this.addr = source.readString();
        this.contactmain = source.readString();
        this.contactmobile = source.readString();
        this.contactphone = source.readString();
        this.boolOpen = source.readString();
        this.boolH24 = source.readString();
        this.boolRun = source.readString();
        // The four counters come back in their written order; the values land in the same fields
        // only because the order matches.
        this.availNums = source.readInt();
        this.pillarnums = source.readInt();
        this.lowpillarnums = source.readInt();
        this.bakeNums = source.readInt();
        this.areacount = source.readString();
        this.dutytype = source.readString();
        this.serviceTel = source.readString();
        this.areamanager = source.readString();
        this.runstyle = source.readString();
        this.runduring = source.readString();
        this.runorNot = source.readString();
        this.feerateId = source.readString();
        this.rateVoltage = source.readString();
        this.ratePower = source.readString();
        this.mainUses = source.readString();
        this.content = source.readString();
        this.stationType = source.readString();
        this.img = source.readString();
        this.cityCode = source.readString();
        this.province = source.readString();
        this.city = source.readString();
        this.creater = source.readString();
        this.finalpeo = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.memo = source.readString();
        this.accessId = source.readString();
        this.gunNumbers = source.readString();
        this.freeNumbers = source.readString();
        // updateStart and updateEnd are rebuilt as Parcelable objects, or null, and stored in the
        // Object fields.
        this.updateStart = source.readParcelable(Object.class.getClassLoader());
        this.updateEnd = source.readParcelable(Object.class.getClassLoader());
        this.number = source.readInt();
        this.bizName = source.readString();
        this.stationName = source.readParcelable(Object.class.getClassLoader());
        this.all = source.readParcelable(Object.class.getClassLoader());
        this.start = source.readParcelable(Object.class.getClassLoader());
        this.end = source.readParcelable(Object.class.getClassLoader());
        this.nowlng = source.readParcelable(Object.class.getClassLoader());
        this.nowlat = source.readParcelable(Object.class.getClassLoader());
        // distance is read as a string at the same point where writeToParcel wrote it, between
        // nowlat and provinceNum.
        this.distance = source.readString();
        this.provinceNum = source.readParcelable(Object.class.getClassLoader());
        this.monthNumber = source.readParcelable(Object.class.getClassLoader());
        this.point = source.readParcelable(Object.class.getClassLoader());
        this.ptype = source.readParcelable(Object.class.getClassLoader());
        // Final read; after it, source sits just past this record, ready for whatever the caller
        // wrote next.
        this.piilarNumber = source.readInt();
    }

    /**
     * Leaves every field at its default (null, 0 or 0.0), for filling through setters or
     * readFromParcel.
     */
    public HomeChargeData() {
    }

    /**
     * Builds a new instance straight from a parcel, reading in the same sequence as writeToParcel.
     * Its body repeats readFromParcel line for line, so any change to one reader must be copied to
     * the other. It is protected, so outside the package and subclasses it is reached only through
     * CREATOR.
     */
    protected HomeChargeData(Parcel in) {
        this.fastMinute = in.readString();
        this.stationFlag = in.readString();
        this.limit = in.readInt();
        this.offset = in.readInt();
        // Each Object field is restored as whatever Parcelable class the stream names, or null;
        // the field's runtime type after reading depends on what was written.
        this.queryBeginDate = in.readParcelable(Object.class.getClassLoader());
        this.queryEndDate = in.readParcelable(Object.class.getClassLoader());
        this.querykey = in.readParcelable(Object.class.getClassLoader());
        this.orderBy = in.readParcelable(Object.class.getClassLoader());
        this.sortingRules = in.readParcelable(Object.class.getClassLoader());
        this.groupBy = in.readParcelable(Object.class.getClassLoader());
        this.stationId = in.readInt();
        this.id = in.readString();
        this.bizId = in.readString();
        this.parkYardId = in.readString();
        this.status = in.readString();
        this.enableFlag = in.readString();
        this.title = in.readString();
        this.areaCode = in.readString();
        this.areaid = in.readString();
        this.gmdRun = in.readString();
        this.chtype = in.readString();
        this.chspeed = in.readString();
        this.chfeetype = in.readString();
        this.chfee = in.readString();
        this.feetype = in.readString();
        // The doubles must be read here, after the string feetype and before the int searchLevel,
        // to stay aligned with writeToParcel.
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.latGoode = in.readDouble();
        this.lngGoode = in.readDouble();
        this.searchLevel = in.readInt();
        this.addr = in.readString();
        this.contactmain = in.readString();
        this.contactmobile = in.readString();
        this.contactphone = in.readString();
        this.boolOpen = in.readString();
        this.boolH24 = in.readString();
        this.boolRun = in.readString();
        this.availNums = in.readInt();
        this.pillarnums = in.readInt();
        this.lowpillarnums = in.readInt();
        this.bakeNums = in.readInt();
        this.areacount = in.readString();
        this.dutytype = in.readString();
        this.serviceTel = in.readString();
        this.areamanager = in.readString();
        this.runstyle = in.readString();
        this.runduring = in.readString();
        this.runorNot = in.readString();
        this.feerateId = in.readString();
        this.rateVoltage = in.readString();
        this.ratePower = in.readString();
        this.mainUses = in.readString();
        this.content = in.readString();
        this.stationType = in.readString();
        this.img = in.readString();
        this.cityCode = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.creater = in.readString();
        this.finalpeo = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.memo = in.readString();
        this.accessId = in.readString();
        this.gunNumbers = in.readString();
        this.freeNumbers = in.readString();
        // updateStart and updateEnd are restored just before the int number, matching their
        // position in writeToParcel.
        this.updateStart = in.readParcelable(Object.class.getClassLoader());
        this.updateEnd = in.readParcelable(Object.class.getClassLoader());
        this.number = in.readInt();
        this.bizName = in.readString();
        this.stationName = in.readParcelable(Object.class.getClassLoader());
        this.all = in.readParcelable(Object.class.getClassLoader());
        this.start = in.readParcelable(Object.class.getClassLoader());
        this.end = in.readParcelable(Object.class.getClassLoader());
        this.nowlng = in.readParcelable(Object.class.getClassLoader());
        this.nowlat = in.readParcelable(Object.class.getClassLoader());
        // distance is read at the same point as in readFromParcel, keeping the two readers
        // aligned.
        this.distance = in.readString();
        this.provinceNum = in.readParcelable(Object.class.getClassLoader());
        this.monthNumber = in.readParcelable(Object.class.getClassLoader());
        this.point = in.readParcelable(Object.class.getClassLoader());
        this.ptype = in.readParcelable(Object.class.getClassLoader());
        // Last read, matching the final writeInt in writeToParcel.
        this.piilarNumber = in.readInt();
    }

    /**
     * The Parcelable contract has Android look up a public static field named CREATOR to rebuild
     * instances, so this field's name and modifiers must stay as they are.
     */
    public static final Creator<HomeChargeData> CREATOR = new Creator<HomeChargeData>() {
        @Override
        public HomeChargeData createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which starts reading wherever source currently
            // sits.
            return new HomeChargeData(source);
        }

        @Override
        public HomeChargeData[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the Parcel framework
            // fills it when reading typed arrays of this class.
            return new HomeChargeData[size];
        }
    };
}
