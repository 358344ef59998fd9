package com.lorrivex.sunflower.xp.model;

public class HostInfo extends BaseInfo {
    public String host;
}
