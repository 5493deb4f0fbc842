// Stand-in for MPAndroidChart 3.1's ValueFormatter: turns an axis or entry value into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
