/*
 * Activity with no presenter whose setView applies the light status bar style and then sets the
 * activity_ydl_oneself layout.
 */
package com.welvalia.android.page.newmian.performance.oneself;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;

public class YdlOneselfActivity extends BaseMvpActivity {

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        //统一亮模式
        setStatusBarLight();
        setContentView(R.layout.activity_ydl_oneself);
    }
}
