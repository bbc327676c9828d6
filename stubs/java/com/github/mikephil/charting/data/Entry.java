// Stand-in for MPAndroidChart's Entry (see charts.LineChart): one point of a data set, which the
// chart, drawing nothing, does not keep.
package com.github.mikephil.charting.data;

public class Entry {
    public Entry(float x, float y) {
    }
}
