/*
 * Presents a guide page built from layout am. The tips view shows HTML from string tj with
 * tappable links, and onClick sends the d7 case to ActivityUtils.openUrl and the d9 case to
 * finish().
 */
package com.lorrivex.sunflower.assistant.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.util.ActivityUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.Guide3Binding;

public class GuideActivity3 extends BaseActivity implements View.OnClickListener {

    private Guide3Binding binding;

    @Override
    public void initView(Bundle state) {
        binding = DataBindingUtil.setContentView(this, R.layout.am);

        binding.wikiButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

        TextView tips = (TextView) findViewById(R.id.rf);
        // API 24 and newer need the flag-taking Html.fromHtml overload, and the older form is used
        // below that level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tips.setText(Html.fromHtml(getString(R.string.tj), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tips.setText(Html.fromHtml(getString(R.string.tj)));
        }
        // LinkMovementMethod lets taps on the parsed anchors be dispatched as link clicks.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.nm);
    }


    @Override
    public void onClick(View v) {
        // Clicks on ids other than d7 and d9 fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.d7:
                ActivityUtils.openUrl(this, "https://wiki.project.example", "");
                break;
            case R.id.d9:
                finish();
                break;
        }
    }
}
