package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;

import com.welvalia.android.page.newmian.performance.bean.DataDeatilDeatilBean_ydl;

import java.util.List;

/**
 * The orders of one of one's own (营多乐) ydl products, shown as the staff's.
 */
public class DataDetailDeatilListAdapter_ydl_self extends DataDetailDeatilListAdapter_ydl {

    public DataDetailDeatilListAdapter_ydl_self(List<DataDeatilDeatilBean_ydl> data, Context context) {
        super(data, context);
    }
}
