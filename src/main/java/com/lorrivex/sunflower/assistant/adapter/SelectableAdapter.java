package com.lorrivex.sunflower.assistant.adapter;

import java.util.List;

import adapter.BaseAdapter;

/** A list whose rows carry their own on/off state. */
public class SelectableAdapter<T> extends BaseAdapter<T> {
    public void setItems(List<T> items) {
        setItems(items, true);
    }
}
