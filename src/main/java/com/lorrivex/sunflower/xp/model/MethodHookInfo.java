/*
 * Serializable method target: a name, parameter strings and a class, each tagged with a PrefKey
 * name; hookType defaults to 3 and has no key.
 */
package com.lorrivex.sunflower.xp.model;

import java.io.Serializable;

import app.persistence.PrefKey;

public class MethodHookInfo implements Serializable {
    @PrefKey("methodName")
    public String methodName;

    @PrefKey("parms")
    public String[] parameters;

    @PrefKey("hookClass")
    public String hookClass;

    public int hookType = 3;
}
