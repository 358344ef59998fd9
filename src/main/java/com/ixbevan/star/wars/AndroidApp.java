package com.ixbevan.star.wars;

import com.lorrivex.sunflower.none.ui.AA;

/**
 * The name under which the classes of the other builds reach the application object: all its
 * members are those of {@link AA}, the one that the manifest names.
 */
public class AndroidApp extends AA {
}
