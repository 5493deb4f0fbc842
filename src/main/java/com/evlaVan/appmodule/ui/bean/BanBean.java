/*
 * Holds a page of entries as a total count and a result list. Each entry carries image and link
 * URL strings, a title, page and type strings, an int turnSecords, an int setSort, and area and
 * station filters kept as plain strings. Because of ResultDTO's natural ordering, a caller can
 * pass the list to Collections.sort or List.sort without a comparator. The bean itself never sorts
 * anything.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

/**
 * Banner, marquee and splash entries from sysUrlSetList. Entries sort by setSort.
 */
public class BanBean {

    /**
     * The count is stored as received, and nothing here ties it to result.size().
     */
    private int total;
    /**
     * Starts null, and nothing here swaps it for an empty list, so test it before iterating or
     * sorting.
     */
    private List<ResultDTO> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO implements Comparable<ResultDTO> {

        private String sourceUrl;
        private String directUrl;
        private String setTitle;
        private String setPage;
        private String setType;
        private int turnSecords;
        private int setSort;
        private String areaCode;
        /**
         * Several station ids may share this one string, and nothing here splits it.
         */
        private String stationIds;

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getDirectUrl() {
            return directUrl;
        }

        public void setDirectUrl(String directUrl) {
            this.directUrl = directUrl;
        }

        public String getSetTitle() {
            return setTitle;
        }

        public void setSetTitle(String setTitle) {
            this.setTitle = setTitle;
        }

        public String getSetPage() {
            return setPage;
        }

        public void setSetPage(String setPage) {
            this.setPage = setPage;
        }

        public String getSetType() {
            return setType;
        }

        public void setSetType(String setType) {
            this.setType = setType;
        }

        public int getTurnSecords() {
            return turnSecords;
        }

        public void setTurnSecords(int turnSecords) {
            this.turnSecords = turnSecords;
        }

        public int getSetSort() {
            return setSort;
        }

        public void setSetSort(int setSort) {
            this.setSort = setSort;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getStationIds() {
            return stationIds;
        }

        public void setStationIds(String stationIds) {
            this.stationIds = stationIds;
        }

        /**
         * Orders entries ascending by setSort alone and ignores every other field.
         */
        @Override
        public int compareTo(ResultDTO o) {
            // Integer.compare avoids the overflow a subtraction would hit near the int limits. For
            // example, 2 against 5 gives a negative result, so 2 sorts first. Equal setSort values
            // return 0, and a stable sort such as Collections.sort keeps those entries in their
            // received order.
            return Integer.compare(setSort, o.setSort);
        }
    }
}
