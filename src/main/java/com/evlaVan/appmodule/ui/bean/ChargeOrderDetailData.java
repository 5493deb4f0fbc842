/*
 * Groups a flat set of string, float, int and boolean values with one nested OrderBean that holds
 * further ids, prices, time strings and meter readings. Every member is a plain field with a
 * getter and setter, with no checks or conversions; the one exception is that OrderBean's gmtEnd
 * and gmtDone getters never return null. Numbers that are never set read as 0 and booleans as
 * false, so a missing value cannot be told from a real zero. Nothing links the two levels: the
 * outer values and the order's values are set and read on their own.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * Not Serializable and declares no constructor, so only the implicit no-argument one exists for
 * whatever fills it.
 */
public class ChargeOrderDetailData {
    private String station;
    private float totalMoney;
    /**
     * Its accessors are getChargieTime and setChargieTime, so any name-based mapping expects the
     * key chargieTime; no unit is fixed here.
     */
    private int chargieTime;
    private float electricity;
    private String pillarTitle;
    private String pillarCode;
    private float power;
    private float current;
    private float voltage;
    /**
     * The accessors are getcType and setcType, which JavaBeans rules map to the property cType,
     * with a lowercase c.
     */
    private int cType;
    /**
     * The max fields sit beside the live power, voltage and current values; the class never
     * compares or clamps one against the other.
     */
    private float maxPower;
    private float maxVoltage;
    private float maxCurrent;
    private float maxElec;
    /**
     * Defaults to false when never set, the same as an explicit false.
     */
    private boolean own;
    /**
     * Null until setOrder is called, so getOrder() needs a null check before its getters are used.
     */
    private OrderBean order;
    /**
     * chargePower, chargeVoltage and chargeCurrent are separate from power, voltage and current;
     * setting one group never changes the other.
     */
    private float chargePower;
    private float chargeVoltage;
    private float chargeCurrent;
    /**
     * couponName and statusCode are plain strings and stay null if unset.
     */
    private String couponName;
    private String statusCode;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }


    public float getChargeVoltage() {
        return chargeVoltage;
    }

    public void setChargeVoltage(float chargeVoltage) {
        this.chargeVoltage = chargeVoltage;
    }

    public float getChargeCurrent() {
        return chargeCurrent;
    }

    public void setChargeCurrent(float chargeCurrent) {
        this.chargeCurrent = chargeCurrent;
    }

    public float getChargePower() {
        return chargePower;
    }

    public void setChargePower(float chargePower) {
        this.chargePower = chargePower;
    }

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public float getCurrent() {
        return current;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getChargieTime() {
        return chargieTime;
    }

    public void setChargieTime(int chargieTime) {
        this.chargieTime = chargieTime;
    }

    public float getElectricity() {
        return electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public String getPillarTitle() {
        return pillarTitle;
    }

    public void setPillarTitle(String pillarTitle) {
        this.pillarTitle = pillarTitle;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    public String getPillarCode() {
        return pillarCode;
    }

    public void setPillarCode(String pillarCode) {
        this.pillarCode = pillarCode;
    }

    public float getMaxPower() {
        return maxPower;
    }

    public void setMaxPower(float maxPower) {
        this.maxPower = maxPower;
    }

    public float getMaxVoltage() {
        return maxVoltage;
    }

    public void setMaxVoltage(float maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public float getMaxCurrent() {
        return maxCurrent;
    }

    public void setMaxCurrent(float maxCurrent) {
        this.maxCurrent = maxCurrent;
    }

    public float getMaxElec() {
        return maxElec;
    }

    public void setMaxElec(float maxElec) {
        this.maxElec = maxElec;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Static nested, so it can be created without a ChargeOrderDetailData instance.
     */
    public static class OrderBean {

        /**
         * The ids (id, bizId, stationId, orderChargeId and gunId) are kept as strings exactly as
         * set; no format is checked.
         */
        private String id;
        private String bizId;
        private String stationId;
        private String orderChargeId;
        private String orderType;
        private String nickname;
        /**
         * All times (gmtStart, gmtEndPre, gmtEnd and gmtDone) are stored as strings and never
         * parsed; only the gmtEnd and gmtDone getters guard against null.
         */
        private String gmtEndPre;
        private String orderSource;
        /**
         * Money-like values here are float while the meter readings are double, so arithmetic that
         * mixes them widens to double.
         */
        private float guarantee;
        private String stopReason;
        private float payPremain;
        private float paybizRemain;
        private float pricePark;
        /**
         * emount is a String, unlike the float prices, so it must be parsed before any arithmetic.
         */
        private String emount;
        private String changeCar;
        private String gmtEnd;
        private float priceSave;
        private String status;
        private String gunId;
        private String gunno;
        private String carVin;
        private String carNo;
        /**
         * pricePre, priceCharge, priceServ, price and payPrice are independent floats; nothing
         * here checks that they add up to each other.
         */
        private float pricePre;
        private float priceCharge;
        private float priceServ;
        private float price;
        private float payPrice;
        private String gmtStart;
        private String gmtDone;
        /**
         * Meter readings use double; with both set, meterEnd minus meterStart gives the span
         * between them, for example 1250.5 and 1280.0 give 29.5.
         */
        private double meterStart;
        private double meterEnd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getOrderChargeId() {
            return orderChargeId;
        }

        public void setOrderChargeId(String orderChargeId) {
            this.orderChargeId = orderChargeId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Unlike gmtEnd and gmtDone, this can return null.
         */
        public String getGmtEndPre() {
            return gmtEndPre;
        }

        public void setGmtEndPre(String gmtEndPre) {
            this.gmtEndPre = gmtEndPre;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public float getGuarantee() {
            return guarantee;
        }

        public void setGuarantee(float guarantee) {
            this.guarantee = guarantee;
        }

        public String getStopReason() {
            return stopReason;
        }

        public void setStopReason(String stopReason) {
            this.stopReason = stopReason;
        }

        public float getPayPremain() {
            return payPremain;
        }

        public void setPayPremain(float payPremain) {
            this.payPremain = payPremain;
        }

        public float getPaybizRemain() {
            return paybizRemain;
        }

        public void setPaybizRemain(float paybizRemain) {
            this.paybizRemain = paybizRemain;
        }

        public float getPricePark() {
            return pricePark;
        }

        public void setPricePark(float pricePark) {
            this.pricePark = pricePark;
        }

        public String getEmount() {
            return emount;
        }

        public void setEmount(String emount) {
            this.emount = emount;
        }

        public String getChangeCar() {
            return changeCar;
        }

        public void setChangeCar(String changeCar) {
            this.changeCar = changeCar;
        }

        /**
         * Turns a null end time into "" and stores it, so reading changes the field; after
         * setGmtEnd(null), the first get writes "" back, and callers never see null even though
         * the setter accepts it.
         */
        public String getGmtEnd() {
            if (gmtEnd == null)
                gmtEnd = "";
            return gmtEnd;
        }

        public void setGmtEnd(String gmtEnd) {
            this.gmtEnd = gmtEnd;
        }

        public float getPriceSave() {
            return priceSave;
        }

        public void setPriceSave(float priceSave) {
            this.priceSave = priceSave;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGunId() {
            return gunId;
        }

        public void setGunId(String gunId) {
            this.gunId = gunId;
        }

        public String getGunno() {
            return gunno;
        }

        public void setGunno(String gunno) {
            this.gunno = gunno;
        }

        public String getCarVin() {
            return carVin;
        }

        public void setCarVin(String carVin) {
            this.carVin = carVin;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public float getPricePre() {
            return pricePre;
        }

        public void setPricePre(float pricePre) {
            this.pricePre = pricePre;
        }

        public float getPriceCharge() {
            return priceCharge;
        }

        public void setPriceCharge(float priceCharge) {
            this.priceCharge = priceCharge;
        }

        public float getPriceServ() {
            return priceServ;
        }

        public void setPriceServ(float priceServ) {
            this.priceServ = priceServ;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(float payPrice) {
            this.payPrice = payPrice;
        }

        /**
         * Unlike gmtEnd and gmtDone, this returns null when unset.
         */
        public String getGmtStart() {
            return gmtStart;
        }

        public void setGmtStart(String gmtStart) {
            this.gmtStart = gmtStart;
        }

        /**
         * Follows the same null-to-empty rule as getGmtEnd and also writes "" back into the field.
         */
        public String getGmtDone() {
            if (gmtDone == null)
                gmtDone = "";
            return gmtDone;
        }

        public void setGmtDone(String gmtDone) {
            this.gmtDone = gmtDone;
        }

        public double getMeterStart() {
            return meterStart;
        }

        public void setMeterStart(double meterStart) {
            this.meterStart = meterStart;
        }

        public double getMeterEnd() {
            return meterEnd;
        }

        public void setMeterEnd(double meterEnd) {
            this.meterEnd = meterEnd;
        }
    }
}
