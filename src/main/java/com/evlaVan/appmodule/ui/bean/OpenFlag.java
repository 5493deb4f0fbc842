/*
 * Wraps one boolean that starts false and changes only through its setter.
 */
package com.evlaVan.appmodule.ui.bean;

public class OpenFlag {

    private boolean boolOpenFlag;

    public boolean isBoolOpenFlag() {
        return boolOpenFlag;
    }

    public void setBoolOpenFlag(boolean boolOpenFlag) {
        this.boolOpenFlag = boolOpenFlag;
    }
}
