package com.lorrivex.sunflower.none.ui;

import android.os.Bundle;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

/**
 * Full-screen page for a click point (extras point_x/point_y); BaseActivity gives it the full-screen themes.
 */
public class CoordinatesAct extends BaseActivity {
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_coordinate);
    }
}
