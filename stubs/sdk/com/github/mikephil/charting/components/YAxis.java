package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's YAxis: keeps its top value and its limit lines, which the plain chart view draws.
 */
public class YAxis {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    final List<LimitLine> limitLines = new ArrayList<LimitLine>();
    float axisMaxValue = Float.NaN;

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /**
     * Empty in this stub, so the axis is never hidden, unlike MPAndroidChart, which stops drawing
     * a disabled axis.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setPosition(YAxisLabelPosition position) {
    }
}
