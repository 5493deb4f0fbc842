/*
 * Holds a String SignStr and a nested SignMapBean carrying a long httpTime and the String values
 * sign, access_id and userId. Every accessor plainly gets or sets one field, with no checks.
 */
package com.evlaVan.appmodule.ui.bean;

public class SignData {

    /**
     * Field names start with capitals. Field-based mapping therefore uses SignStr and SignMap,
     * while JavaBeans introspection of getSignStr yields signStr.
     */
    private String SignStr;
    private SignMapBean SignMap;

    public String getSignStr() {
        return SignStr;
    }

    public void setSignStr(String SignStr) {
        this.SignStr = SignStr;
    }

    public SignMapBean getSignMap() {
        return SignMap;
    }

    public void setSignMap(SignMapBean SignMap) {
        this.SignMap = SignMap;
    }

    public static class SignMapBean {

        /**
         * A primitive long that reads 0 when unset. No unit or clock is applied here.
         */
        private long httpTime;
        private String sign;
        private String access_id;
        private String userId;

        public long getHttpTime() {
            return httpTime;
        }

        public void setHttpTime(long httpTime) {
            this.httpTime = httpTime;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAccess_id() {
            return access_id;
        }

        public void setAccess_id(String access_id) {
            this.access_id = access_id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
