/*
 * Holds four int values and a status String, set together by the constructor and changeable
 * afterwards through setters.
 */
package com.evlaVan.appmodule.ui.bean;

public class GunStatusBean {
    private int zx;
    private int cd;
    private int gz;
    private int qt;
    private String status;

    public int getZx() {
        return zx;
    }

    public void setZx(int zx) {
        this.zx = zx;
    }

    public int getCd() {
        return cd;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public int getGz() {
        return gz;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }

    public int getQt() {
        return qt;
    }

    public void setQt(int qt) {
        this.qt = qt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The only constructor requires all five values, so new GunStatusBean() does not compile. The
     * arguments are stored without any check.
     */
    public GunStatusBean(int zx, int cd, int gz, int qt, String status) {
        this.zx = zx;
        this.cd = cd;
        this.gz = gz;
        this.qt = qt;
        this.status = status;
    }
}
