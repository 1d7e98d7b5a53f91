/*
 * Wraps one LineChart to style it once and then load, restyle and clear line data on it. The
 * constructor caches the chart's axes and calls initChart, which sets chart-wide touch, axis and
 * legend behaviour. Each show method turns values into Entry objects with the list index as x,
 * styles every data set through initLineDataSet, and hands a new LineData to the chart, replacing
 * what was shown before. The axis, limit-line, description and fill setters change the cached axes
 * or the current data and then call invalidate so the chart redraws.
 */
package com.welvalia.android.page.newmian.performance.line;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.welvalia.android.R;
import com.welvalia.android.framework.charting.charts.LineChart;
import com.welvalia.android.framework.charting.components.AxisBase;
import com.welvalia.android.framework.charting.components.Description;
import com.welvalia.android.framework.charting.components.Legend;
import com.welvalia.android.framework.charting.components.LimitLine;
import com.welvalia.android.framework.charting.components.XAxis;
import com.welvalia.android.framework.charting.components.YAxis;
import com.welvalia.android.framework.charting.data.Entry;
import com.welvalia.android.framework.charting.data.LineData;
import com.welvalia.android.framework.charting.data.LineDataSet;
import com.welvalia.android.framework.charting.formatter.IAxisValueFormatter;
import com.welvalia.android.framework.charting.formatter.IFillFormatter;
import com.welvalia.android.framework.charting.interfaces.dataprovider.LineDataProvider;
import com.welvalia.android.framework.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    private LineChart lineChart;
    private YAxis leftYAxis;
    private YAxis rightYAxis;
    private XAxis xAxis;
    private LimitLine limitLine;
    private Legend legend;
    private Description description;
    /**
     * Context used by initLineDataSet to load the fill drawable resource, so it must be set before
     * any data set is styled.
     */
    private Context context;

    /**
     * 初始化LineChart
     */
    public LineChartManager(LineChart lineChart,Context context) {
        this.lineChart = lineChart;
        // The axis objects are cached so the setters below can change them without fetching them
        // from the chart each time; initChart reads the same objects again.
        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.context = context;
        // Styling runs last, after every field it relies on has been assigned.
        initChart(lineChart);
    }

    /**
     * 初始化折线(一般样式统一)
     * @param lineDataSet 折线
     * @param color 颜色
     * @param mode 折线曲线模式
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Gives every line the same look: no value labels, a 1px line in the given colour, a
        // dashed vertical highlight only, and a gradient fill down to the left-axis minimum. The
        // mode passed in decides curved or straight segments.
        lineDataSet.setDrawIcons(false);
        lineDataSet.setMode(mode);
        lineDataSet.setDrawValues(false);
        //不绘制折点的圆圈
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);

        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1f);

        //点击后，十字交叉线的颜色
        lineDataSet.setHighLightColor(Color.parseColor("#FFDBDFFB"));
        //交叉线取消默认的横线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        //设置点击交点后显示焦线宽度
        lineDataSet.setHighlightLineWidth(1);
        //设置点击交点后显示交焦虚线,第一个参数实线长度，第二个参数为空白部分长度,第三个参数为起始位置偏移量
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);

        //图例形状
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        lineDataSet.setFormSize(15.f);

        lineDataSet.setValueTextSize(9f);

        lineDataSet.setDrawFilled(true);
        // Every line gets this same fill; setChartFillDrawable can later replace it on the first
        // data set.
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(context,R.drawable.fade_red));

        // 填充区域的下边界取左侧Y轴的最小值
        IFillFormatter iFillFormatter = new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The chart's left axis is read each time the fill position is asked for, so the
                // fill follows a minimum set later through setYAxisData instead of the value at
                // styling time.
                return lineChart.getAxisLeft().getAxisMinimum();
            }
        };
        lineDataSet.setFillFormatter(iFillFormatter);
        //只有一个点时绘制圆点
        if (lineDataSet.getEntries() != null) {
            if (lineDataSet.getEntries().size() == 1) {
                lineDataSet.setDrawCircles(true);
                lineDataSet.setCircleColor(Color.parseColor("#FF505C9A"));
            } else {
                lineDataSet.setDrawCircles(false);
            }
        }
    }

    /**
     * 初始化lineChart，折线图样式
     */
    private void initChart(LineChart lineChart) {

        //是否绘制网格背景
        lineChart.setDrawGridBackground(false);
        //设置背景
        lineChart.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        //是否显示边界
        lineChart.setDrawBorders(false);
        //是否可以拖动
        lineChart.setDragEnabled(false);


        //是否可以双击缩放
        lineChart.setDoubleTapToZoomEnabled(false);
        //不显示描述
        lineChart.setDescription(null);
        //是否可以触摸
        lineChart.setTouchEnabled(true);

        // The x minimum of 0 and granularity of 1 match the entry x values, which are list indices
        // starting at 0, so ticks fall on whole indices.
        xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        //最少显示的label数量
        xAxis.setAxisMinLabels(1);
        // With the x axis disabled, its labels are not drawn, although setXAxisData still changes
        // its range, label count and formatter.
        xAxis.setEnabled(false);
        leftYAxis = lineChart.getAxisLeft();
        //Y轴文字颜色
        leftYAxis.setTextColor(Color.parseColor("#FFBEBDBD"));
        // 是否绘制网格线
        leftYAxis.setDrawGridLines(true);
        // 网格线的颜色
        leftYAxis.setGridColor(Color.parseColor("#FFBEBDBD"));
        // 是否绘制轴线
        leftYAxis.setDrawAxisLine(false);
        //是否设置起始坐标从0开始
        leftYAxis.setStartAtZero(true);
        // The right axis is hidden; setYAxisData(int) still sets its label count, but it is not
        // drawn.
        rightYAxis = lineChart.getAxisRight();
        // 右侧Y轴不可用
        rightYAxis.setEnabled(false);

        // 允许拖动
        lineChart.setDragEnabled(true);
        // 禁止缩放
        lineChart.setScaleEnabled(false);

        // 缩放
        lineChart.setPinchZoom(true);

        Legend legend = lineChart.getLegend();
        // Legend entries get no shape, so the legend form styling set in initLineDataSet does not
        // show.
        legend.setForm(Legend.LegendForm.NONE);
    }


    /**
     * 显示一根（普通）折线
     */
    public void showOneLineChart(List<Float> yValue, String label, int color) {

        //折线点列表
        ArrayList<Entry> entries = new ArrayList<>();

        // Each entry uses its list index as x and the value as y.
        for (int i = 0; i < yValue.size(); ++i) {
            // For example yValue [3f, 7f, 2f] gives entries (0,3), (1,7), (2,2).
            entries.add(new Entry(i, yValue.get(i)));
        }

        //一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        // CUBIC_BEZIER draws a smoothed curve through the points.
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        // setData replaces all data sets shown before, so resetLine indices refer to this single
        // set afterwards.
        lineChart.setData(lineData);

    }


    /**
     * 显示多根（普通）折线
     */
    public void showMultiNormalLineChart(
            List<List<Float>> yValue, List<String> labels, List<Integer> colours) {
        //点列表列表
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        // yValue, labels and colours are matched by index; labels and colours need at least as
        // many elements as yValue, or get throws IndexOutOfBoundsException. Each series counts x
        // from 0, so series of 3 and 5 points span x 0..2 and 0..4.
        for (int i = 0; i < yValue.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < yValue.get(i).size(); ++j) {
                entries.add(new Entry(j, yValue.get(i).get(j)));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, labels.get(i));
            initLineDataSet(lineDataSet, colours.get(i), LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
    }


    /**
     * 设置X轴属性
     *
     * @param max      x轴最大值
     * @param min      x轴最小值
     * @param labelNum 分成labelNum-1个长度相等的区间，有labelNum个标记,一般设置为6~8个
     */
    public void setXAxisData(float min, float max, int labelNum) {
        // Arguments come as min then max, the reverse of setYAxisData(max, min, labelNum).
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        // Passing false lets the axis round label positions instead of forcing exactly labelNum
        // evenly spaced labels.
        xAxis.setLabelCount(labelNum, false);
        lineChart.invalidate();
    }

    /**
     * 设置X轴属性
     *
     * @param xStrList x点列表，长度为要设置的label的长度
     * @param labelNum 分成labelNum-1个长度相等的区间，有labelNum个标记,一般设置为6~8个
     */
    public void setXAxisData(List<String> xStrList, int labelNum) {
        xAxis.setLabelCount(labelNum, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an int and wrapped by the list size: with 3
                // labels, 4.0 maps to index 1. An empty list makes the modulo throw
                // ArithmeticException, and a negative value gives a negative index that get
                // rejects.
                return xStrList.get((int) value % xStrList.size());
            }
        });
        lineChart.invalidate();
    }

    /**
     * 设置Y轴属性
     *
     * @param max      y轴最大值
     * @param min      y轴最小值
     * @param labelNum 分成labelNum-1个长度相等的区间，有labelNum个标记,一般设置为6~8个
     */
    public void setYAxisData(float max, float min, int labelNum) {
        leftYAxis.setAxisMaximum(max);
        leftYAxis.setAxisMinimum(min);
        leftYAxis.setLabelCount(labelNum, false);
        lineChart.invalidate();
    }

    /**
     * 设置Y轴属性
     *
     * @param labelNum 分成labelNum-1个长度相等的区间，有labelNum个标记,一般设置为6~8个
     */
    public void setYAxisData(int labelNum) {
        leftYAxis.setLabelCount(labelNum, false);
        // The right axis is disabled in initChart, so its label count has no visible effect.
        rightYAxis.setLabelCount(labelNum, false);
        lineChart.invalidate();
    }


    /**
     * 设置Y轴属性
     *
     * @param yStrList x点列表，长度为要设置的label的长度
     * @param labelNum 分成labelNum-1个长度相等的区间，有labelNum个标记,一般设置为6~8个
     */
    public void setYAxisData(List<String> yStrList, int labelNum) {
        leftYAxis.setLabelCount(labelNum, false);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return yStrList.get((int) value % yStrList.size());
            }
        });
        lineChart.invalidate();
    }

    /**
     * 设置高度限制线
     *
     * @param yValue   y值
     * @param label    限制线名称
     * @param colorRes 颜色资源
     */
    public void setHighLimitLine(float yValue, String label, int colorRes) {
        // A null label falls back to a fixed default text.
        if (label == null) {
            label = "高限制线";
        }
        LimitLine limitLine = new LimitLine(yValue, label);
        limitLine.setLineWidth(2f);
        limitLine.setTextSize(10f);
        //限制线颜色
        limitLine.setLineColor(colorRes);
        limitLine.setTextColor(colorRes);
        // Limit lines accumulate on the left axis; each call adds one more and none are removed
        // here.
        leftYAxis.addLimitLine(limitLine);
        //刷新界面
        lineChart.invalidate();

    }


    /**
     * 设置低度限制线
     *
     * @param yValue   y值
     * @param label    限制线名称
     * @param colorRes 颜色资源
     */
    public void setLowLimitLine(float yValue, String label, int colorRes) {
        // A null label falls back to the same default text as setHighLimitLine.
        if (label == null) {
            label = "高限制线";
        }
        LimitLine limitLine = new LimitLine(yValue, label);
        limitLine.setLineWidth(2f);
        limitLine.setTextSize(10f);
        //限制线颜色
        limitLine.setLineColor(colorRes);
        limitLine.setTextColor(colorRes);
        // Added to the left axis next to any lines already there.
        leftYAxis.addLimitLine(limitLine);
        //刷新界面
        lineChart.invalidate();

    }

    /**
     * 设置描述信息
     *
     * @param str 描述信息
     */
    public void setDescription(String str) {
        // Replaces the null description set in initChart with a new one carrying the given text.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }


    /**
     * 设置折线下的填充色
     */
    public void setChartFillDrawable(Drawable drawable) {
        // Does nothing while the chart has no data or no data sets; otherwise only the first data
        // set gets the new fill.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            //刷新
            lineChart.invalidate();
        }
    }

    /**
     * 线的数据
     *
     * datum
     */
    public void showLineChart(List<KLineEntity> datum, String view, int color) {

        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < datum.size(); i++) {
            KLineEntity value = datum.get(i);
            // Type 0 plots the order number, any other type the insure number; both are strings
            // parsed as floats, so a non-numeric value throws NumberFormatException. Each entry
            // also carries its KLineEntity as data.
            if (value.getType() == 0) {
                entries.add(new Entry(i, Float.parseFloat(value.getOrderNum()), value));
            } else {
                entries.add(new Entry(i, Float.parseFloat(value.getInsureNum()), value));
            }

        }

        //一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);

        // The line has an empty label, and this LineData replaces any lines shown before.
        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);

    }


    /**
     * 重制线的数据
     *
     * datum
     */
    public void resetLine(int index, List<KLineEntity> datum, String view, int color) {
        // getData returns null if no show method has set data yet, so this call needs data already
        // on the chart.
        LineData lineData = lineChart.getData();
        // An index at or past the number of data sets leaves the chart unchanged.
        if (lineData.getDataSets().size() <= index) {
            return;
        }
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < datum.size(); i++) {
            KLineEntity value = datum.get(i);
            if (value.getType() == 0) {
                entries.add(new Entry(i, Float.parseFloat(value.getOrderNum())));
            } else {
                // Same type-based choice of value as showLineChart, but these entries carry no
                // KLineEntity.
                entries.add(new Entry(i, Float.parseFloat(value.getInsureNum())));
            }

        }
        LineDataSet lineDataSet = new LineDataSet(entries, view);
        // LINEAR draws straight segments, unlike the curved lines from the show methods.
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);


        // The new set takes the slot at index in the existing data's list; the other lines stay as
        // they are.
        lineData.getDataSets().set(index, lineDataSet);


        lineChart.invalidate();

    }

    /**
     * 设置没有数据的显示
     */
    public void showNoneData() {
        lineChart.invalidate();
        // Setting the data to null removes every line from the chart.
        lineChart.setData(null);
    }

}
