/*
 * Wraps a result list of entries, each holding site, title, URL, memo, operator and source URL
 * strings, all passed through plain getters and setters with no conversion or checks.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

public class BonusBean {

    /**
     * Starts null, and nothing here replaces it with an empty list.
     */
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    /**
     * Every field is a String, so any URL or number checks fall to the caller.
     */
    public static class ResultDTO {

        private String equitySite;
        private String equityTitle;
        private String equityUrl;
        private String memo;
        private String operator;
        /**
         * Stored separately from equityUrl, and neither value is derived from the other.
         */
        private String sourceUrl;

        public String getEquitySite() {
            return equitySite;
        }

        public void setEquitySite(String equitySite) {
            this.equitySite = equitySite;
        }

        public String getEquityTitle() {
            return equityTitle;
        }

        public void setEquityTitle(String equityTitle) {
            this.equityTitle = equityTitle;
        }

        public String getEquityUrl() {
            return equityUrl;
        }

        public void setEquityUrl(String equityUrl) {
            this.equityUrl = equityUrl;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }
    }
}
