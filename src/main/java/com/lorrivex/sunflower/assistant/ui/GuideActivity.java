/*
 * Shows a guide screen whose tips text is rendered from an HTML string resource with tappable
 * links. onClick handles two buttons: the d7 case opens an external URL through
 * ActivityUtils.openUrl and the d9 case finishes the activity.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.assistant.utils.ActivityUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.GuideBinding;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private GuideBinding binding;

    @Override
    public void initLayout(Bundle state) {
        binding = DataBindingUtil.setContentView(this, R.layout.al);

        binding.wikiButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

        TextView tips = (TextView) findViewById(R.id.rf);
        // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists from API 24, so older
        // devices use the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tips.setText(Html.fromHtml(getString(R.string.tk), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tips.setText(Html.fromHtml(getString(R.string.tk)));
        }
        // Without LinkMovementMethod the anchors in the parsed HTML would be styled but would not
        // respond to taps.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public String getAppName() {
        return getString(R.string.nm);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d7:
                ActivityUtils.openUrl(this, "https://wiki.project.example");
                break;
            case R.id.d9:
                finish();
                break;
        }
    }
}
