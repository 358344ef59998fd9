package com.ixbevan.star.wars.event;

/**
 * Code 8888 tells a proxy state change, its message "START" or "STOP"; other codes tell updated rules.
 */
public class ProxyStateEvent {
    public static final int PROXY_STATE = 8888;
    public final int code;
    public final String message;
    public final long time;

    public ProxyStateEvent(int code, String message, long time) {
        this.code = code;
        this.message = message;
        this.time = time;
    }

    public boolean isProxyStateChanged() {
        return code == PROXY_STATE;
    }

    public boolean isProxyRunning() {
        return "START".equals(message);
    }

    public boolean isRulesUpdated() {
        return code != PROXY_STATE;
    }
}
