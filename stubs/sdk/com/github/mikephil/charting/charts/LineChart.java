/*
 * Draws each data set as dots joined by lines, scaled to the largest value. Unlike MPAndroidChart,
 * it draws no legend and offers no touch or zoom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (a renderer that no registry here serves): a plain view
 * that keeps the data, axes and limit lines it is given and draws each data set as a polyline
 * with the x labels below; touch, zoom and animation settings are accepted and not used.
 */
public class LineChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "";
    private int borderColor = Color.GRAY;
    private boolean drawBorders;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /**
     * Ignored here, so the listener is never called, unlike MPAndroidChart, which reports selected
     * values to it.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    /**
     * Ignored, so no description text is drawn, unlike MPAndroidChart.
     */
    public void setDescription(String description) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setBorderWidth(float width) {
    }

    /**
     * Does nothing in this stub; MPAndroidChart animates the x axis over the given time.
     */
    public void animateX(int durationMillis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), bottom = h - 30;
        paint.setTextSize(24);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, 10, h / 2, paint);
            return;
        }
        float max = axisLeft.getAxisMaxValue();
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                if (Float.isNaN(max) || e.getVal() > max) max = e.getVal();
            }
        }
        if (!(max > 0)) max = 1;
        int n = Math.max(data.getXVals().size(), 1);
        float step = w / n;
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(0, 0, w - 1, bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = bottom - bottom * line.getLimit() / max;
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(0, y, w, y, paint);
        }
        paint.setColor(xAxis.getTextColor());
        for (int i = 0; i < data.getXVals().size(); i++) {
            canvas.drawText(data.getXVals().get(i), i * step + step / 3, h - 4, paint);
        }
        paint.setStrokeWidth(4);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            List<Entry> vals = set.getYVals();
            for (int i = 0; i < vals.size(); i++) {
                float x = vals.get(i).getXIndex() * step + step / 2;
                float y = bottom - bottom * vals.get(i).getVal() / max;
                canvas.drawCircle(x, y, 6, paint);
                if (i > 0) {
                    Entry p = vals.get(i - 1);
                    canvas.drawLine(p.getXIndex() * step + step / 2, bottom - bottom * p.getVal() / max, x, y, paint);
                }
            }
        }
    }
}
