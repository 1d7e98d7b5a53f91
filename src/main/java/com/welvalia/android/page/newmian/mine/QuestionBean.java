package com.welvalia.android.page.newmian.mine;

/**
 * A frequently asked question and the video that answers it.
 */
public class QuestionBean {
    private String problem;
    private String video;

    public String getProblem() {
        return problem;
    }

    public String getVideo() {
        return video;
    }
}
