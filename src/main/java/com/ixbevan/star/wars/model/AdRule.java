package com.ixbevan.star.wars.model;

/**
 * A cloud rule of BaJie (rule type 1) or ShaSeng (4). A BaJie rule clicks (action 8), taps a point (x, y) or skips
 * on its own; a ShaSeng rule applies on its own.
 */
public class AdRule extends AdRuleInfo {
    public boolean deleted;

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isByCoordinates() {
        return x >= 0 && y >= 0;
    }

    public boolean isAutoClick() {
        return ruleType == 1 && actionType == 8;
    }

    public boolean isAutoSkip() {
        return !isAutoClick() && !isByCoordinates();
    }
}
