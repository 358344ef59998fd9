package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;

/** A task app's form (layout aa): the app picked, its switch, and the pick and save buttons. */
public class TaskAppBinding extends ViewsBinding {
    public final View saveButton;
    public final View selectAppButton;
    private boolean newApp;

    public TaskAppBinding(View root) {
        super(root);
        saveButton = root.findViewById(R.id.de);
        selectAppButton = root.findViewById(R.id.hw);
    }

    public void setNewApp(boolean newApp) {
        this.newApp = newApp;
    }

    /** A new rule, whose app is still to be picked. */
    public boolean isValid() {
        return newApp;
    }

    public void setApp(AppRule app) {
        View root = getRoot();
        ((ImageView) root.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
        ((TextView) root.findViewById(R.id.app_name)).setText(app.appName);
        ((TextView) root.findViewById(R.id.app_package)).setText(app.packageName);
        CheckBox enabled = root.findViewById(R.id.app_enabled);
        enabled.setChecked(app.isEnable);
        enabled.setOnCheckedChangeListener((v, on) -> app.isEnable = on);
    }
}
