/*
 * Holds a success string and a lists collection of selectable entries, each with id, date, desc,
 * yys, je and a check flag, all passed through plain accessors.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class InvoiceOrderBean {

    /**
     * A String, not a boolean, so callers must compare its text rather than test it as a flag.
     */
    private String success;
    private List<ListsDTO> lists;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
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
        private String desc;
        private String yys;
        private double je;
        /**
         * Starts false and is a plain mutable field, so a selection can be recorded on the entry
         * itself. The selection lasts as long as the same entry objects are reused.
         */
        private boolean check;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getYys() {
            return yys;
        }

        public void setYys(String yys) {
            this.yys = yys;
        }

        public double getJe() {
            return je;
        }

        public void setJe(double je) {
            this.je = je;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
