/*
 * Stores one sample's readings as plain fields read through getters: time, power, chargeMoney,
 * soc, current, voltage, lowestTem and electricity. All numbers are primitives, so a reading
 * absent from the data stays at 0 or 0.0 rather than null.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * One sample of the charging curve; time is seconds since the start.
 */
public class ChargeOrderDetail {

    private int time;
    /**
     * Only this reading is a float. Mixing it into double arithmetic widens it without loss, but
     * the float's own precision stays.
     */
    private float power;
    /**
     * A double, so sums across samples can show binary rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004. Round or format before display.
     */
    private double chargeMoney;
    private double soc;
    private double current;
    private double voltage;
    private double lowestTem;
    private double electricity;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public double getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(double chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public double getSoc() {
        return soc;
    }

    public void setSoc(double soc) {
        this.soc = soc;
    }

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getLowestTem() {
        return lowestTem;
    }

    public void setLowestTem(double lowestTem) {
        this.lowestTem = lowestTem;
    }

    /** Energy charged so far, in kWh, as the order's own electricity. */
    public double getElectricity() {
        return electricity;
    }
}
