package com.lorrivex.sunflower.xp.hooker;

import android.content.Context;

import com.lorrivex.sunflower.xp.AdNoneHook;

import java.lang.ref.WeakReference;

/** What the hooked app's process keeps starts empty: no top activity until one resumes. */
public class RuleStore {
    public static void initStore(Context context, String pkg) {
        AdNoneHook.topActivity = new WeakReference<>(null);
    }
}
