/*
 * Loads the exam list as a signed-in user and checks the price text and the member price block,
 * then opens the third exam's detail page by its id.
 */
package com.welvalia.android.page.newmian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.AppTest;
import com.welvalia.android.R;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

import org.junit.Test;

/** The exams: prices in cents shown in yuan, the member price only when it differs; a row opens the exam. */
public class WorkExamActivityTest extends AppTest {
    @Test
    public void listsTheExamsAndOpensOne() {
        signIn("13800000002");
        app.start(WorkExamActivity.class);
        ListView list = app.view("listview");
        assertEquals(3, list.getCount());
        View first = list.getChildAt(0);
        // Per the class comment, prices arrive in cents, so "99" and "49" are expected from 9900
        // and 4900 divided by 100.
        assertEquals("99", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("49", ((TextView) first.findViewById(R.id.tv_huiyuan_price)).getText().toString());
        // The second row is expected to hide its whole member block, the case where the member
        // price does not differ from the regular one.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_huiyuan).getVisibility());
        app.item("listview", 2);
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/h5/exam/detail/4103"));
    }
}
