/*
 * Gson model for a list response: a message, a code, a count and a list of DataDTO records that
 * each carry an upgradeVersion string. Each DataDTO is filled field by field from its annotated
 * JSON key. DataDTO is Comparable and orders records by a number taken from upgradeVersion, so
 * sorting a list puts the highest version first and records whose version can't be read at the
 * end. The many getters and setters only copy values in and out.
 */
package com.an.anble.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadFileBean {

    @SerializedName("msg")
    private String msg;

    /**
     * Kept as a String, so compare it as text, not as a number.
     */
    @SerializedName("code")
    private String code;
    /**
     * Set independently of data; nothing here checks that count matches the size of data.
     */
    @SerializedName("count")
    private int count;
    /**
     * Null when the key is missing or null in the JSON, so check it before iterating.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One record; its natural order, from compareTo, is by version number, highest first.
     */
    public static class DataDTO implements Comparable<DataDTO> {
        /**
         * Fields typed Object receive whatever Gson builds for the JSON value: a String, a
         * Boolean, a number, a list, a map, or null.
         */
        @SerializedName("accessId")
        private Object accessId;

        /**
         * The accessors for limit, offset and the query fields sit above their field declarations
         * but are plain get and set like the rest.
         */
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

        @SerializedName("state")
        private String state;
        @SerializedName("createTime")
        private String createTime;
        /**
         * int fields such as limit and offset stay 0 when the key is absent, where Object and
         * String fields stay null.
         */
        @SerializedName("limit")
        private int limit;
        @SerializedName("bizIds")
        private Object bizIds;
        @SerializedName("extendBig")
        private Object extendBig;
        @SerializedName("operator")
        private Object operator;
        @SerializedName("extendInt")
        private int extendInt;
        @SerializedName("offset")
        private int offset;
        @SerializedName("saasAppid")
        private String saasAppid;
        @SerializedName("updateTime")
        private String updateTime;
        @SerializedName("queryBeginDate")
        private Object queryBeginDate;
        @SerializedName("memo")
        private Object memo;
        @SerializedName("upgradeId")
        private int upgradeId;
        @SerializedName("upgradeType")
        private int upgradeType;
        @SerializedName("upgradeName")
        private String upgradeName;
        @SerializedName("queryEndDate")
        private Object queryEndDate;
        @SerializedName("orderBy")
        private Object orderBy;
        @SerializedName("groupBy")
        private Object groupBy;
        @SerializedName("querykey")
        private Object querykey;
        @SerializedName("extendStr")
        private Object extendStr;
        /**
         * upgradeSize is a String, not a number, so any arithmetic on it needs an explicit parse.
         */
        @SerializedName("upgradeSize")
        private String upgradeSize;
        @SerializedName("sortingRules")
        private Object sortingRules;
        @SerializedName("deviceType")
        private String deviceType;
        /**
         * compareTo reads only this field, so its format decides the sort order, as traced in
         * versionNumber.
         */
        @SerializedName("upgradeVersion")
        private String upgradeVersion;
        @SerializedName("md5Sign")
        private String md5Sign;
        @SerializedName("upgradeAddress")
        private String upgradeAddress;

        public Object getAccessId() {
            return accessId;
        }

        public void setAccessId(Object accessId) {
            this.accessId = accessId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getBizIds() {
            return bizIds;
        }

        public void setBizIds(Object bizIds) {
            this.bizIds = bizIds;
        }

        public Object getExtendBig() {
            return extendBig;
        }

        public void setExtendBig(Object extendBig) {
            this.extendBig = extendBig;
        }

        public Object getOperator() {
            return operator;
        }

        public void setOperator(Object operator) {
            this.operator = operator;
        }

        public int getExtendInt() {
            return extendInt;
        }

        public void setExtendInt(int extendInt) {
            this.extendInt = extendInt;
        }

        public Object getExtendStr() {
            return extendStr;
        }

        public void setExtendStr(Object extendStr) {
            this.extendStr = extendStr;
        }

        public String getSaasAppid() {
            return saasAppid;
        }

        public void setSaasAppid(String saasAppid) {
            this.saasAppid = saasAppid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public int getUpgradeId() {
            return upgradeId;
        }

        public void setUpgradeId(int upgradeId) {
            this.upgradeId = upgradeId;
        }

        public int getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
        }

        public String getUpgradeName() {
            return upgradeName;
        }

        public void setUpgradeName(String upgradeName) {
            this.upgradeName = upgradeName;
        }

        public String getUpgradeSize() {
            return upgradeSize;
        }

        public void setUpgradeSize(String upgradeSize) {
            this.upgradeSize = upgradeSize;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getUpgradeVersion() {
            return upgradeVersion;
        }

        public void setUpgradeVersion(String upgradeVersion) {
            this.upgradeVersion = upgradeVersion;
        }

        public String getMd5Sign() {
            return md5Sign;
        }

        public void setMd5Sign(String md5Sign) {
            this.md5Sign = md5Sign;
        }

        public String getUpgradeAddress() {
            return upgradeAddress;
        }

        public void setUpgradeAddress(String upgradeAddress) {
            this.upgradeAddress = upgradeAddress;
        }


        /**
         * Returns the other record's number minus this one's, which reverses the usual order so
         * higher versions sort first; for example this at 123 and o at 130 gives 7, placing this
         * after o.
         */
        @Override
        public int compareTo(DataDTO o) {
            // v1 belongs to the other record and v2 to this one; swapping them would flip the sort
            // to ascending.
            Integer v1 = versionNumber(o);
            Integer v2 = versionNumber(this);
            // If only o is unreadable this returns -1, putting this first; if only this is
            // unreadable it returns 1; if both are unreadable they tie at 0.
            if (v1 == null || v2 == null) {
                // records without a readable version sort after all others
                return v1 == null ? (v2 == null ? 0 : -1) : 1;
            }
            return v1 - v2;

        }

        /**
         * Turns a record's version string into a comparable integer, or null when it can't: for
         * "X_V1.2.3", splitting on "_V" gives ["X", "1.2.3"], dropping the dots leaves "123", and
         * the result is 123.
         */
        private static Integer versionNumber(DataDTO d) {
            // A null version, a string without "_V" (so index 1 is missing) or non-digit text
            // after it each raise an exception that lands in the catch.
            try {
                // version digits after "_V" with the dots removed
                return Integer.valueOf(d.getUpgradeVersion().split("_V")[1].replace(".", ""));
            } catch (Exception e) {
                // null is the signal compareTo uses to push the record to the end.
                return null;
            }
        }
    }
}
