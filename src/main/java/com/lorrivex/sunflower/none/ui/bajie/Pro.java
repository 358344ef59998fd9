package com.lorrivex.sunflower.none.ui.bajie;

import android.os.Bundle;
import android.widget.TextView;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

/** What the activated version adds; activation itself is done in the "My" tab. */
public class Pro extends BaseActivity {
    @Override
    public String getAppName() {
        return getString(R.string.pro_title);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.pro_desc);
        setContentView(text);
    }
}
