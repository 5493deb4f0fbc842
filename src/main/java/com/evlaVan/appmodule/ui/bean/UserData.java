/*
 * Holds a user's profile as seven strings: user name, nickname, mobile number, imgTop, car number,
 * carVin and account status, each with a plain getter and setter. Nothing is validated or
 * normalized, so a value that was never set is simply null.
 */
package com.evlaVan.appmodule.ui.bean;

public class UserData {

    private String userName;
    private String nickName;
    private String mobile;
    private String imgTop;
    private String carNo;
    private String carVin;
    /**
     * Account status is raw text; no set of allowed values is enforced, so any comparison with
     * expected codes has to handle null and unknown strings.
     */
    private String accountStatus;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImgTop() {
        return imgTop;
    }

    public void setImgTop(String imgTop) {
        this.imgTop = imgTop;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }
}
