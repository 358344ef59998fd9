package com.app.core.main.entity;

import com.ixbevan.star.wars.model.AppRule;

/** The name under which another build's screens reach an app's rule group: all its members are AppRule's. */
public class AppInfo extends AppRule {
}
