/*
 * Shows the signed-in user's name, one line of text and a QR code, all taken from the user that
 * UserManager holds. initView reads that user once and passes it to three protected hooks: one for
 * the title, one for the line under the name and one for the QR payload. A subclass can override
 * those hooks to show a different code on the same layout. The views looked up in initView are the
 * ones in activity_mine_code, which setView sets as the content.
 */
package com.welvalia.android.page;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.zxinglibrary.encode.CodeCreator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * My QR code: the user's name and shop with a QR code of them. It holds the shop's clerkNoPrefix,
 * so a user with no shop who scans it joins the shop.
 */
public class MineCodeActivity extends BaseMvpActivity {

    @Override
    public IPresenter createPresenter() {
        // No presenter is needed, because everything on screen comes from the stored user.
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
        titlebar.setTitleText(getCodeTitle());
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                // The title bar's left item acts as the back button.
                onBackPressed();
            }
        });
        // A signed-in user is required, because the lines below call methods on this object
        // directly.
        UserManager.UserInfo user = UserManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.tv_name)).setText(user.getRealName());
        ((TextView) findViewById(R.id.tv_code)).setText(getCodeText(user));
        // Converts 220 dp to pixels for a square bitmap. For example, density 3.0 gives 660 px and
        // density 1.5 gives 330 px; the cast drops any fraction.
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(CodeCreator.createQRCode(getCodeContent(user), size, size, null));
    }

    /** The screen's title. */
    protected String getCodeTitle() {
        // Default title; a subclass overrides this to change it.
        return "我的二维码";
    }

    /** The line under the name. */
    protected String getCodeText(UserManager.UserInfo user) {
        return user.getShopName();
    }

    /** What the QR code holds. */
    protected String getCodeContent(UserManager.UserInfo user) {
        // LinkedHashMap keeps insertion order, so the JSON keys come out as clerkNoPrefix,
        // shopName, clerkNo, realName every time, which a HashMap would not guarantee.
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("clerkNoPrefix", user.getClerkNoPrefix());
        content.put("shopName", user.getShopName());
        content.put("clerkNo", user.getClerkNo());
        content.put("realName", user.getRealName());
        return new Gson().toJson(content);
    }
}
