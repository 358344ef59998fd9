package com.lorrivex.sunflower.none.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import app.adsettings.ScreenInfoBinding;

/**
 * Full-screen page for a click point (extras point_x/point_y); BaseActivity gives it the full-screen themes.
 * It shows the given point and hands back the touched one.
 */
public class CoordinatesAct extends BaseActivity {
    @Override
    public void initLayout(Bundle savedInstanceState) {
        ScreenInfoBinding binding = DataBindingUtil.setContentView(this, R.layout.act_coordinate);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        binding.setDisplayWidth(metrics.widthPixels);
        binding.setDisplayHeight(metrics.heightPixels);
        binding.setClickX(getIntent().getIntExtra("point_x", -1));
        binding.setClickY(getIntent().getIntExtra("point_y", -1));
        binding.rootLayout.setOnTouchListener((v, event) -> {
            setResult(RESULT_OK, new Intent().putExtra("point_x", (int) event.getRawX()).putExtra("point_y", (int) event.getRawY()));
            finish();
            return true;
        });
    }
}
