package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.ixbevan.star.wars.R;

/** The accessibility options (layout a2). */
public class AccServicesEditBinding extends ViewsBinding {
    public final View optionItem;
    public final CheckBox optionSwitch;
    public final RadioGroup modeGroup;

    public AccServicesEditBinding(View root) {
        super(root);
        optionItem = root.findViewById(R.id.h7);
        optionSwitch = root.findViewById(R.id.option_switch);
        modeGroup = root.findViewById(R.id.mode_group);
    }
}
