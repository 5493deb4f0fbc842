/*
 * Wraps a data list of records, each with pillarName, orderreCode, gmtEnd, a priceCharge amount, a
 * source string and a mutable check flag. Only DataDTO implements Serializable and the outer
 * wrapper does not. Java serialization of the wrapper therefore throws NotSerializableException,
 * while single records or a serializable list of them can be passed.
 */
package com.evlaVan.appmodule.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DebtBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        /**
         * A fixed value keeps the class identity stable across field edits. When it differs from
         * the writer's value, Java deserialization fails with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        private String pillarName;
        private String orderreCode;
        private String gmtEnd;
        private double priceCharge;
        private String source;
        /**
         * Starts false and is serialized with the record, so a selection made on the record is
         * kept through writing and reading it back.
         */
        private boolean check;

        public String getPillarName() {
            return pillarName;
        }

        public void setPillarName(String pillarName) {
            this.pillarName = pillarName;
        }

        public String getOrderreCode() {
            return orderreCode;
        }

        public void setOrderreCode(String orderreCode) {
            this.orderreCode = orderreCode;
        }

        public String getGmtEnd() {
            return gmtEnd;
        }

        public void setGmtEnd(String gmtEnd) {
            this.gmtEnd = gmtEnd;
        }

        public double getPriceCharge() {
            return priceCharge;
        }

        public void setPriceCharge(double priceCharge) {
            this.priceCharge = priceCharge;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
