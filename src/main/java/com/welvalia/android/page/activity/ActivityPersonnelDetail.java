/*
 * Shows the personnel detail screen (人员详情): after the base setView it sets a light status bar and
 * inflates activity_personnel_detail; no presenter is used.
 */
package com.welvalia.android.page.activity;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;

/**
 * 人员详情
 */
class ActivityPersonnelDetail extends BaseMvpActivity {
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_personnel_detail);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
