package me.app.skip.model;

import java.util.List;

/** A task app with its tasks, as the cloud hands it over; type is its rule type (1111). */
public class SkipApp extends AppRule {
    public int type;
    public String versionName;
    public List<SkipRule> rules;

    public String getPackage() {
        return packageName;
    }

    /** Some task is not deleted. */
    public boolean hasRules() {
        if (rules != null) {
            for (SkipRule rule : rules) {
                if (!rule.isDeleted()) return true;
            }
        }
        return false;
    }

    /** A task app of a known package can be edited. */
    public boolean canEdit() {
        return packageName != null && !packageName.isEmpty();
    }
}
