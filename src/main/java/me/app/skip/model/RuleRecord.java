package me.app.skip.model;

import java.io.Serializable;

/** An ignore rule as a screen passes it on: its name and the page it names. */
public class RuleRecord implements Serializable {
    public final String name;
    public NodeInfoRecord ruleInfo;

    public RuleRecord(String name) {
        this.name = name;
    }
}
