/*
 * Shows a list of titles one row at a time, sliding the current row up and the next one in from
 * below every three seconds. setList stores the data, and for more than one item it appends a copy
 * of the first. startScroll fills row 1 and posts a self-repeating runnable, which stopScroll
 * removes. Each run refills both rows, rebinds their click listeners to report the item through
 * OnRelease, and animates both. setList must come before startScroll.
 */
package com.welvalia.android.framework.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welvalia.android.R;
import com.welvalia.android.page.newmian.product.bean.BookNewsBean;

import java.util.List;

/**
 * 垂直滚动切换
 */

public class ScrollTextViewOneLine extends LinearLayout {
    /**
     * Flips on each run; true means row 1 slides out upward while row 2 comes in.
     */
    private boolean isShow = false;
    private TextView mBannerTV1;
    private TextView mBannerTV2;
    private LinearLayoutCompat llbanner1;
    private LinearLayoutCompat llbanner2;
    private Handler handler;
    private Runnable runnable; //切换动画
    /**
     * Index of the item leaving on the next run; the incoming item is the one after it.
     */
    private int position = 0; //数组position
    private int startY1, endY1; //视图1动画的起止位置
    private int startY2, endY2; //视图2动画的起止位置
    /**
     * Distance in pixels, used both as the waiting spot below and the exit spot above.
     */
    private int offsetY = 200; //要移动的距离
    private List<BookNewsBean> list;
    /**
     * Keeps repeated startScroll calls from starting a second chain of runs.
     */
    private boolean hasPostRunnable = false; //是否已post滚动任务

    OnRelease onRelease;


    public ScrollTextViewOneLine(Context context) {
        this(context, null);
    }

    public ScrollTextViewOneLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextViewOneLine(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rlLayout = inflater.inflate(R.layout.widget_scroll_text_layout_one_line, this);
        mBannerTV1 = (TextView) rlLayout.findViewById(R.id.tv_banner1);
        mBannerTV2 = (TextView) rlLayout.findViewById(R.id.tv_banner2);
        llbanner1 = (LinearLayoutCompat) rlLayout.findViewById(R.id.ll_banner1);
        llbanner2 = (LinearLayoutCompat) rlLayout.findViewById(R.id.ll_banner2);
        // With no Looper argument, tasks run on the thread that created this view.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                // Reaching the appended copy restarts at 0: with [A,B,C,A], runs show A→B, B→C,
                // C→A, then reset to A→B, so the wrap looks seamless.
                if (position == list.size() - 1) {
                    position = 0;
                }
                final BookNewsBean first = list.get(position++);
                final BookNewsBean second = list.get(position);
                // The outgoing row gets the item already on screen and the incoming row gets the
                // next one, so nothing changes visibly before the slide.
                if (isShow) {
                    mBannerTV1.setText(first.getTitle());
                    mBannerTV2.setText(second.getTitle());
                    llbanner1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRelease.onRelease(first.getId() + "", first.getTitle() + "", first.getSummary() + "");
                        }
                    });
                    llbanner2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRelease.onRelease(second.getId() + "", second.getTitle() + "", second.getSummary() + "");
                        }
                    });
                } else {
                    mBannerTV2.setText(first.getTitle());
                    mBannerTV1.setText(second.getTitle());
                    llbanner2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRelease.onRelease(first.getId() + "", first.getTitle() + "", first.getSummary() + "");
                        }
                    });
                    llbanner1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRelease.onRelease(second.getId() + "", second.getTitle() + "", second.getSummary() + "");
                        }
                    });
                }
                // 整体布局往上移动offsetY
                startY1 = isShow ? 0 : offsetY;
                // When isShow, row 1 goes 0 to -200 and row 2 goes 200 to 0; otherwise row 1 goes
                // 200 to 0 and row 2 goes 0 to -200.
                endY1 = isShow ? -offsetY : 0;
                ObjectAnimator.ofFloat(llbanner1, "translationY", startY1, endY1).setDuration(300).start();
                //移动视图2
                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;
                ObjectAnimator.ofFloat(llbanner2, "translationY", startY2, endY2).setDuration(300).start();
                // Reposts itself, so scrolling continues until stopScroll removes it.
                handler.postDelayed(runnable, 3000);//往Handler里面post一个任务
            }
        };
    }

    public List<BookNewsBean> getList() {
        return list;
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public void setList(List<BookNewsBean> list) {
        this.list = list;
        position = 0;
        // Adds to the caller's own list for the wrap in the runnable; a single item gets no copy
        // and never scrolls.
        if(list.size()>1){
            list.add(list.get(0));
        }
    }

    public void startScroll() {
        // Needs a non-empty list, since it reads the first item here.
        BookNewsBean first = list.get(0);
        mBannerTV1.setText(first.getTitle());
        //开始滚动循环
        if(list.size()>1){
            if (!hasPostRunnable) {
                hasPostRunnable = true;
                handler.postDelayed(runnable, 3000);
            }
        }else {
            // With one item only the first title shows and nothing is posted.
            hasPostRunnable = false;
        }

    }

    public void stopScroll() {
        // Cancels only the pending post; an animation already started still finishes.
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;

    }

    public void setOnReleaseListener(OnRelease onRelease) {
        this.onRelease = onRelease;
    }

    public interface OnRelease {
        /**
         * Receives the clicked row's item, with each field turned into text by concatenation, so a
         * null arrives as the text "null".
         */
        void onRelease(String id, String title, String summary);
    }
}
