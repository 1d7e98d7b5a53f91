package com.welvalia.android.framework.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.welvalia.android.framework.charting.formatter.IFillFormatter;
import com.welvalia.android.framework.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * One line: its points and how it is drawn. The chart draws the line, its circles and the
 * highlight; the icon, value, legend-form and fill settings are kept but not drawn.
 */
public class LineDataSet implements ILineDataSet {
    /** How the points are joined; the chart joins them straight. */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private int circleColor = 0xFF8CEAFF;
    private int highLightColor = 0xFFBBBBBB;
    private boolean drawHorizontalHighlightIndicator = true;
    private float highlightLineWidth = 0.5f;
    private DashPathEffect highlightDashPathEffect;
    private boolean drawIcons;
    private boolean drawValues = true;
    private float valueTextSize = 9f;
    private float formLineWidth;
    private DashPathEffect formLineDashEffect;
    private float formSize;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private IFillFormatter fillFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    @Override
    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlightIndicator;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    /** Draws the highlight lines dashed: lineLength on, spaceLength off, starting at phase. */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffectHighlight() {
        return highlightDashPathEffect;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        formLineDashEffect = effect;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }
}
