package me.app.skip.model;

/** A host of an imported hosts list. */
public class HostRule extends BaseModel {
    public String host;
}
