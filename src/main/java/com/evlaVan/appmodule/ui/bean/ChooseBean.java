/*
 * Holds a single text string with a plain getter and setter.
 */
package com.evlaVan.appmodule.ui.bean;

public class ChooseBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
