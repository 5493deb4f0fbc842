/*
 * Maps a JSON response whose "result" member is an array of records into Java objects through
 * Jackson. Each @JsonProperty names the JSON key bound to its field, and ResultDTO holds one array
 * element. VipBean extends BaseData, so any fields declared there are bound alongside result.
 * Values only pass through plain getters and setters; nothing is computed or checked here.
 */
package com.evlaVan.appmodule.ui.bean;

import com.android.library.entity.BaseData;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class VipBean extends BaseData{

    /**
     * Keeps the decoded array elements in their JSON order. The field stays null when the key is
     * absent and is null when the JSON value is null.
     */
    @JsonProperty("result")
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    /**
     * Static, so Jackson can create it through its implicit no-arg constructor without an
     * enclosing VipBean instance; a non-static inner class could not be built that way.
     */
    public static class ResultDTO {

        @JsonProperty("bizName")
        private String bizName;
        @JsonProperty("expireTime")
        private String expireTime;
        /**
         * chargeDerate and serviceDerate are primitive doubles, so a missing key leaves 0.0, which
         * cannot be told apart from a real zero. Here they are numbers, while StationInfoData
         * keeps fields of the same names as strings.
         */
        @JsonProperty("chargeDerate")
        private double chargeDerate;
        @JsonProperty("serviceDerate")
        private double serviceDerate;
        @JsonProperty("memo")
        private String memo;
        @JsonProperty("bizId")
        private String bizId;
        @JsonProperty("userId")
        private String userId;
        /**
         * A primitive int, so a missing key gives 0. A JSON number outside the int range makes
         * Jackson fail to bind instead of truncating.
         */
        @JsonProperty("vipUserId")
        private int vipUserId;
        /**
         * Fields typed Object take whatever JSON value arrives. Jackson gives a String, a number,
         * a Boolean, a Map for an object, a List for an array, or null, so readers must check the
         * type before casting.
         */
        @JsonProperty("userIds")
        private Object userIds;
        @JsonProperty("accessId")
        private Object accessId;
        @JsonProperty("extendInt")
        private int extendInt;
        @JsonProperty("extendStr")
        private Object extendStr;
        @JsonProperty("extendBig")
        private Object extendBig;
        /**
         * limit and offset default to 0 when the keys are absent.
         */
        @JsonProperty("limit")
        private int limit;
        @JsonProperty("offset")
        private int offset;
        @JsonProperty("queryBeginDate")
        private Object queryBeginDate;
        @JsonProperty("queryEndDate")
        private Object queryEndDate;
        /**
         * The key is all lowercase, so only a JSON key spelled exactly "querykey" binds here;
         * "queryKey" would not.
         */
        @JsonProperty("querykey")
        private Object querykey;
        @JsonProperty("orderBy")
        private Object orderBy;
        @JsonProperty("sortingRules")
        private Object sortingRules;
        @JsonProperty("groupBy")
        private Object groupBy;
        /**
         * updateTime and createTime are longs, so their JSON numbers must fit in 64 bits.
         * expireTime and expirationTime, by contrast, are plain strings passed through without
         * parsing.
         */
        @JsonProperty("updateTime")
        private long updateTime;
        @JsonProperty("bizIds")
        private Object bizIds;
        @JsonProperty("expirationTime")
        private String expirationTime;
        @JsonProperty("createTime")
        private long createTime;
        @JsonProperty("saasAppid")
        private Object saasAppid;
        @JsonProperty("userName")
        private Object userName;
        @JsonProperty("mobile")
        private Object mobile;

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



        public Object getExtendStr() {
            return extendStr;
        }

        public void setExtendStr(Object extendStr) {
            this.extendStr = extendStr;
        }

        public int getExtendInt() {
            return extendInt;
        }

        public void setExtendInt(int extendInt) {
            this.extendInt = extendInt;
        }

        public Object getExtendBig() {
            return extendBig;
        }

        public void setExtendBig(Object extendBig) {
            this.extendBig = extendBig;
        }

        public Object getBizIds() {
            return bizIds;
        }

        public void setBizIds(Object bizIds) {
            this.bizIds = bizIds;
        }

        public Object getSaasAppid() {
            return saasAppid;
        }

        public void setSaasAppid(Object saasAppid) {
            this.saasAppid = saasAppid;
        }

        public int getVipUserId() {
            return vipUserId;
        }

        public void setVipUserId(int vipUserId) {
            this.vipUserId = vipUserId;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public double getChargeDerate() {
            return chargeDerate;
        }

        public void setChargeDerate(double chargeDerate) {
            this.chargeDerate = chargeDerate;
        }

        public double getServiceDerate() {
            return serviceDerate;
        }

        public void setServiceDerate(double serviceDerate) {
            this.serviceDerate = serviceDerate;
        }



        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }



        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public Object getAccessId() {
            return accessId;
        }

        public void setAccessId(Object accessId) {
            this.accessId = accessId;
        }

        public Object getUserIds() {
            return userIds;
        }

        public void setUserIds(Object userIds) {
            this.userIds = userIds;
        }



        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public String getBizName() {
            return bizName;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }
    }
}
