/*
 * Opens the training camp list as a signed-in user and checks the screen. Two courses are shown,
 * neither the empty view nor a loading dialog remains, and the first row shows its top marker.
 * Tapping the second row opens that course's detail page by its id.
 */
package com.welvalia.android.page.newmian.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.welvalia.android.AppTest;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

import org.junit.Test;

/** The training camp courses (label XLY), ranked; the loading dialog closes; a row opens the course. */
public class TrainingCampActivityTest extends AppTest {
    @Test
    public void listsTheCampCoursesAndOpensOne() {
        signIn("13800000001");
        app.start(TrainingCampActivity.class);
        ListView list = app.view("listview");
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, app.view("tv_none").getVisibility());
        // The screen dump is searched for the dialog marker to be sure the loading dialog has
        // closed once the data arrived.
        assertFalse(app.screen().contains("-- dialog"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(com.welvalia.android.R.id.iv_top).getVisibility());
        app.item("listview", 1);
        assertEquals(CustomWebDetilActivity.class, app.current().getClass());
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/h5/class/detail/2213010000000013"));
    }
}
