package com.ixbevan.star.wars.config;

import app.common.NumberParser;

/** The schedule of a BaJie task app: its app is started every periodic minutes, within flex minutes. */
public class TaskConfig {
    public long id;
    public String packageName;
    public boolean isEnable;
    public String periodic;
    public int flex;

    public String getPackageName() {
        return packageName;
    }

    /** The period in ms; 0 when periodic is not a number of minutes. */
    public long getPeriod() {
        return NumberParser.parseLong(periodic, 0L) * 60000L;
    }

    public long getFlex() {
        return flex * 60000L;
    }
}
