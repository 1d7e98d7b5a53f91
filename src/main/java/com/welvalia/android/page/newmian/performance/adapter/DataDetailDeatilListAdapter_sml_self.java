package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;

import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml;

import java.util.List;

/**
 * The customers of one of one's own (个人) sml products, shown as an agent's.
 */
public class DataDetailDeatilListAdapter_sml_self extends DataDetailDeatilListAdapter_sml {

    public DataDetailDeatilListAdapter_sml_self(List<DataListBean_sml.CustomerResListDTO> data, Context context) {
        super(data, context);
    }
}
