// Stand-in for MPAndroidChart's XAxis (see charts.LineChart).
package com.github.mikephil.charting.components;

public final class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * This is null until set; MPAndroidChart's axis starts at TOP.
     */
    private XAxisPosition position;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
