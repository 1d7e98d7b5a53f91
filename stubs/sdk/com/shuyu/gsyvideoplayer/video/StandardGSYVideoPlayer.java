package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for GSYVideoPlayer's player view (the library is not served, and a video renderer is
 * not rebuilt): where the picture would be, it shows the title and address of the video it was
 * given, and whether it was told to play.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextView screen;
    private final TextView backButton;
    private String url;
    private String title;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new TextView(context);
        backButton.setText("<");
        backButton.setTextColor(Color.WHITE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getBackButton() {
        return backButton;
    }

    /** The full-screen button's icon: there is no such button here. */
    public void setEnlargeImageRes(int res) {
    }

    /** The exit-full-screen button's icon: there is no such button here. */
    public void setShrinkImageRes(int res) {
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        show();
        return true;
    }

    public void startPlayLogic() {
        playing = true;
        show();
    }

    private void show() {
        screen.setText((playing ? "▶ " : "") + (title == null ? "" : title) + "\n" + url);
    }
}
