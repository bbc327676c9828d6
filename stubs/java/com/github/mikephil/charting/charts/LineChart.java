// Stand-in for MPAndroidChart's LineChart (com.github.mikephil:MPAndroidChart, served only on
// JitPack): a plain view that layouts and bindings can hold. It draws nothing; chart members that
// callers use are added here as they come into the build.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
