/*
 * Carries an error string alongside an orderId string, both stored as received with no checks.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * An empty error means the charge was started.
 */
public class PreChargeOkData {

    private String error;
    /**
     * Set independently of error, so its value does not by itself show how the call ended.
     */
    private String orderId;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
