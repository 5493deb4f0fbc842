// Stand-in for MPAndroidChart 3.1's Legend: the chart's legend (only on/off is used).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
