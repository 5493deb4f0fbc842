/*
 * Gson target for the login response: each field is filled from the JSON key named in its
 * annotation, and the getters and setters only read and write those fields.
 */
package com.an.anble.bean;

import com.google.gson.annotations.SerializedName;

public class LoginResult {
    /**
     * Gson matches by the annotated key, so renaming a Java field leaves parsing unchanged as long
     * as its annotation string is kept.
     */
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("rz")
    private String rz;
    @SerializedName("tel")
    private String tel;
    @SerializedName("id")
    private String id;
    @SerializedName("userName")
    private String userName;
    /**
     * The only numeric field: a missing key leaves it at 0.0, while the String fields stay null.
     */
    @SerializedName("ye")
    private double ye;
    @SerializedName("token")
    private String token;
    @SerializedName("cdknum")
    private String cdknum;
    /**
     * Held as a String, so its text is kept as sent, with no numeric conversion.
     */
    @SerializedName("zzhye")
    private String zzhye;
    @SerializedName("ykp")
    private String ykp;

    public String getZzhye() {
        return zzhye;
    }

    public void setZzhye(String zzhye) {
        this.zzhye = zzhye;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRz() {
        return rz;
    }

    public void setRz(String rz) {
        this.rz = rz;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getYe() {
        return ye;
    }

    public void setYe(double ye) {
        this.ye = ye;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCdknum() {
        return cdknum;
    }

    public void setCdknum(String cdknum) {
        this.cdknum = cdknum;
    }

    public String getYkp() {
        return ykp;
    }

    public void setYkp(String ykp) {
        this.ykp = ykp;
    }
}
