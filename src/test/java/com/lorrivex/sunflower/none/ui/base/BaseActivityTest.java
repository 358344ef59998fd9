package com.lorrivex.sunflower.none.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.WindowManager;

import com.lorrivex.sunflower.none.ui.CoordinatesAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class PlainAct extends BaseActivity {
        @Override
        public void initLayout(Bundle savedInstanceState) {
        }
    }

    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    private static void setThemePref(String mode) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sp_key_theme", mode).commit();
    }

    @Test
    public void themeFollowsThemeMode() {
        PlainAct light = Robolectric.buildActivity(PlainAct.class).setup().get();
        assertTrue(isLight(light));
        assertNotNull(light.getSupportActionBar());

        setThemePref("3");
        assertFalse(isLight(Robolectric.buildActivity(PlainAct.class).setup().get()));
        CoordinatesAct coordinates = Robolectric.buildActivity(CoordinatesAct.class).setup().get();
        assertFalse(isLight(coordinates));
        assertNull(coordinates.getSupportActionBar());
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                coordinates.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
