/*
 * Plays one video with GSYVideoPlayer, taking its title and address from the launching intent's
 * title and url extras. onCreate reads the extras, sets up the title bar, configures the player
 * and starts playback. The base detail activity then calls back into the overrides below for
 * rotation, player options and full-screen handling.
 */
package com.welvalia.android.page.newmian.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class PlayerActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    StandardGSYVideoPlayer video;

    BGATitleBar titlebar;

    private String title;
    private String url;

    /**
     * Requests dark status-bar icons over a transparent status bar that the content is laid out
     * behind. Below API 23 these flags are unavailable, so nothing changes.
     */
    public void setStatusBarLight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLight();
        setContentView(R.layout.activity_player);
        video = findViewById(R.id.video);
        titlebar = findViewById(R.id.titlebar);
        if (getIntent() != null) {
            Intent i = getIntent();
            title = i.getStringExtra("title");
            url = i.getStringExtra("url");
            if (titlebar != null) {
                titlebar.setTitleText(title);
                titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
                    @Override
                    public void onClickLeftCtv() {
                        onBackPressed();
                    }
                });
            }
            if (video != null) {
                // Runs only after url has been read, because the option builder returned by
                // getGSYVideoOptionBuilder uses the url field when the player is configured.
                initVideoBuilderMode();
                video.getBackButton().setVisibility(View.GONE);
                video.setEnlargeImageRes(0);
                video.setShrinkImageRes(0);
                // The true argument caches the stream while it plays. The empty title matches the
                // builder's empty video title.
                video.setUp(url, true, "");
                video.startPlayLogic();
            }
        }
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returning true tells the detail base to follow the device's orientation automatically.
        return true;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return video;
    }

    @Override
    public void clickForFullScreen() {
        // Overrides the base's full-screen click handling so that it does nothing.
        return;
    }

}
