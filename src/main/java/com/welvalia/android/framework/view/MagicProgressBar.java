/*
 * Progress bar view that draws a capsule-shaped track in the background color and a fill whose
 * length is percent times the inner width. XML attributes read in init seed the colors, the flat
 * mode and the starting percent, and each setter repaints only when its value changes. Animated
 * changes go to a SmoothHandler, which is created on first use and holds only a weak reference to
 * the view; setPercent also passes each clamped value to that handler once it exists. onDraw picks
 * a full, short-rounded, rounded or flat fill shape by comparing the fill width with the corner
 * radius.
 */
package com.welvalia.android.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.welvalia.android.R;

import java.lang.ref.WeakReference;

/**
 * 一个增强的进度条：
 * <pre>
 *     1.支持圆角/平角显示模式
 *     2.背景色和前景色都支持透明，以便于叠加在其他组件上方
 *     3.支持平滑渐变至某个百分比
 * </pre>
 */
public class MagicProgressBar extends View implements ISmoothTarget {

    private Paint fillPaint;
    private Paint backgroundPaint;
    private int fillColor;
    private int backgroundColor;
    /**
     * When true, the fill ends in a straight cut and only follows the track's right semicircle
     * once it reaches the last radius of the width.
     */
    private boolean isFlat;
    private float percent;
    private final RectF rectF = new RectF();
    private SmoothHandler smoothHandler;

    public MagicProgressBar(Context context) {
        super(context);
        this.init(context, null);
    }

    public MagicProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public MagicProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    public MagicProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs);
    }

    /**
     * Without attrs, every field keeps its Java default: percent is 0, isFlat is false, and both
     * colors are 0, which equals Color.TRANSPARENT, so nothing is drawn until a color is set.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray array = null;
            // 预读取属性
            try {
                array = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressBar);
                percent = array.getFloat(3, 0F);
                fillColor = array.getColor(1, Color.TRANSPARENT);
                backgroundColor = array.getColor(0, Color.TRANSPARENT);
                isFlat = array.getBoolean(2, false);
            } finally {
                // The recycle call sits in finally, so the TypedArray is returned even if reading
                // an attribute throws.
                if (array != null) array.recycle();
            }
        }

        // 初始化画笔
        fillPaint = new Paint();
        // The paints are built after the attributes are read, so they start with the XML colors.
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
    }

    /**
     * 设置填充颜色
     *
     * @param fillColor 颜色
     */
    public void setFillColor(@ColorInt int fillColor) {
        if (this.fillColor != fillColor) {
            this.fillColor = fillColor;
            fillPaint.setColor(this.fillColor);
            invalidate();
        }
    }

    /**
     * 设置背景颜色
     *
     * @param backgroundColor 颜色
     */
    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        // This does not call super, so no View background drawable is set; the color reaches only
        // the track paint used in onDraw.
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            backgroundPaint.setColor(this.backgroundColor);
            invalidate();
        }
    }

    @ColorInt
    public int getFillColor() {
        return fillColor;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 获取百分比
     *
     * @return 百分比
     */
    @Override
    public float getPercent() {
        return percent;
    }

    /**
     * 设置百分比
     *
     * @param percent 百分比
     */
    @Override
    public void setPercent(float percent) {
        // Values are clamped to 0..1; for example, 1.3 becomes 1 and -0.2 becomes 0.
        percent = Math.max(0F, Math.min(1F, percent));
        // 提交给handler
        if (smoothHandler != null) {
            // The handler receives every call, including those that leave percent unchanged and
            // skip the repaint below.
            smoothHandler.commitPercent(percent);
        }

        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }
    }

    @Override
    public void setSmoothPercent(float percent) {
        getSmoothHandler().loopSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent, long loop) {
        getSmoothHandler().loopSmooth(percent, loop);
    }

    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothHandler(new WeakReference<>(this));
        }
        return smoothHandler;
    }

    /**
     * 设置平角
     *
     * @param isFlat 是否平角
     */
    public void setFlat(boolean isFlat) {
        if (this.isFlat != isFlat) {
            this.isFlat = isFlat;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float percent = this.percent;
        canvas.save();
        // Translating by the padding lets every shape below use coordinates that start at 0. The
        // matching restore runs in the finally block at the end of onDraw.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        final float view_height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        final float view_width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final float width = percent * view_width;
        // Using half the inner height as the radius makes both ends of a rounded rect full
        // semicircles.
        final float radius = view_height / 2F;
        rectF.left = 0F;
        rectF.top = 0F;
        rectF.right = view_width;
        rectF.bottom = view_height;

        if (this.backgroundColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);
        }

        try {
            // 透明色或0长度直接跳过
            if (fillColor == Color.TRANSPARENT || !(width > 0F)) return;

            // This equality only holds when percent is exactly 1.
            if (width == view_width) {
                // 撑满则直接画完过
                rectF.right = width;
                canvas.drawRoundRect(rectF, radius, radius, fillPaint);
                return;
            }

            // 如果非平角，且只需要显示一半，单独画一个
            if (!isFlat && width <= 2 * radius) {
                // 裁切左侧长度的显示区域
                rectF.right = width;
                // For example, with height 20 (radius 10) and width 6, the clip keeps x 0..6 of a
                // 20-wide capsule, so the fill keeps the track's left curve. That clip stays in
                // force until the outer restore.
                canvas.clipRect(rectF);
                // 再画上完整圆角，得到一个更小的进度条部分填充
                rectF.right = 2 * radius;
                canvas.drawRoundRect(rectF, radius, radius, fillPaint);
                return;
            }

            // 非平角，同时显示部分填充,直接画
            if (!isFlat) {
                // Here the fill is wider than one full circle, so a rounded rect of that width
                // keeps proper semicircular ends.
                rectF.right = width;
                canvas.drawRoundRect(rectF, radius, radius, fillPaint);
                return;
            }

            // 平角
            // 第一步切左边块
            canvas.save();
            // The left cap is cut at the smaller of width and radius from a circle with a diameter
            // of twice the radius.
            rectF.right = width > radius ? radius : width;
            canvas.clipRect(rectF);
            // 设个更大的位置，以保证右下角也是圆角显示效果
            rectF.right = 2 * radius;
            canvas.drawRoundRect(rectF, radius, radius, fillPaint);
            // Restoring here drops the left-cap clip, so the middle rectangle is not hidden by it.
            canvas.restore();

            // 如果只有左边大小，直接结束
            if (width <= radius) return;

            // 中间矩形最多画到右侧半圆的起点
            float rect_center_width = (view_width - radius);
            // 填充未到右侧半圆时，只画到填充长度
            if (width < rect_center_width) {
                rect_center_width = width;
            }
            // 中间矩形部分
            rectF.left = radius;
            // For example, with an inner width of 200, radius 10 and width 150, the rectangle
            // spans 10..150 and the next check returns.
            rectF.right = rect_center_width;
            canvas.drawRect(rectF, fillPaint);

            // 如果只填充到中间,那么直接结束
            if (width <= (view_width - radius)) return;
            // 右侧半圆切去多少
            rectF.left = view_width - radius - radius;
            // 最后是右侧，直接再将剩余比例填充进去
            rectF.right = width;
            // For example, with width 195 the clip spans 180..195 and the right half-disk spans
            // 190..200, so the slice 190..195 is painted and meets the middle rectangle that ends
            // at 190.
            canvas.clipRect(rectF);
            // 圆弧的外接矩形
            rectF.right = view_width;
            // 画圆弧
            canvas.drawArc(rectF, -90F, 180F, true, fillPaint);
        } finally {
            // Because this sits in finally, every early return also undoes the translate and any
            // clip set in the branches above.
            canvas.restore();
        }
    }
}
