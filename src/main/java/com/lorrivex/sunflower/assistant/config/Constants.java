package com.lorrivex.sunflower.assistant.config;

public class Constants {
    /** How long a screen waits (ms) before it shows its loading dialog. */
    public static final int LOADING_TIME = 300;
}
