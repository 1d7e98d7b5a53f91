/*
 * Draws line data straight onto a Canvas with one shared Paint; each step sets the paint's style,
 * colour, width, alignment and dash effect before use. Every draw and every tap first calls
 * calculate, which fixes the axis ranges from the data and the plotting rectangle from the view
 * size. xPx and yPx then map data values into that rectangle. The selected entry is the state that
 * touch handling and drawing share: onTouchEvent sets it and invalidates, onDraw marks it, and
 * setData clears it.
 */
package com.welvalia.android.framework.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvalia.android.framework.charting.components.Description;
import com.welvalia.android.framework.charting.components.Legend;
import com.welvalia.android.framework.charting.components.LimitLine;
import com.welvalia.android.framework.charting.components.XAxis;
import com.welvalia.android.framework.charting.components.YAxis;
import com.welvalia.android.framework.charting.data.Entry;
import com.welvalia.android.framework.charting.data.LineData;
import com.welvalia.android.framework.charting.highlight.Highlight;
import com.welvalia.android.framework.charting.interfaces.dataprovider.LineDataProvider;
import com.welvalia.android.framework.charting.interfaces.datasets.ILineDataSet;
import com.welvalia.android.framework.charting.listener.OnChartValueSelectedListener;


/**
 * A line chart: each data set is drawn as a polyline over the axes' ranges (set, or taken from the
 * data), the left axis with its labels and grid lines, the x axis with the labels of its formatter.
 * A tap selects the point nearest in x and tells the listener; a tap on the selected point clears
 * the selection. It draws no grid background or border and neither drags nor zooms.
 */
public class LineChart extends View implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, which turns the dp sizes below into pixels; at density 2 the 10 dp text is
     * 20 px.
     */
    private final float density;
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener listener;
    /**
     * The tapped entry, or null when nothing is selected. onTouchEvent compares it by reference,
     * and onDraw finds its set through the list's contains.
     */
    private Entry selected;
    private boolean touchEnabled = true;
    /**
     * Edges of the plotting area in pixels, recomputed by calculate before each draw and each tap.
     */
    private float left;
    private float top;
    private float right;
    private float bottom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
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

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The chart draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** The chart draws no border. */
    public void setDrawBorders(boolean enabled) {
    }

    /** The chart is not dragged. */
    public void setDragEnabled(boolean enabled) {
    }

    /** The chart does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The chart does not scale. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The lines to show (null: none); the selection is cleared. */
    public void setData(LineData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    @Override
    public LineData getData() {
        return data;
    }

    /** Removes the data and the selection. */
    public void clear() {
        setData(null);
    }

    /**
     * A data object whose sets are all null or empty counts as no data, so the no-data text is
     * drawn and taps are ignored.
     */
    private boolean hasEntries() {
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                if (set.getEntries() != null && !set.getEntries().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets both axes' ranges from the data and the plotting area from the view's size. */
    private void calculate() {
        // hasEntries is checked before each call, so at least one point replaces these starting
        // extremes.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        float labelWidth = 0;
        for (int i = 0; axisLeft.isEnabled() && i < axisLeft.getLabelCount(); i++) {
            // The widest left-axis label plus a 6 dp gap sets how far the plot starts from the
            // left edge; labels measuring 30 px at density 2 give 30 + 12 = 42 px.
            labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(yLabel(i))) + 6 * density);
        }
        // Fixed margins in dp: 8 on the left and top, 12 on the right, and at the bottom 20 when
        // the x labels need room, otherwise 8.
        left = getPaddingLeft() + 8 * density + labelWidth;
        top = getPaddingTop() + 8 * density;
        right = getWidth() - getPaddingRight() - 12 * density;
        bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? 20 : 8) * density;
    }

    /** The value of the left axis' label i. */
    private float yLabel(int i) {
        // Labels are spread evenly, the first at the minimum and the last at the maximum. For a
        // range of 0 to 100 with 6 labels, label 2 is 0 + 2*100/5 = 40. setLabelCount keeps the
        // count at 2 or more, so the divisor is never zero.
        return axisLeft.getAxisMinimum() + i * (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) / (axisLeft.getLabelCount() - 1);
    }

    private float xPx(float x) {
        // A linear map from the x range onto left..right; AxisBase.calculate keeps the maximum
        // above the minimum, so the divisor is positive. For a range of 0 to 10 and a plot from 50
        // to 550 px, x = 4 maps to 50 + 0.4*500 = 250.
        return left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * (right - left);
    }

    private float yPx(float y) {
        // The same map for y, flipped because screen y grows downward: the axis minimum lands on
        // bottom and the maximum on top.
        return bottom - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared so that a dash effect left over from an earlier draw does not reach the text and
        // lines drawn below.
        paint.setPathEffect(null);
        if (!hasEntries()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF999999);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        calculate();
        paint.setStrokeWidth(density);
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                float value = yLabel(i);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(axisLeft.getGridColor());
                    canvas.drawLine(left, yPx(value), right, yPx(value), paint);
                }
                paint.setColor(axisLeft.getTextColor());
                // Text is right-aligned 6 dp left of the plot and moved 4 dp down, so it sits
                // roughly centred on its grid line.
                canvas.drawText(axisLeft.getFormattedLabel(value), left - 6 * density, yPx(value) + 4 * density, paint);
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                // The axis line takes the label text colour, since that was the last colour the
                // paint was given.
                canvas.drawLine(left, top, left, bottom, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
            // The number of labels is the count of granularity steps that fit the range plus one,
            // capped by labelCount and raised to at least axisMinLabels. A range of 0 to 30 with
            // granularity 1 gives 31, which is capped to 6.
            int labels = Math.max(xAxis.getAxisMinLabels(), Math.min(xAxis.getLabelCount(), (int) (range / xAxis.getGranularity()) + 1));
            // The step between labels never falls below the granularity; for a range of 30 and 6
            // labels it is 30/5 = 6, which puts labels at 0, 6, 12, 18, 24 and 30.
            float step = Math.max(xAxis.getGranularity(), range / Math.max(1, labels - 1));
            for (float x = xAxis.getAxisMinimum(); x <= xAxis.getAxisMaximum(); x += step) {
                canvas.drawText(xAxis.getFormattedLabel(x), xPx(x), bottom + 14 * density, paint);
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            canvas.drawLine(left, yPx(line.getLimit()), right, yPx(line.getLimit()), paint);
            paint.setColor(line.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), right, yPx(line.getLimit()) - 3 * density, paint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            // The first point moves the pen and each later one adds a straight segment, so points
            // are joined in list order, not sorted by x.
            Path path = new Path();
            for (Entry e : set.getEntries()) {
                if (path.isEmpty()) {
                    path.moveTo(xPx(e.getX()), yPx(e.getY()));
                } else {
                    path.lineTo(xPx(e.getX()), yPx(e.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            // Circles and the selection dot are filled.
            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                for (Entry e : set.getEntries()) {
                    canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), 3 * density, paint);
                }
            }
            // Only the set that holds the selected entry draws the highlight, and it does so after
            // its own line, so the highlight lies on top.
            if (selected != null && set.getEntries().contains(selected)) {
                paint.setColor(set.getHighLightColor());
                paint.setStrokeWidth(set.getHighlightLineWidth() * density);
                // The dash applies only to the highlight lines and is cleared before the dot is
                // drawn.
                paint.setPathEffect(set.getDashPathEffectHighlight());
                canvas.drawLine(xPx(selected.getX()), top, xPx(selected.getX()), bottom, paint);
                if (set.isHorizontalHighlightIndicatorEnabled()) {
                    canvas.drawLine(left, yPx(selected.getY()), right, yPx(selected.getY()), paint);
                }
                paint.setPathEffect(null);
                canvas.drawCircle(xPx(selected.getX()), yPx(selected.getY()), 4 * density, paint);
            }
        }
        // Drawn in black at the bottom right, 4 dp above the bottom padding.
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(0xFF000000);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, getHeight() - getPaddingBottom() - 4 * density, paint);
        }
    }

    /** A tap selects the point nearest in x, or clears the selection when it is that point already. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        // Only lifting a finger acts on the chart. Returning true for every event keeps the
        // gesture coming to this view, so ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Recomputed so that xPx uses the current size and ranges even if no draw has run
            // since the data changed.
            calculate();
            Entry nearest = null;
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    // Only horizontal distance counts, and on a tie the earlier point keeps its
                    // place; with points at 100 and 140 px, a tap at 120 picks the first.
                    if (nearest == null || Math.abs(xPx(e.getX()) - event.getX()) < Math.abs(xPx(nearest.getX()) - event.getX())) {
                        nearest = e;
                    }
                }
            }
            // Tapping the selected entry again turns the selection off.
            selected = nearest == selected ? null : nearest;
            invalidate();
            if (listener != null) {
                if (selected == null) {
                    listener.onNothingSelected();
                } else {
                    // The Highlight carries no fields; the entry alone identifies the point.
                    listener.onValueSelected(selected, new Highlight());
                }
            }
        }
        return true;
    }
}
