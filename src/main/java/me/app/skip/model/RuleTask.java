package me.app.skip.model;

import android.text.format.DateUtils;

import java.util.ArrayList;

/** A task as the task runner works it: the stored task plus its progress. et is the last full run. */
public class RuleTask extends TaskInfo {
    public long et;
    public transient int stepIndex;
    public transient int stepTimes;

    public RuleTask() {
    }

    public RuleTask(TaskInfo task) {
        id = task.id;
        pkg = task.pkg;
        act = task.act;
        dt = task.dt;
        rnd = task.rnd;
        steps = task.steps != null ? new ArrayList<>(task.steps) : new ArrayList<>();
        exec = task.exec;
    }

    public boolean isDtTwo() {
        return dt == 2;
    }

    public boolean isDtOutOfRange() {
        return dt < 1 || dt > 2;
    }

    public boolean isRndBit4() {
        return (rnd & 4) != 0;
    }

    public boolean isExecutedToday() {
        return et > 0 && DateUtils.isToday(et);
    }

    public boolean hasActiveStep() {
        return steps != null && stepIndex < steps.size();
    }

    public ActionStep currentStep() {
        return hasActiveStep() ? steps.get(stepIndex) : null;
    }

    public void resetSteps() {
        stepIndex = 0;
        stepTimes = 0;
    }

    public void resetStepTimes() {
        stepTimes = 0;
    }
}
