/*
 * Two-string holder whose values are set through its only constructor.
 */
package com.evlaVan.appmodule.ui.bean;

public class UseBean {

    private String subtext;
    private String text;

    /**
     * Arguments come as text then subtext, the reverse of the field order; swapping them at a call
     * site silently exchanges the two values.
     */
    public UseBean(String text, String subtext) {
        this.subtext = subtext;
        this.text = text;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
