/*
 * Holds error, pillarId, gunId and orderId strings, passed through plain accessors without checks.
 */
package com.evlaVan.appmodule.ui.bean;

public class ReadyChargeData {

    private String error;
    private String pillarId;
    private String gunId;
    private String orderId;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getPillarId() {
        return pillarId;
    }

    public void setPillarId(String pillarId) {
        this.pillarId = pillarId;
    }

    public String getGunId() {
        return gunId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Assigns gunId and orderId in one call, replacing any orderId set earlier through setOrderId.
     */
    public void setGunId(String gunId, String orderId) {
        this.gunId = gunId;
        this.orderId = orderId;
    }
}
