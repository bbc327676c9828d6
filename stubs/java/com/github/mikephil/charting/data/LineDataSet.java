// Stand-in for MPAndroidChart's LineDataSet (see charts.LineChart): how one line is drawn; the
// chart draws nothing, so its points are not kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private int color = 0xff8ceaff, fillColor = 0xff8ceaff, fillAlpha = 85;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        // The width is stored as given; MPAndroidChart clamps it to 0 to 10 and converts dp to
        // pixels.
        lineWidth = width;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    @Override
    public void notifyDataSetChanged() {
    }
}
