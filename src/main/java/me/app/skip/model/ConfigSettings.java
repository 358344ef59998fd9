package me.app.skip.model;

/** The settings part of an imported configuration. */
public class ConfigSettings extends BaseModel {
}
