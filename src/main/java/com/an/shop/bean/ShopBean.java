package com.an.shop.bean;

/**
 * A shop row: its name.
 */
public class ShopBean {

    private String name;

    public ShopBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
