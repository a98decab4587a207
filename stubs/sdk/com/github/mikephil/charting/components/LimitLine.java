package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's LimitLine: a horizontal line at a value (the plain chart view draws no label).
 */
public class LimitLine {
    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    final float limit;

    public LimitLine(float limit, String label) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }

    public void setTextSize(float size) {
    }
}
