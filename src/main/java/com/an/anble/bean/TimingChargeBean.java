package com.an.anble.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One timed charge window ("HH:mm" start and end) and whether it is enabled. Stored through
 * LitePal.
 */
public class TimingChargeBean extends LitePalSupport {

    private long id;
    private String startTime;
    private String endTime;
    private boolean check;

    public long getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
