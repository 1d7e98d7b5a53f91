package com.welvalia.android.page;

import com.welvalia.android.framework.manager.UserManager;

/**
 * My staff number (工号): the user's clerkNo as text and as a QR code, on the screen of my QR code.
 */
public class GHCodeActivity extends MineCodeActivity {

    @Override
    protected String getCodeTitle() {
        return "我的工号";
    }

    @Override
    protected String getCodeText(UserManager.UserInfo user) {
        return "工号：" + user.getClerkNo();
    }

    @Override
    protected String getCodeContent(UserManager.UserInfo user) {
        return user.getClerkNo();
    }
}
