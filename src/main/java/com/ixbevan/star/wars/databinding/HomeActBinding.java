package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableInt;

import com.ixbevan.star.wars.R;

/** The BaJie home (layout ak). */
public class HomeActBinding extends ViewsBinding {
    public final Toolbar toolbar;
    public final View accessibilityItem;
    public final CheckBox assistantSwitch;
    public final View permissionItem;
    public final View cloudRulesItem;
    public final View accServicesItem;
    public final View floatWindowItem;
    public final CheckBox floatWindowSwitch;
    public final View rulesItem;
    public final View exprListItem;
    public final View statisticsItem;
    private ObservableInt state;

    public HomeActBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        accessibilityItem = root.findViewById(R.id.k);
        assistantSwitch = root.findViewById(R.id.assistant_switch);
        permissionItem = root.findViewById(R.id.br);
        cloudRulesItem = root.findViewById(R.id.c9);
        accServicesItem = root.findViewById(R.id.ew);
        floatWindowItem = root.findViewById(R.id.gf);
        floatWindowSwitch = root.findViewById(R.id.float_window_switch);
        rulesItem = root.findViewById(R.id.h9);
        exprListItem = root.findViewById(R.id.ha);
        statisticsItem = root.findViewById(R.id.ie);
    }

    public void setState(ObservableInt state) {
        this.state = state;
    }

    public ObservableInt getState() {
        return state;
    }
}
