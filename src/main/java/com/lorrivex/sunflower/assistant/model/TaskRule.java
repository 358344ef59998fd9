package com.lorrivex.sunflower.assistant.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.app.skip.model.ActionStep;
import me.app.skip.model.TaskAppRule;
import me.app.skip.model.SkipRule;

/** A task being built from a node picked on screen: one task of package p with one step. */
public class TaskRule implements Serializable {
    public String p;
    public final List<SkipRule> rules = new ArrayList<>();

    public TaskRule() {
        SkipRule rule = new SkipRule();
        rule.steps = new ArrayList<>();
        rule.steps.add(new ActionStep());
        rules.add(rule);
    }

    public SkipRule getFirstRule() {
        return rules.get(0);
    }

    public ActionStep firstStep() {
        return getFirstRule().steps.get(0);
    }

    public void setPkg(String pkg) {
        getFirstRule().pkg = pkg;
    }

    public void setAct(String act) {
        getFirstRule().act = act;
    }

    public void setViewId(String viewId) {
        firstStep().vId = viewId;
    }

    public void setText(String text) {
        firstStep().t = text;
    }

    public void setWebVersion(String className) {
        firstStep().wv = className;
    }

    /** The step finds its node by text or id, or taps a point. */
    public boolean hasText() {
        ActionStep step = firstStep();
        return !TextUtils.isEmpty(step.t) || !TextUtils.isEmpty(step.vId) || step.isClickPoint() && step.x >= 0 && step.y >= 0;
    }

    /** The task app to save, with this task. */
    public static TaskAppRule toModel(TaskRule rule) {
        TaskAppRule app = new TaskAppRule();
        app.packageName = rule.p;
        app.ruleType = 1111;
        app.rules = new ArrayList<>(rule.rules);
        return app;
    }
}
