// Stand-in for MPAndroidChart's ValueFormatter (see charts.LineChart): an axis value's label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
