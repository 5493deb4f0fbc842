/*
 * Pairs a sub price string with a list of ListsBean entries, each holding yys and je strings. The
 * list is stored and returned by reference and is null until setLists is called.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class SubBean {

    private String subPrice;
    private List<ListsBean> lists;

    public String getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * Static nested entry type, so entries can be created without a SubBean instance.
     */
    public static class ListsBean {

        private String yys;
        private String je;

        public String getYys() {
            return yys;
        }

        public void setYys(String yys) {
            this.yys = yys;
        }

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }
    }
}
