package com.lorrivex.sunflower.net.api;

/** A donation: who gave and how much. */
public class DonateData {
    public String name;
    public String amount;
}
