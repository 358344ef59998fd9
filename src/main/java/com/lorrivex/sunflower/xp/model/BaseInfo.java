/*
 * Empty serializable base class that pins serialVersionUID to a fixed value.
 */
package com.lorrivex.sunflower.xp.model;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    private static final long serialVersionUID = 1003L;
}
