/*
 * Shows the public user information screen: after the base setView it sets a light status bar and
 * inflates activity_user_information, without a presenter.
 */
package com.welvalia.android.page.activity;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;

/**
 * 公共信息人信息展示
 */
class ActivityPublicUserInformation extends BaseMvpActivity {
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_user_information);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
