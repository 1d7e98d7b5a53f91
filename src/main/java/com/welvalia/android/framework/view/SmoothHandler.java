package com.welvalia.android.framework.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Moves a target's percent towards a goal in even steps, one a frame, on the main thread. A
 * percent set at once from outside stops the movement.
 */
public class SmoothHandler extends Handler {
    private static final long FRAME = 16;
    private static final long DEFAULT_LOOP = 300;
    private final WeakReference<ISmoothTarget> targetRef;
    private float aimPercent;
    private float step;
    private boolean stepping;

    public SmoothHandler(WeakReference<ISmoothTarget> targetRef) {
        super(Looper.getMainLooper());
        this.targetRef = targetRef;
    }

    /** The target's percent has been set: unless this handler set it, the movement stops there. */
    public void commitPercent(float percent) {
        if (!stepping) {
            removeMessages(0);
            aimPercent = percent;
        }
    }

    public void loopSmooth(float percent) {
        loopSmooth(percent, DEFAULT_LOOP);
    }

    /** Reaches percent (0 to 1) in about loop milliseconds. */
    public void loopSmooth(float percent, long loop) {
        ISmoothTarget target = targetRef.get();
        if (target == null) {
            return;
        }
        removeMessages(0);
        aimPercent = Math.max(0F, Math.min(1F, percent));
        step = (aimPercent - target.getPercent()) / Math.max(1L, loop / FRAME);
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        ISmoothTarget target = targetRef.get();
        if (target == null) {
            return;
        }
        float next = target.getPercent() + step;
        next = step > 0 ? Math.min(next, aimPercent) : Math.max(next, aimPercent);
        stepping = true;
        target.setPercent(next);
        stepping = false;
        if (next != aimPercent) {
            sendEmptyMessageDelayed(0, FRAME);
        }
    }
}
