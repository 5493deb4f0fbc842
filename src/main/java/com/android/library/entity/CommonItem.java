/*
 * Pairs an int key with a text value; only the value can be read back.
 */
package com.android.library.entity;

public class CommonItem {

    private int key;
    private String value;

    public CommonItem(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
