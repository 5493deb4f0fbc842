/*
 * Holds an error string beside a lists collection of entries with id, date, je and status. Every
 * value passes through getters and setters unchanged.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class InvoiceHistoryBean {

    /**
     * Stored as received. Nothing here decides whether a non-null error makes lists unusable.
     */
    private String error;
    private List<ListsDTO> lists;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<ListsDTO> getLists() {
        return lists;
    }

    public void setLists(List<ListsDTO> lists) {
        this.lists = lists;
    }

    public static class ListsDTO {

        private String id;
        private String date;
        /**
         * A primitive double, so a missing value reads as 0.0.
         */
        private double je;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getJe() {
            return je;
        }

        public void setJe(double je) {
            this.je = je;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
