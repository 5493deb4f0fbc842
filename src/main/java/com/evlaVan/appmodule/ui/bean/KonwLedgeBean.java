/*
 * Maps one JSON object onto plain fields through Jackson @JsonProperty keys, with a getter and
 * setter for each field. Nine fields are text and three are int, so missing keys read back as null
 * or as 0 respectively. The object holds no logic beyond storing and returning these values.
 */
package com.evlaVan.appmodule.ui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KonwLedgeBean {
    @JsonProperty("deviceType")
    private String deviceType;
    /**
     * A primitive int, so a missing key and a real 0 read back the same.
     */
    @JsonProperty("expertId")
    private int expertId;
    @JsonProperty("faultGuide")
    private String faultGuide;
    /**
     * The guide text sits in four separate fields, not a list, so input holding a fifth step has
     * no field to fill and each step is read through its own getter.
     */
    @JsonProperty("guideStep1")
    private String guideStep1;
    @JsonProperty("guideStep2")
    private String guideStep2;
    @JsonProperty("guideStep3")
    private String guideStep3;
    @JsonProperty("guideStep4")
    private String guideStep4;
    @JsonProperty("keyWords")
    private String keyWords;
    /**
     * Declared int, together with offset, so both default to 0 when the key is absent.
     */
    @JsonProperty("limit")
    private int limit;
    @JsonProperty("offset")
    private int offset;
    @JsonProperty("stopCode")
    private String stopCode;
    @JsonProperty("stopReason")
    private String stopReason;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getStopCode() {
        return stopCode;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    /**
     * Returns the stored text unchanged, or null if the key was absent.
     */
    public String getFaultGuide() {
        return faultGuide;
    }

    public void setFaultGuide(String faultGuide) {
        this.faultGuide = faultGuide;
    }

    public String getGuideStep1() {
        return guideStep1;
    }

    public void setGuideStep1(String guideStep1) {
        this.guideStep1 = guideStep1;
    }

    public String getGuideStep2() {
        return guideStep2;
    }

    public void setGuideStep2(String guideStep2) {
        this.guideStep2 = guideStep2;
    }

    public String getGuideStep3() {
        return guideStep3;
    }

    public void setGuideStep3(String guideStep3) {
        this.guideStep3 = guideStep3;
    }

    public String getGuideStep4() {
        return guideStep4;
    }

    public void setGuideStep4(String guideStep4) {
        this.guideStep4 = guideStep4;
    }
}
