package com.shuyu.gsyvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's detail-screen base (the library is not served, and a video renderer
 * is not rebuilt): it hands the screen's options to its player.
 */
public abstract class GSYBaseActivityDetail<T extends StandardGSYVideoPlayer> extends AppCompatActivity {
    public abstract boolean getDetailOrientationRotateAuto();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract T getGSYVideoPlayer();

    public abstract void clickForFullScreen();

    public void initVideoBuilderMode() {
        getGSYVideoOptionBuilder().build(getGSYVideoPlayer());
    }
}
