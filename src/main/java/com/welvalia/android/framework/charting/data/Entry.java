package com.welvalia.android.framework.charting.data;

import com.welvalia.android.page.newmian.performance.line.KLineEntity;

/**
 * One point of a line: x, y and the day's figures it was made from, which a tap on it hands on.
 */
public class Entry {
    private final float x;
    private final float y;
    private KLineEntity kLineEntity;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, KLineEntity kLineEntity) {
        this(x, y);
        this.kLineEntity = kLineEntity;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public KLineEntity getkLineEntity() {
        return kLineEntity;
    }
}
