package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheDeclarationWithTappableLinksUnderTheVersionTitle() {
        AboutActivity act = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView declaration = act.findViewById(R.id.qu);
        assertEquals(act.getString(R.string.a1), declaration.getText().toString());
        assertTrue(declaration.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(act.getString(R.string.h1, ""), act.getTitle().toString());
    }
}
