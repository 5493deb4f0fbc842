/*
 * Popup list row with an icon resource and a name; canClick starts true and no member here changes
 * it.
 */
package com.android.library.popup.data;

public class PopListItem {

    private int icon;
    private String name;
    private boolean canClick = true;

    public PopListItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isCanClick() {
        return canClick;
    }
}
