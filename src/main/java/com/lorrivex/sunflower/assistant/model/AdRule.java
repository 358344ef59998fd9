package com.lorrivex.sunflower.assistant.model;

public class AdRule {
    public String p;
}
