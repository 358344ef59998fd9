package com.lorrivex.sunflower.xp.model;

/**
 * A rule of AppRule.mAdMap. With cmp set the key names a component of the app, switched off while the rule is on
 * and back on when it is off; otherwise the AdInfo fields say what to do with class ad (method m, type at).
 */
public class AdEntry extends AdInfo {
    public boolean isEnable = true;
    public boolean cmp;

    public boolean isEnabled() {
        return isEnable;
    }

    public boolean isDisable() {
        return cmp && isEnable;
    }

    public boolean isEnable() {
        return cmp && !isEnable;
    }
}
