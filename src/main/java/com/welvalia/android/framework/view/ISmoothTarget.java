package com.welvalia.android.framework.view;

/**
 * Target whose progress can be set at once or moved smoothly to a percent.
 */
public interface ISmoothTarget {

    float getPercent();

    /**
     * 设置百分比（生硬端）
     *
     * @param percent 百分比
     */
    void setPercent(float percent);

    /**
     * 设置百分比（平滑端）
     *
     * @param percent 百分比
     */
    void setSmoothPercent(float percent);

    /**
     * 设置百分比（平滑端）
     *
     * @param percent 百分比
     */
    void setSmoothPercent(float percent, long loop);
}
