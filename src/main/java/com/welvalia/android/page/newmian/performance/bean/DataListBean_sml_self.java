package com.welvalia.android.page.newmian.performance.bean;

/**
 * A product's row of one's own (个人) sml data detail: the same fields as an agent's row.
 */
public class DataListBean_sml_self extends DataListBean_sml {
}
