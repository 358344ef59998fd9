package com.usercenter.account.app.databinding;

import com.ixbevan.star.wars.databinding.ViewsBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.ViewsBinding;
import com.ixbevan.star.wars.model.AppRule;

/** The BaJie app editor (layout a5): the app picked, and whether it is a new one. */
public class BaJieAppBinding extends ViewsBinding {
    public final View btnSave;
    public final View layoutSelectApp;
    private final ImageView iconView;
    private final TextView nameView;
    private boolean isNew;

    public BaJieAppBinding(View root) {
        super(root);
        btnSave = root.findViewById(R.id.d5);
        layoutSelectApp = root.findViewById(R.id.hn);
        iconView = root.findViewById(R.id.app_icon);
        nameView = root.findViewById(R.id.app_name);
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public void setApp(AppRule app) {
        iconView.setImageDrawable(app.icon);
        nameView.setText(app.appName != null ? app.appName : app.packageName);
    }
}
