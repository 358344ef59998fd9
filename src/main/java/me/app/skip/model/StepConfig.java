package me.app.skip.model;

/**
 * One search-and-click rule of the skip engines: view classes (appName, ";"-separated), text
 * (activityName, "#" marks exact ends) and view ids (nodeText). startTime delays the start,
 * endTime bounds the run, lastTime is the poll interval.
 */
public class StepConfig extends SkipConfig {
    public String appName;
    public String activityName;
    public String nodeText;
    public int flags;
    public boolean isLocked;
    public boolean isRepeat;
    public long endTime;
    public long lastTime;

    public StepConfig() {
    }

    public StepConfig(int typeCode, long lastTime, int repeatCount, String appName, String activityName, String nodeText) {
        this.typeCode = typeCode;
        this.lastTime = lastTime;
        this.repeatCount = repeatCount;
        this.appName = appName;
        this.activityName = activityName;
        this.nodeText = nodeText;
    }

    public StepConfig(int typeCode, long lastTime, int repeatCount, String appName, String activityName, String nodeText, int flags) {
        this(typeCode, lastTime, repeatCount, appName, activityName, nodeText);
        this.flags = flags;
    }

    public StepConfig(int typeCode, long lastTime, int repeatCount, String appName, String activityName, String nodeText,
                      long startTime, long endTime, int flags) {
        this(typeCode, lastTime, repeatCount, appName, activityName, nodeText, flags);
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
