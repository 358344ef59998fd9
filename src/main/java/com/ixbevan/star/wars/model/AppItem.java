package com.ixbevan.star.wars.model;

import java.io.Serializable;

/** An app as the layouts show it: its name. AppRule is one. */
public class AppItem implements Serializable {
    public String appName;
}
