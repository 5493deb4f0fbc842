// Stand-in for MPAndroidChart 3.1's CombinedData: data of a combined chart (only constructed by the app).
package com.github.mikephil.charting.data;

public class CombinedData {

    public CombinedData() {
    }
}
