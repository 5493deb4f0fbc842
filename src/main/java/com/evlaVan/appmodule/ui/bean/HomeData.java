/*
 * Bundles an OrderChargesBean with a wapBaseUrl string, both plain references that start null.
 * OrderChargesBean keeps status, mount and emount as raw numbers and does no unit conversion.
 * Turning seconds or kWh into display text is left to whoever reads these getters.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * Home page data: the running charge order, if any, and the wap base url.
 */
public class HomeData {

    /**
     * Starts null and stays null unless set, so test it before reading status or any other field.
     */
    private OrderChargesBean orderCharges;
    private String wapBaseUrl;

    public OrderChargesBean getOrderCharges() {
        return orderCharges;
    }

    public void setOrderCharges(OrderChargesBean orderCharges) {
        this.orderCharges = orderCharges;
    }

    public String getWapBaseUrl() {
        return wapBaseUrl;
    }

    public void setWapBaseUrl(String wapBaseUrl) {
        this.wapBaseUrl = wapBaseUrl;
    }

    /**
     * status: -1 starting, 1 charging, 2 settling, 4 complete. mount is seconds, emount kWh.
     */
    public static class OrderChargesBean {

        private String id;
        /**
         * A primitive int, so an absent status reads as 0, which is not one of the listed codes.
         */
        private int status;
        private String carNo;
        /**
         * Example: 3725 gives 1 h 2 min 5 s, since 3725 / 3600 = 1, 3725 % 3600 / 60 = 2 and the
         * remainder is 5.
         */
        private int mount;
        private double price;
        private double emount;
        /**
         * Stored as received, and nothing here relates it to price or emount.
         */
        private double payPremain;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public int getMount() {
            return mount;
        }

        public void setMount(int mount) {
            this.mount = mount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getEmount() {
            return emount;
        }

        public void setEmount(double emount) {
            this.emount = emount;
        }

        public double getPayPremain() {
            return payPremain;
        }

        public void setPayPremain(double payPremain) {
            this.payPremain = payPremain;
        }
    }
}
