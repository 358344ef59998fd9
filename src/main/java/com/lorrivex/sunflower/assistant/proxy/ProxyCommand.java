package com.lorrivex.sunflower.assistant.proxy;

/**
 * Commands of AdProxyService, passed by ordinal in the "COMMAND" extra.
 */
public enum ProxyCommand {
    START, STOP, PAUSE, RESUME, CANCEL
}
