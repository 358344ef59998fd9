package com.lorrivex.sunflower.assistant.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.none.ui.AA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccServicesEditActTest {

    @Test
    public void optionAndClickModeAreStored() {
        AccServicesEditAct act = Robolectric.setupActivity(AccServicesEditAct.class);
        act.findViewById(R.id.h7).performClick();
        assertTrue(AA.isAccOptionEnabled());
        assertTrue(((CheckBox) act.findViewById(R.id.option_switch)).isChecked());
        RadioGroup mode = act.findViewById(R.id.mode_group);
        mode.check(R.id.mk);
        assertTrue(AA.isAccWithoutGestures());
        mode.check(R.id.mj);
        assertTrue(AA.isAccWithGestures());
        assertFalse(AA.isAccWithoutGestures());
    }
}
