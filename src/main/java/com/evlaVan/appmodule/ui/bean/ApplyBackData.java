/*
 * Serializable holder of a double premain and four strings (paramset, invoiceMoney,
 * refundableAmount and error), each with a plain getter and setter and no checks.
 */
package com.evlaVan.appmodule.ui.bean;

import java.io.Serializable;

public class ApplyBackData implements Serializable {
    private double premain;
    /**
     * These amounts are kept as text, so any sum or comparison needs parsing first; unset strings
     * stay null, while premain defaults to 0.
     */
    private String paramset, invoiceMoney, refundableAmount, error;

    public double getPremain() {
        return premain;
    }
    public void setPremain(double premain) {
        this.premain = premain;
    }
    public String getParamset() {
        return paramset;
    }
    public void setParamset(String paramset) {
        this.paramset = paramset;
    }
    public String getInvoiceMoney() {
        return invoiceMoney;
    }
    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }
    public String getRefundableAmount() {
        return refundableAmount;
    }
    public void setRefundableAmount(String refundableAmount) {
        this.refundableAmount = refundableAmount;
    }
    public String getError() {
        return error;
    }
    public void setError(String error) {
        this.error = error;
    }
}
