package com.welvalia.android.framework.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.welvalia.android.framework.charting.formatter.IFillFormatter;
import com.welvalia.android.framework.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * One line: its points and how it is drawn. The chart draws the line, its circles and the
 * highlight; it draws no icons, values, legend form or fill.
 */
public class LineDataSet implements ILineDataSet {
    /** How the points are joined; the chart joins them straight. */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private int color = 0xFF8CEAFF;
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private int circleColor = 0xFF8CEAFF;
    private int highLightColor = 0xFFBBBBBB;
    private boolean drawHorizontalHighlightIndicator = true;
    private float highlightLineWidth = 0.5f;
    private DashPathEffect highlightDashPathEffect;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    /** The chart joins the points straight whatever the mode. */
    public void setMode(Mode mode) {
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

    /** The circles are drawn whole. */
    public void setDrawCircleHole(boolean enabled) {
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

    /** No icons are drawn. */
    public void setDrawIcons(boolean enabled) {
    }

    /** No values are drawn. */
    public void setDrawValues(boolean enabled) {
    }

    /** No values are drawn. */
    public void setValueTextSize(float size) {
    }

    /** No legend form is drawn. */
    public void setFormLineWidth(float width) {
    }

    /** No legend form is drawn. */
    public void setFormLineDashEffect(DashPathEffect effect) {
    }

    /** No legend form is drawn. */
    public void setFormSize(float size) {
    }

    /** The area below the line is not filled. */
    public void setDrawFilled(boolean filled) {
    }

    /** The area below the line is not filled. */
    public void setFillDrawable(Drawable drawable) {
    }

    /** The area below the line is not filled. */
    public void setFillFormatter(IFillFormatter formatter) {
    }
}
