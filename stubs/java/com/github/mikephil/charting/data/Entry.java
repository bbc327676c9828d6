// Stand-in for MPAndroidChart's Entry (see charts.LineChart): one point of a data set.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
