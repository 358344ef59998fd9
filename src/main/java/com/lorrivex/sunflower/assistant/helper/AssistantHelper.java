package com.lorrivex.sunflower.assistant.helper;

import java.util.List;

/** Holds the BaJie expression items the list screen shows. */
public class AssistantHelper {
    public static List<?> rules;

    public static void setRules(List<?> items) {
        rules = items;
    }
}
