package com.lorrivex.sunflower.assistant.services;

public class ServiceHelper {
    /** The running skip service reads its rules again. */
    public static void restartService() {
        AS.loadRules(AS.getInstance());
    }
}
