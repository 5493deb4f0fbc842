package com.an.anble.bean;

/**
 * One account phone read from the charger's account list reply.
 */
public class AccountBean {

    private String phone;

    public AccountBean(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
