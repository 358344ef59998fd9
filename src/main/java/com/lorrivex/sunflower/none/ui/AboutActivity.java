/*
 * Renders an HTML declaration with clickable links, and through getAppName supplies a string with
 * the version name from AppInfoUtils formatted into it.
 */
package com.lorrivex.sunflower.none.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.assistant.utils.AppInfoUtils;
import com.ixbevan.star.wars.R;

public class AboutActivity extends BaseActivity {
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.ci);
        TextView tvDeclare = (TextView) findViewById(R.id.qu);
        // The flag-taking Html.fromHtml overload exists only from API 24.
        if (Build.VERSION.SDK_INT >= 24) {
            tvDeclare.setText(Html.fromHtml(getString(R.string.a1), 0));
        } else {
            tvDeclare.setText(Html.fromHtml(getString(R.string.a1)));
        }
        tvDeclare.setMovementMethod(LinkMovementMethod.getInstance());
        tvDeclare.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    @Override
    public String getAppName() {
        return getString(R.string.h1, AppInfoUtils.getVersionName(this));
    }
}
