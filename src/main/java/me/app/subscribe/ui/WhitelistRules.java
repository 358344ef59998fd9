/*
 * Holds the twelve checkboxes, import config, context and callback of a rules dialog. When a
 * dialog button is pressed, it hands all of them, with the dialog and the pressed button's index,
 * to SubscribeRulesAct.applyRules. It keeps no state beyond these final references.
 */
package me.app.subscribe.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import app.accessibility.ImportConfig;

public final class WhitelistRules implements DialogInterface.OnClickListener {
    public final CheckBox checkBox1;
    public final CheckBox checkBox10;
    public final CheckBox checkBox11;
    public final CheckBox checkBox12;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    public final CheckBox checkBox5;
    public final CheckBox checkBox6;
    public final CheckBox checkBox7;
    public final CheckBox checkBox8;
    public final CheckBox checkBox9;
    public final Context context;
    public final ActionCallback dialogHelper;
    public final ImportConfig ruleConfig;

    /**
     * Parameters come in the order applyRules takes them, with ruleConfig between checkBox4 and
     * checkBox5, not in field order. Callers must keep this order, since swapped checkboxes of the
     * same type still compile.
     */
    public WhitelistRules(CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, ImportConfig ruleConfig, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, CheckBox checkBox9, CheckBox checkBox10, CheckBox checkBox11, CheckBox checkBox12, Context context, ActionCallback dialogHelper) {
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.ruleConfig = ruleConfig;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.checkBox9 = checkBox9;
        this.checkBox10 = checkBox10;
        this.checkBox11 = checkBox11;
        this.checkBox12 = checkBox12;
        this.context = context;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        // All the work happens in applyRules; this only forwards the stored references in
        // constructor order.
        SubscribeRulesAct.applyRules(this.checkBox1, this.checkBox2, this.checkBox3, this.checkBox4, this.ruleConfig, this.checkBox5, this.checkBox6, this.checkBox7, this.checkBox8, this.checkBox9, this.checkBox10, this.checkBox11, this.checkBox12, this.context, this.dialogHelper, di, i);
    }
}
