package com.android.library.entity;

/**
 * A titled row with an item type and a payload, e.g. one map app in the navigation chooser.
 */
public class MultiItemData<T> {

    private String title;
    private int itemType;
    private T data;

    public MultiItemData(String title, int itemType, T data) {
        this.title = title;
        this.itemType = itemType;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public int getItemType() {
        return itemType;
    }
}
