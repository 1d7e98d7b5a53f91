/*
 * ListView that measures itself as tall as all its rows, so inside a scrolling parent the whole
 * list is laid out instead of the list scrolling on its own.
 */
package com.welvalia.android.framework.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.RequiresApi;

/** 自定义的ListView，使它适合在ScrollView里面显示 */
public class MyDeleteListView extends ListView
{
    public static final String TAG = "MyDeleteListView";

    public MyDeleteListView(Context context)
    {
        super(context);
    }

    public MyDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDeleteListView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyDeleteListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size it can hold. With AT_MOST, ListView adds up its children's heights up to that limit,
     * and the list ends up as tall as its content.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)   {

        //生成高度测量规格
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        //重新测量，让ListView的大小可以超过手机的高度
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
