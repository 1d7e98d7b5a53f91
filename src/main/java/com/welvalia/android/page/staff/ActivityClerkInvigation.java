/*
 * Shows a QR code for inviting a new member into the user's shop. setView sets the layout and
 * initView does the rest: it reads the role extra, titles the bar by role and shows the shop name.
 * It then encodes a JSON object of the shop prefix, shop name, role and inviting user's id into a
 * QR bitmap in iv_code.
 */
package com.welvalia.android.page.staff;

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
 * Invites a clerk (extra "isClerk" 1) or a promoter (2) into the user's shop: a QR code that the
 * new member scans to join. It holds the shop's clerkNoPrefix, the role and the inviting user.
 */
public class ActivityClerkInvigation extends BaseMvpActivity {

    @Override
    public IPresenter createPresenter() {
        // No presenter is created; the screen needs no requests and works only from the intent and
        // the stored user.
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_clerk_invigation);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra defaults to 1 (clerk); any value other than 1 gets the promoter title,
        // yet the raw value is what goes into the code.
        int isClerk = getIntent().getIntExtra("isClerk", 1);
        BGATitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText(isClerk == 1 ? "店员邀请" : "推手邀请");
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
        UserManager.UserInfo user = UserManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.tv_shop)).setText(user.getShopName());
        // A LinkedHashMap keeps insertion order, so Gson writes the keys in this order, such as
        // {"clerkNoPrefix":…,"shopName":…,"isClerk":1,"parentId":…}.
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("clerkNoPrefix", user.getClerkNoPrefix());
        content.put("shopName", user.getShopName());
        content.put("isClerk", isClerk);
        content.put("parentId", user.getUserId());
        // Converts 220 dp to pixels for a square bitmap; at a density of 3.0 this gives 660 by
        // 660.
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(CodeCreator.createQRCode(new Gson().toJson(content), size, size, null));
    }
}
