package com.lorrivex.sunflower.none.ui;

/**
 * The name under which part of the code reaches the application object: all its members are
 * those of {@link AA}, the one that the manifest names.
 */
public class AppConfig extends AA {
}
