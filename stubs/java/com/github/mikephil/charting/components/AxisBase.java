// Stand-in for MPAndroidChart's AxisBase (see charts.LineChart): how an axis labels values.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    public ValueFormatter getValueFormatter() {
        // This is null until set here; MPAndroidChart hands out a default formatter instead.
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
