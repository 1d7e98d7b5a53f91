/*
 * Activity that only shows the activity_study_list layout: setView runs the base setup, switches
 * to a light status bar and sets the content, and createPresenter returns null, so no presenter is
 * created.
 */
package com.welvalia.android.page.newmian.home;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;

public class StudyListActivity extends BaseMvpActivity {

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_study_list);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
