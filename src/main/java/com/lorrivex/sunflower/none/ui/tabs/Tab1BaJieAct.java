package com.lorrivex.sunflower.none.ui.tabs;

import android.os.Bundle;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.ui.BaseHomeAct;

import floating.FloatManager;

/**
 * The BaJie tab (tab code 1): the accessibility assistant and its floating window on or off,
 * permissions, cloud and local rules, the rules of directories, the extras, the accessibility
 * options and the statistics.
 */
public class Tab1BaJieAct extends BaseHomeAct {

    @Override
    public void initContent(Bundle savedInstanceState) {
        findViewById(R.id.h_).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the overlay permission screen: the start of the floating window that was owed.
        if (floatPermissionPending && FloatManager.hasFloatPermission(this)) {
            floatPermissionPending = false;
            AS.startFloatWindow(this);
        }
        refreshSwitches();
    }
}
