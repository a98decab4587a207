package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis: the plain chart view always draws its labels below, in
 * the colour given.
 */
public class XAxis {
    public enum XAxisPosition { TOP, BOTTOM }

    int textColor = 0xFF808080;

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setSpaceBetweenLabels(int space) {
    }

    public void setPosition(XAxisPosition position) {
    }
}
