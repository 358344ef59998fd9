package me.app.skip.model;

import java.io.Serializable;

/** Base of the models kept in files and settings as JSON. */
public class BaseModel implements Serializable {
}
