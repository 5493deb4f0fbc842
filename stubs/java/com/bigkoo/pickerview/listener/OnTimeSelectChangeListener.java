// Stand-in for Android-PickerView's OnTimeSelectChangeListener: called whenever a picker value changes.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
