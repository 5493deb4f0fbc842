/*
 * Holds a JSON reply that carries one nested invoice record and an error string, mapped by Jackson
 * through the @JsonProperty key on each field. Jackson builds the outer object with its implicit
 * no-argument constructor, fills memberInvoice from the nested object under the same key and error
 * from its string, and callers then read the values back through the getters. The nested class is
 * static, so it can be created and filled on its own without an outer instance. Keys absent from
 * the input leave String fields null and int fields 0.
 */
package com.evlaVan.appmodule.ui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Has no declared constructor, so the implicit public no-argument one is what Jackson calls before
 * it assigns any field.
 */
public class InvioceDescBean {
    /**
     * memberInvoice : {"applicationNumber":"","bizId":"","bizName":"","createTime":"","email":"","extendInt":0,"id":"","ids":"","invaccount":"","invbank":"","invdetail":"","invmoney":"","invname":"","invoiceId":0,"invoiceType":"","invtax":"","itypeInv":"","limit":0,"maman":"","maphone":"","memberId":"","memo":"","offset":0,"state":"","status":"","updateTime":""}
     * error :
     */

    @JsonProperty("memberInvoice")
    private MemberInvoiceDTO memberInvoice;
    /**
     * Stays null when the input has no error key, and the getter returns it unchanged, so callers
     * see null as well as any text the reply held.
     */
    @JsonProperty("error")
    private String error;

    /**
     * Returns null when the reply had no memberInvoice key, so code that reads the nested fields
     * must check for null first.
     */
    public MemberInvoiceDTO getMemberInvoice() {
        return memberInvoice;
    }

    /**
     * Stores the given reference as it is, so later changes made through that object are visible
     * through this bean as well.
     */
    public void setMemberInvoice(MemberInvoiceDTO memberInvoice) {
        this.memberInvoice = memberInvoice;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public static class MemberInvoiceDTO {
        /**
         * applicationNumber :
         * bizId :
         * bizName :
         * createTime :
         * email :
         * extendInt : 0
         * id :
         * ids :
         * invaccount :
         * invbank :
         * invdetail :
         * invmoney :
         * invname :
         * invoiceId : 0
         * invoiceType :
         * invtax :
         * itypeInv :
         * limit : 0
         * maman :
         * maphone :
         * memberId :
         * memo :
         * offset : 0
         * state :
         * status :
         * updateTime :
         */

        @JsonProperty("applicationNumber")
        private String applicationNumber;
        @JsonProperty("bizId")
        private String bizId;
        @JsonProperty("bizName")
        private String bizName;
        @JsonProperty("createTime")
        private String createTime;
        @JsonProperty("email")
        private String email;
        /**
         * A primitive int, so an absent key and an explicit 0 both read back as 0 and cannot be
         * told apart; the same holds for invoiceId, limit and offset.
         */
        @JsonProperty("extendInt")
        private int extendInt;
        @JsonProperty("id")
        private String id;
        @JsonProperty("ids")
        private String ids;
        @JsonProperty("invaccount")
        private String invaccount;
        @JsonProperty("invbank")
        private String invbank;
        @JsonProperty("invdetail")
        private String invdetail;
        /**
         * Kept as text, not as a number, so a value such as "12.50" keeps its written form and any
         * arithmetic needs parsing by the caller.
         */
        @JsonProperty("invmoney")
        private String invmoney;
        @JsonProperty("invname")
        private String invname;
        /**
         * Numeric, unlike the String id field, so input such as {"invoiceId":7} reads back as 7,
         * and a missing key reads back as 0 rather than null.
         */
        @JsonProperty("invoiceId")
        private int invoiceId;
        @JsonProperty("invoiceType")
        private String invoiceType;
        @JsonProperty("invtax")
        private String invtax;
        @JsonProperty("itypeInv")
        private String itypeInv;
        @JsonProperty("limit")
        private int limit;
        @JsonProperty("maman")
        private String maman;
        @JsonProperty("maphone")
        private String maphone;
        @JsonProperty("memberId")
        private String memberId;
        @JsonProperty("memo")
        private String memo;
        @JsonProperty("offset")
        private int offset;
        @JsonProperty("state")
        private String state;
        @JsonProperty("status")
        private String status;
        @JsonProperty("updateTime")
        private String updateTime;

        /**
         * The accessors follow a different order from the field declarations. Each getter or
         * setter touches only its own field, with no checks or conversion.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(int invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getItypeInv() {
            return itypeInv;
        }

        public void setItypeInv(String itypeInv) {
            this.itypeInv = itypeInv;
        }

        public String getApplicationNumber() {
            return applicationNumber;
        }

        public void setApplicationNumber(String applicationNumber) {
            this.applicationNumber = applicationNumber;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getInvname() {
            return invname;
        }

        public void setInvname(String invname) {
            this.invname = invname;
        }

        public String getInvtax() {
            return invtax;
        }

        public void setInvtax(String invtax) {
            this.invtax = invtax;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvmoney() {
            return invmoney;
        }

        public void setInvmoney(String invmoney) {
            this.invmoney = invmoney;
        }

        public String getInvbank() {
            return invbank;
        }

        public void setInvbank(String invbank) {
            this.invbank = invbank;
        }

        public String getInvaccount() {
            return invaccount;
        }

        public void setInvaccount(String invaccount) {
            this.invaccount = invaccount;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMaman() {
            return maman;
        }

        public void setMaman(String maman) {
            this.maman = maman;
        }

        public String getMaphone() {
            return maphone;
        }

        public void setMaphone(String maphone) {
            this.maphone = maphone;
        }

        public String getInvdetail() {
            return invdetail;
        }

        public void setInvdetail(String invdetail) {
            this.invdetail = invdetail;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getBizName() {
            return bizName;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        /**
         * Returns 0 both when the input held 0 and when the key was missing.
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

        /**
         * Like the other int fields, this never returns null; without input it returns 0.
         */
        public int getExtendInt() {
            return extendInt;
        }

        public void setExtendInt(int extendInt) {
            this.extendInt = extendInt;
        }
    }
}
