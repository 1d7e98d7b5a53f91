package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;

import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml_self;

import java.util.List;

/**
 * One's own (个人) sml data detail, shown as the agent's.
 */
public class DataDetailListAdapter_sml_self extends DataDetailListAdapter_sml {

    public DataDetailListAdapter_sml_self(List<DataListBean_sml_self> data, Context context) {
        super(data, context);
    }
}
