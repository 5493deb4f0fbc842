/*
 * Holds two text values, returnStr and error, both null until set, with a plain getter and setter
 * for each.
 */
package com.evlaVan.appmodule.ui.bean;

public class PayData {
    private String returnStr;
    private String error;

    public String getReturnStr() {
        return returnStr;
    }

    public void setReturnStr(String returnStr) {
        this.returnStr = returnStr;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
