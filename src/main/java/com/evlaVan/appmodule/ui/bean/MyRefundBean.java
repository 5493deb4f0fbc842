/*
 * Wraps a lists collection of entries whose values are all strings: id, account, pricePre,
 * pricePay, je, date and state.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class MyRefundBean {

    private List<ListsDTO> lists;

    public List<ListsDTO> getLists() {
        return lists;
    }

    public void setLists(List<ListsDTO> lists) {
        this.lists = lists;
    }

    /**
     * The amounts are Strings, so summing or comparing them needs parsing first, for example new
     * BigDecimal("12.50"). That call throws on null or non-numeric text.
     */
    public static class ListsDTO {

        private String id;
        private String account;
        private String pricePre;
        private String pricePay;
        private String je;
        private String date;
        /**
         * Free text, and no set of allowed values is enforced here.
         */
        private String state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPricePre() {
            return pricePre;
        }

        public void setPricePre(String pricePre) {
            this.pricePre = pricePre;
        }

        public String getPricePay() {
            return pricePay;
        }

        public void setPricePay(String pricePay) {
            this.pricePay = pricePay;
        }

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
