/*
 * Holds an int icon and a title, plus four more ints c1, c2, c3 and c4 that only the six-argument
 * constructor sets.
 */
package com.evlaVan.appmodule.ui.bean;

public class ItemBean {

    private int icon;
    private String title;
    private int c1;
    private int c2;
    private int c3;
    private int c4;

    /**
     * Leaves c1 to c4 at 0, so readers cannot tell an unset value from an explicit 0.
     */
    public ItemBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Assigns all six fields in argument order. Swapping any two of the int arguments still
     * compiles, because they share a type.
     */
    public ItemBean(int icon, String title, int c1, int c2, int c3, int c4) {
        this.icon = icon;
        this.title = title;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getC1() {
        return c1;
    }

    public void setC1(int c1) {
        this.c1 = c1;
    }

    public int getC2() {
        return c2;
    }

    public void setC2(int c2) {
        this.c2 = c2;
    }

    public int getC3() {
        return c3;
    }

    public void setC3(int c3) {
        this.c3 = c3;
    }

    public int getC4() {
        return c4;
    }

    public void setC4(int c4) {
        this.c4 = c4;
    }
}
