package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: the plain chart view draws no legend, so its settings
 * are accepted only.
 */
public class Legend {
    public enum LegendForm { SQUARE, CIRCLE, LINE }

    public enum LegendPosition { BELOW_CHART_LEFT }

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setPosition(LegendPosition position) {
    }

    public void setYOffset(float offset) {
    }

    public void setEnabled(boolean enabled) {
    }
}
