/*
 * Binds a JSON object with Jackson: an invoice amount, a success text, an error text and a list of
 * OrderListDTO items, each with a price, a name, several int counters and the extendStr and
 * extendInt values. Each @JsonProperty names the same key as its field, so renaming a field keeps
 * the JSON key fixed. Keys missing from the input leave fields at their Java defaults: null for
 * strings and the list, 0 for numbers and false for check.
 */
package com.evlaVan.appmodule.ui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BizInvoiceBean {

    @JsonProperty("invoiceAmount")
    private double invoiceAmount;
    /**
     * Kept as a String rather than a boolean, so it is read as text, not as true or false.
     */
    @JsonProperty("success")
    private String success;
    @JsonProperty("error")
    private String error;
    /**
     * Left null when the key is absent, so check for null before iterating; an empty JSON array
     * gives an empty list.
     */
    @JsonProperty("orderList")
    private List<OrderListDTO> orderList;

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<OrderListDTO> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListDTO> orderList) {
        this.orderList = orderList;
    }

    /**
     * Static, so Jackson can create each item with its no-argument constructor without an outer
     * BizInvoiceBean.
     */
    public static class OrderListDTO {

        /**
         * Jackson pairs this with isCheck, the boolean getter form, under the key "check".
         */
        @JsonProperty("check")
        private boolean check;
        @JsonProperty("bizId")
        private String bizId;
        /**
         * Each item holds its own payPrice as a double; the class does not sum the items into
         * invoiceAmount.
         */
        @JsonProperty("payPrice")
        private double payPrice;
        @JsonProperty("bizname")
        private String bizname;
        /**
         * The int fields from here down read 0 when their key is missing, and Jackson rejects a
         * JSON number outside int range while binding.
         */
        @JsonProperty("number")
        private int number;
        @JsonProperty("totalMount")
        private int totalMount;
        @JsonProperty("dayChargeCount")
        private int dayChargeCount;
        @JsonProperty("sumChargeCount")
        private int sumChargeCount;
        @JsonProperty("dayFailureCount")
        private int dayFailureCount;
        @JsonProperty("sumFailureCount")
        private int sumFailureCount;
        @JsonProperty("dayAbendOrder")
        private int dayAbendOrder;
        @JsonProperty("sumAbendOrder")
        private int sumAbendOrder;
        /**
         * limit and offset are stored per item exactly as received; nothing in this class uses
         * them.
         */
        @JsonProperty("limit")
        private int limit;
        @JsonProperty("offset")
        private int offset;
        /**
         * extendStr and extendInt hold whatever text and int the input gives, with no meaning
         * fixed here.
         */
        @JsonProperty("extendStr")
        private String extendStr;
        @JsonProperty("extendInt")
        private int extendInt;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public String getBizname() {
            return bizname;
        }

        public void setBizname(String bizname) {
            this.bizname = bizname;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getTotalMount() {
            return totalMount;
        }

        public void setTotalMount(int totalMount) {
            this.totalMount = totalMount;
        }

        public int getDayChargeCount() {
            return dayChargeCount;
        }

        public void setDayChargeCount(int dayChargeCount) {
            this.dayChargeCount = dayChargeCount;
        }

        public int getSumChargeCount() {
            return sumChargeCount;
        }

        public void setSumChargeCount(int sumChargeCount) {
            this.sumChargeCount = sumChargeCount;
        }

        public int getDayFailureCount() {
            return dayFailureCount;
        }

        public void setDayFailureCount(int dayFailureCount) {
            this.dayFailureCount = dayFailureCount;
        }

        public int getSumFailureCount() {
            return sumFailureCount;
        }

        public void setSumFailureCount(int sumFailureCount) {
            this.sumFailureCount = sumFailureCount;
        }

        public int getDayAbendOrder() {
            return dayAbendOrder;
        }

        public void setDayAbendOrder(int dayAbendOrder) {
            this.dayAbendOrder = dayAbendOrder;
        }

        public int getSumAbendOrder() {
            return sumAbendOrder;
        }

        public void setSumAbendOrder(int sumAbendOrder) {
            this.sumAbendOrder = sumAbendOrder;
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

        public String getExtendStr() {
            return extendStr;
        }

        public void setExtendStr(String extendStr) {
            this.extendStr = extendStr;
        }

        public int getExtendInt() {
            return extendInt;
        }

        public void setExtendInt(int extendInt) {
            this.extendInt = extendInt;
        }
    }
}
