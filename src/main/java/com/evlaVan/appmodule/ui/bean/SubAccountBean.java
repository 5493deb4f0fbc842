/*
 * Holds one sub-account record as six strings: an id, je, yys, a date, a sub-balance and a status,
 * each with a getter and setter. Amounts and dates stay text, so no parsing, rounding or
 * formatting happens here.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * status: 1 charge, 2 top-up, 3 refund.
 */
public class SubAccountBean {

    private String id;
    private String je;
    private String yys;
    private String date;
    private String subBalance;
    /**
     * Held as text; a value other than the three codes listed above is stored without complaint.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getYys() {
        return yys;
    }

    public void setYys(String yys) {
        this.yys = yys;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubBalance() {
        return subBalance;
    }

    public void setSubBalance(String subBalance) {
        this.subBalance = subBalance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
