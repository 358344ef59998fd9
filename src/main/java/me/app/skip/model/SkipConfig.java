package me.app.skip.model;

import java.io.Serializable;

/**
 * Per-app skip settings: start delay, click limit, click mode (typeCode 1 text, 2 view, 0 both)
 * and the teenager-dialog flag isHidden.
 */
public class SkipConfig implements Serializable {
    public String packageName;
    public int typeCode;
    public long startTime;
    public int repeatCount;
    public boolean isHidden;

    public long getStartTime() {
        return startTime;
    }

    public int getRepeatCount() {
        return repeatCount;
    }
}
