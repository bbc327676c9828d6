// Stand-in for MPAndroidChart's ILineDataSet (see charts.LineChart).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    void notifyDataSetChanged();
}
