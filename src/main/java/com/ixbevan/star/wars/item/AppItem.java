package com.ixbevan.star.wars.item;

import com.ixbevan.star.wars.model.AppRule;

import items.ListItem;

/** An app (a rule category) in a list. */
public class AppItem implements ListItem {
    public AppRule appInfo;
}
