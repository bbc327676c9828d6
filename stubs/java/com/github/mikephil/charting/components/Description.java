// Stand-in for MPAndroidChart's Description (see charts.LineChart).
package com.github.mikephil.charting.components;

public final class Description extends ComponentBase {
}
