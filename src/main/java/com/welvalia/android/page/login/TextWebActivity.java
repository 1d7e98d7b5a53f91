/*
 * Shows the activity_text_web layout under a light status bar, and has no presenter because
 * createPresenter returns null.
 */
package com.welvalia.android.page.login;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;

public class TextWebActivity extends BaseMvpActivity {


    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_text_web);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
