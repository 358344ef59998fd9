package com.lorrivex.sunflower.assistant.model;

import com.google.gson.Gson;

/** Shared hook rules of one app, read from the same JSON as RuleShareInfo. */
public class HookConfig extends RuleShareInfo {

    public static HookConfig parseHooks(String text) {
        try {
            HookConfig config = new Gson().fromJson(text.trim(), HookConfig.class);
            return config != null && config.p != null ? config : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
