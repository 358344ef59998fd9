package com.lorrivex.sunflower.assistant.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class GuideActivity2Test {

    @Test
    public void choicesAreSavedAndTheLastPageClosesTheGuide() {
        GuideActivity2 act = Robolectric.buildActivity(GuideActivity2.class).setup().get();
        View page = act.findViewById(R.id.sk);
        ((RadioGroup) page.findViewById(R.id.priority_group)).check(R.id.lq);
        ((RadioGroup) page.findViewById(R.id.refresh_rate_group)).check(R.id.m_);
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("sp_key_priority", null));
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("sp_key_refresh_rate", null));

        for (int i = 0; i < 3; i++) {
            act.findViewById(R.id.next_button).performClick();
        }
        assertTrue(PrefsHelper.getBoolean("sp_has_show_guide_key", false));
        assertTrue(act.isFinishing());
    }
}
