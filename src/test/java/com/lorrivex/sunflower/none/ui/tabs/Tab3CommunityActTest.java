package com.lorrivex.sunflower.none.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The help links: each row opens its page in a browser that the user picks. */
@RunWith(RobolectricTestRunner.class)
public class Tab3CommunityActTest {
    @Test
    public void aHelpLinkOpensItsPage() {
        Tab3CommunityAct act = Robolectric.buildActivity(Tab3CommunityAct.class).setup().get();
        assertEquals(5, act.adapter.getItemCount());
        ArrayList<View> rows = new ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(rows, "八戒 - 使用说明", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://help.example/wiki/01-八戒教程", view.getData().toString());
    }
}
