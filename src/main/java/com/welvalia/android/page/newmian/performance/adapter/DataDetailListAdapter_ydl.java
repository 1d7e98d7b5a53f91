package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;

import com.welvalia.android.page.newmian.performance.bean.DataDeatilBean_ydl;

import java.util.ArrayList;
import java.util.List;

/**
 * The ydl data detail: one row per product with its name, type, amount and order count, as a
 * staff member's product lines are shown.
 */
public class DataDetailListAdapter_ydl extends ClerkAchieveListDeatilAdapter_ydl {

    public DataDetailListAdapter_ydl(List<DataDeatilBean_ydl> data, Context context) {
        super(new ArrayList<>(data), context);
    }
}
