/*
 * Edits two accessibility preferences held by AndroidApp: an on/off option mirrored by
 * optionSwitch, and a mode chosen in modeGroup. initViews loads both, and clicks and radio changes
 * write them back. The screen also renders an HTML declaration with clickable links.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.utils.DeviceUtils;
import app.common.ToastUtils;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.AccServicesEditBinding;

public class AccServicesEditAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private AccServicesEditBinding binding;

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.a2);
        TextView tvDeclare = (TextView) findViewById(R.id.qu);
        // The two-argument Html.fromHtml exists only from API 24, so older releases use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            tvDeclare.setText(Html.fromHtml(getString(R.string.a4), 0));
        } else {
            tvDeclare.setText(Html.fromHtml(getString(R.string.a4)));
        }
        tvDeclare.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.optionItem.setOnClickListener(this);
        // The listener is attached before the group is checked below, so the initial check also
        // runs onCheckedChanged and stores the mode again; if neither stored mode applies, nothing
        // is checked.
        this.binding.modeGroup.setOnCheckedChangeListener(this);
        this.binding.optionSwitch.setChecked(AndroidApp.isAccOptionEnabled());
        if (AndroidApp.isAccWithGestures()) {
            this.binding.modeGroup.check(R.id.mj);
        } else if (AndroidApp.isAccWithoutGestures()) {
            this.binding.modeGroup.check(R.id.mk);
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.a3);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.h7) {
            return;
        }
        // The switch is not set directly: the stored value is flipped from the switch's current
        // state and then read back, so the switch ends up showing what AndroidApp holds.
        if (!this.binding.optionSwitch.isChecked()) {
            AndroidApp.setAccOptionEnabled(true);
        } else {
            AndroidApp.setAccOptionEnabled(false);
        }
        this.binding.optionSwitch.setChecked(AndroidApp.isAccOptionEnabled());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mj:
                // Picking R.id.mj when DeviceUtils.supportsGestures() is false shows a toast and
                // checks R.id.mk instead, which calls back into this method and stores
                // "acc_without_gestures".
                if (DeviceUtils.supportsGestures()) {
                    AndroidApp.setAccMode("acc_with_gestures");
                    return;
                } else {
                    ToastUtils.showTextRes(this, R.string.bk);
                    this.binding.modeGroup.check(R.id.mk);
                    return;
                }
            case R.id.mk:
                AndroidApp.setAccMode("acc_without_gestures");
                return;
            default:
                return;
        }
    }
}
