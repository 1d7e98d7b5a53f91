package com.welvalia.android.page;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.zxinglibrary.encode.CodeCreator;

/**
 * My staff number (工号): the user's clerkNo as text and as a QR code.
 */
public class GHCodeActivity extends BaseMvpActivity {

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_mine_code);
    }

    @Override
    protected void initView() {
        super.initView();
        BGATitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText("我的工号");
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
        UserManager.UserInfo user = UserManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.tv_name)).setText(user.getRealName());
        ((TextView) findViewById(R.id.tv_code)).setText("工号：" + user.getClerkNo());
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(CodeCreator.createQRCode(user.getClerkNo(), size, size, null));
    }
}
