// Stand-in for MPAndroidChart 3.1's ILineDataSet: the line data set type held by LineData.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {

    int getEntryCount();

    void calcMinMax();
}
