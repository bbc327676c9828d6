// Stand-in for MPAndroidChart's YAxis (see charts.LineChart).
package com.github.mikephil.charting.components;

public final class YAxis extends AxisBase {
}
