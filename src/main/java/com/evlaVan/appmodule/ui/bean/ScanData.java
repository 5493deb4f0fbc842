/*
 * Holds an id and an order id as strings, one getter and setter each, with no checks on set.
 */
package com.evlaVan.appmodule.ui.bean;

public class ScanData {

    private String id;
    private String orderId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
