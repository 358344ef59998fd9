package com.app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.core.main.entity.AppInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.ViewsBinding;

/** The app of a new rule (layout ay): its icon, name and package, a choose (hn) and a save (d5) button. */
public class AppConfigBinding extends ViewsBinding {
    public final View chooseButton;
    public final View saveButton;
    private final ImageView iconView;
    private final TextView nameText;
    private final TextView packageText;
    private boolean emptyPackage;

    public AppConfigBinding(View root) {
        super(root);
        root.findViewById(R.id.app_config).setVisibility(View.VISIBLE);
        chooseButton = root.findViewById(R.id.hn);
        saveButton = root.findViewById(R.id.d5);
        iconView = root.findViewById(R.id.app_config_icon);
        nameText = root.findViewById(R.id.app_config_name);
        packageText = root.findViewById(R.id.app_config_pkg);
    }

    /** The rule came without an app, so one is still to be chosen. */
    public void setEmptyPackage(boolean emptyPackage) {
        this.emptyPackage = emptyPackage;
    }

    public boolean isAppSelected() {
        return emptyPackage;
    }

    public void setAppInfo(AppInfo app) {
        iconView.setImageDrawable(app.icon);
        nameText.setText(app.appName);
        packageText.setText(app.packageName);
    }
}
