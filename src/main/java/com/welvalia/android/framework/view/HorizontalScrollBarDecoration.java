/*
 * Draws a small scroll indicator centered near the bottom of a RecyclerView after its items are
 * painted, so it sits above them. It has a light track and a blue thumb whose position follows the
 * list's horizontal scroll offset. When the content has nothing to scroll, the whole track is
 * painted blue instead.
 */
package com.welvalia.android.framework.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvalia.android.framework.utils.SizeUtils;

public class HorizontalScrollBarDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int padding = SizeUtils.dp2px(2F);
        final int trackLength = SizeUtils.dp2px(20F);
        final int lineLength = SizeUtils.dp2px(6F);
        final int bottom = SizeUtils.dp2px(9F);
        // Both halves are divided as ints before the float conversion, so odd sizes lose their
        // half pixel; for example, a width of 1081 and a track of 60 give 540 - 30 = 510.
        final float left = parent.getWidth() / 2 - trackLength / 2;
        final float top = parent.getHeight() - bottom - padding;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFEAF1FE"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(padding);
        final float trackRight = left + trackLength;
        c.drawLine(left, top, trackRight, top, paint);

        final int extent = parent.computeHorizontalScrollExtent();
        final int range = parent.computeHorizontalScrollRange();
        final int offset = parent.computeHorizontalScrollOffset();

        final float total = range - extent;

        // When total is zero or negative, the content fits in view, and this check also keeps the
        // division below from dividing by zero.
        if (total > 0F) {
            // 计算滑动百分比
            final float percent = offset / total;
            // 滑动块偏移
            final float pos = (trackLength - lineLength) * percent;

            // For example, with range 3000, extent 1000 and offset 500, percent is 500/2000 =
            // 0.25; a 60px track and an 18px thumb then give pos = 42 × 0.25 = 10.5.
            paint.setColor(Color.parseColor("#FF327BF9"));
            c.drawLine(left + pos, top, left + lineLength + pos, top, paint);
        } else {
            paint.setColor(Color.parseColor("#FF327BF9"));
            c.drawLine(left, top, trackRight, top, paint);
        }
    }
}
