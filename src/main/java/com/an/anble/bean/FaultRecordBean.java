/*
 * Holds one fault record as four text fields, each set through its setter and read back through
 * its getter. Nothing is checked or converted, so null or any text is kept exactly as it was
 * given.
 */
package com.an.anble.bean;

/**
 * One fault record read from the charger: terminal, start time, fault code and status (hex text).
 */
public class FaultRecordBean {

    private String terminal;
    private String startTime;
    private String faultCode;
    /**
     * Kept as text. Nothing in this class turns it into a number.
     */
    private String status;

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

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
