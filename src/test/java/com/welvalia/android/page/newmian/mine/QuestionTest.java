/*
 * Signs in, opens the FAQ screen and taps the second of its three questions, which opens the
 * player titled with that question.
 */
package com.welvalia.android.page.newmian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;

import org.junit.Test;

/** The FAQ: the questions from problem/list, a tap plays the answer's video. */
public class QuestionTest extends AppTest {

    @Test
    public void aQuestionPlaysItsVideo() {
        signIn("13800000002");
        app.start("page.newmian.mine.QuestionActivity");
        ListView list = app.view("list");
        assertEquals(3, list.getCount());
        app.item("list", 1);
        assertEquals(PlayerActivity.class, app.current().getClass());
        assertEquals("客户下单后在哪里查看业绩？", app.<TextView>view("titlebar_title").getText().toString());
        // The player's screen text shows the video's URL on the test server under api/video.
        assertTrue(app.screen().contains("▶ \nhttp://localhost:" + server.port() + "/api/video/faq-performance.mp4"));
    }
}
