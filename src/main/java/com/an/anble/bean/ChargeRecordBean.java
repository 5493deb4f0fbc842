/*
 * Stores one charge record as a LitePal row. LitePalSupport supplies saving and querying, each
 * field maps to a column, and LitePal fills id once the row is saved.
 */
package com.an.anble.bean;

import org.litepal.crud.LitePalSupport;

public class ChargeRecordBean extends LitePalSupport {

    private String terminal;

    private String startTime;

    private float chargeCapacity;

    private long duration;

    private String stopReason;

    private int chargeMode;

    /**
     * LitePal treats a long field named id as the row key. It stays 0 until a save assigns one.
     */
    private long id;
    private int status;

    /**
     * id is not set here, so it stays 0 until the record is saved.
     */
    public ChargeRecordBean(String terminal, String startTime, float chargeCapacity, long duration, String stopReason, int chargeMode, int status) {
        this.terminal = terminal;
        this.startTime = startTime;
        this.chargeCapacity = chargeCapacity;
        this.duration = duration;
        this.stopReason = stopReason;
        this.chargeMode = chargeMode;
        this.status = status;
    }

    /**
     * Leaves every field at null or zero. LitePal builds objects this way when it reads rows back.
     */
    public ChargeRecordBean() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public float getChargeCapacity() {
        return chargeCapacity;
    }

    public void setChargeCapacity(float chargeCapacity) {
        this.chargeCapacity = chargeCapacity;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }
}
