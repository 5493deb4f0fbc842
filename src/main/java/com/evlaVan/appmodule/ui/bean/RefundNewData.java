/*
 * Holds a code, a balance and a cmbPayList of payment records, each with outTradeNo, payTime,
 * payactual, subjectBody and a check flag. Both the outer class and CmbPayListDTO are
 * Serializable. The whole object, list included, can go into an Intent extra or Bundle, provided
 * the list implementation is itself serializable, as ArrayList is.
 */
package com.evlaVan.appmodule.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RefundNewData implements Serializable {

    /**
     * When the reader's value differs from the writer's, Java deserialization rejects the stream
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * A primitive double, so an absent balance reads as 0.0.
     */
    private double balance;
    private List<CmbPayListDTO> cmbPayList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<CmbPayListDTO> getCmbPayList() {
        return cmbPayList;
    }

    public void setCmbPayList(List<CmbPayListDTO> cmbPayList) {
        this.cmbPayList = cmbPayList;
    }

    public static class CmbPayListDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String outTradeNo;
        private String payTime;
        private double payactual;
        private String subjectBody;
        /**
         * Serialized with each record, so a selection is kept when the object is written and read
         * back.
         */
        private boolean check;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public double getPayactual() {
            return payactual;
        }

        public void setPayactual(double payactual) {
            this.payactual = payactual;
        }

        public String getSubjectBody() {
            return subjectBody;
        }

        public void setSubjectBody(String subjectBody) {
            this.subjectBody = subjectBody;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
