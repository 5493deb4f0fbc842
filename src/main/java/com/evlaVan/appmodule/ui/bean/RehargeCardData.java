/*
 * Plain data holder with five string fields, each read and written through its own getter and
 * setter, with nothing validated or converted on the way in or out.
 */
package com.evlaVan.appmodule.ui.bean;

public class RehargeCardData {

    private String id;
    private String kh;
    private String bizName;
    private String type;
    /**
     * Type and status are raw strings with no fixed set of values enforced here; any text,
     * including null, is stored as given.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
