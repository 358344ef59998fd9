package me.app.skip.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One step of a task: a condition (ct: 1 text t, 2 view id vId, 5 view class wv) and an action
 * (at: 3 tap point x,y, 8 click, 255 back as in the rule action codes; shell cmd; swipe sd).
 */
public class ActionStep implements Serializable {
    public int ct;
    public int at;
    public String t;
    public String vId;
    public String wv;
    public String cmd;
    public String sd;
    public int x;
    public int y;
    public int leftX;
    public int rightX;
    public int topY;
    public int bottomY;

    public boolean isFindText() {
        return ct == 1;
    }

    public boolean isFindViewId() {
        return ct == 2;
    }

    public boolean isFindView() {
        return ct == 5;
    }

    public boolean isShell() {
        return !TextUtils.isEmpty(cmd);
    }

    public boolean isSwipe() {
        return !TextUtils.isEmpty(sd);
    }

    public boolean isClick() {
        return at == 8;
    }

    public boolean isClickPoint() {
        return at == 3;
    }

    public boolean isBack() {
        return at == 255;
    }

    // The action codes of long press and home are not known here.
    public boolean isLongPress() {
        return false;
    }

    public boolean isHome() {
        return false;
    }
}
