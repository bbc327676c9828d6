// Stand-in for MPAndroidChart's Legend (see charts.LineChart).
package com.github.mikephil.charting.components;

public final class Legend extends ComponentBase {
}
