/*
 * Wraps a list of ListBean order rows, each with id, mount, priceCharge, startTime, station and
 * status, passed through plain accessors without conversion.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class MyorderData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * mount is the charging time in seconds.
     */
    public static class ListBean {

        private String id;
        /**
         * Example: 5400 becomes 1 h 30 min, since 5400 / 3600 = 1 and 5400 % 3600 / 60 = 30.
         */
        private int mount;
        /**
         * A primitive double, so a missing price reads as 0.0 and sums may carry binary rounding.
         */
        private double priceCharge;
        private String startTime;
        private String station;
        /**
         * Unlike the int status in HomeData.OrderChargesBean, this status is a String, so codes
         * are compared as text with equals.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMount() {
            return mount;
        }

        public void setMount(int mount) {
            this.mount = mount;
        }

        public double getPriceCharge() {
            return priceCharge;
        }

        public void setPriceCharge(double priceCharge) {
            this.priceCharge = priceCharge;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStation() {
            return station;
        }

        public void setStation(String station) {
            this.station = station;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
