/*
 * Settings screen whose only shown action is sign-out; the title bar's left item just goes back.
 * The order of the sign-out steps matters. Push is unlinked from this user while the user is still
 * known, the stored login is cleared next, then the open screens are closed, and the login screen
 * is started last.
 */
package com.welvalia.android.page;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.login.LoginActivity;

/**
 * Settings: signing out. The push alias is deleted and the stored user cleared; every open screen
 * closes and the sign-in screen opens.
 */
public class SettingActivity extends BaseMvpActivity {

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ((BGATitleBar) findViewById(R.id.titlebar)).setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 1 is the sequence number JPush hands back to its alias callback, so the
                // result can be matched to this request.
                JPushInterface.deleteAlias(SettingActivity.this, 1);
                UserManager.getInstance().exitLogin();
                // Runs before the login screen starts, so the newly opened login screen is not
                // among the screens being closed.
                AppManager.getAppManager().AppExit();
                startActivity(LoginActivity.class);
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is needed; the screen makes no calls through one.
        return null;
    }
}
