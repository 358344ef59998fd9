package com.lorrivex.sunflower.none.ui;

import android.app.Application;

import app.common.PrefsHelper;
import io.github.libxposed.service.XposedService;

/**
 * The application object. Code across the app reaches the context and the app-wide settings
 * through {@link #getInstance()}; {@link AppConfig} is its other name in the code.
 */
public class AA extends Application {
    private static AA sInstance;
    private XposedService xposedService;

    public static AA getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        PrefsHelper.init(this);
    }

    /** The Xposed framework's service once it has bound to the module; null without the framework. */
    public XposedService getXposedService() {
        return xposedService;
    }
}
