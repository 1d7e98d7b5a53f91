package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;

import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml;

import java.util.ArrayList;
import java.util.List;

/**
 * The sml data detail: one row per product with its name, guarantee period, policies and premium,
 * as an agent's product lines are shown.
 */
public class DataDetailListAdapter_sml extends ClerkAchieveListDeatilAdapter_sml {

    public DataDetailListAdapter_sml(List<? extends DataListBean_sml> data, Context context) {
        super(new ArrayList<>(data), context);
    }
}
