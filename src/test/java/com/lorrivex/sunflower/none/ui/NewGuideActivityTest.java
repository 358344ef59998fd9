package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.common.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class NewGuideActivityTest {

    @Test
    public void guideTurnsItsPagesAndIsMarkedSeenWhenClosed() {
        NewGuideActivity act = Robolectric.buildActivity(NewGuideActivity.class).setup().get();
        Banner<?, ?> banner = act.findViewById(R.id.banner);
        assertEquals(3, banner.getAdapter().getItemCount());
        TextView title = (TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        assertEquals(act.getString(R.string.ba_jie_guide), title.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());

        assertFalse(PrefsHelper.getBoolean("sp_has_show_guide_key", false));
        act.findViewById(R.id.tv_login).performClick();
        assertTrue(PrefsHelper.getBoolean("sp_has_show_guide_key", false));
        assertTrue(act.isFinishing());
    }
}
