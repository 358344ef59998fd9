package com.lorrivex.sunflower.assistant.entity;

import com.lorrivex.sunflower.assistant.model.AppItem;

/** An installed app in the app picker, with its launch (splash) activity; the picker returns it as the AppItem picked. */
public class AppEntry extends AppItem {
    public String splashName;
    public boolean isEnable;
}
