/*
 * Holds one record of id, je, date, source, userBalance, yys and payType, all stored as strings
 * and passed through unchanged.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * payType: 1 charge, 2 top-up, 3 refund, 4 debt repayment.
 */
public class OrderStreamData {

    private String id;
    private String je;
    private String date;
    private String source;
    /**
     * Text as well, so parse it before any arithmetic.
     */
    private String userBalance;
    private String yys;
    /**
     * Stored as text, so test a code with equals("1") and not ==, which only compares string
     * identity.
     */
    private String payType;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public String getYys() {
        return yys;
    }

    public void setYys(String yys) {
        this.yys = yys;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
