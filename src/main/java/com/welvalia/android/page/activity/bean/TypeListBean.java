package com.welvalia.android.page.activity.bean;

/**
 * An activity type (template) from activity/selectList, filled by Gson: a template carries the
 * same keys as an activity, so it reads them through ActivityListBean. Passed to
 * ActivitySetActivity and ActivityScanActivity under "typeListBean".
 */
public class TypeListBean extends ActivityListBean {
}
