package me.app.skip.model;

/** A task as the cloud and the rule lists hand it over; a deleted one is not saved. */
public class SkipRule extends TaskInfo {
    public boolean deleted;

    public boolean isDeleted() {
        return deleted;
    }
}
