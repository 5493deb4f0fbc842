/*
 * Plain holder for wallet figures, a card number and an error message, with getters and setters
 * and no logic. The two amounts are doubles that start at 0.0 when unset, and the three strings
 * start as null.
 */
package com.evlaVan.appmodule.ui.bean;

public class WalletData {
    //余额
    private double subaccount;
    //伙伴，优惠券，代金券等
    private double premain;
    //积分
    private String discountNum;
    //会员卡号
    private String cardNumber;
    //失败接口
    private String error;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Kept as a binary double, so amounts such as 0.1 are held only approximately and need
     * rounding before display.
     */
    public double getSubaccount() {
        return subaccount;
    }

    public void setSubaccount(double subaccount) {
        this.subaccount = subaccount;
    }

    public double getPremain() {
        return premain;
    }

    public void setPremain(double premain) {
        this.premain = premain;
    }

    public String getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(String discountNum) {
        this.discountNum = discountNum;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
