package com.lorrivex.sunflower.assistant.model;

import android.text.TextUtils;

/** A shared hosts source: the address of a hosts file. */
public class DnsHostsShareInfo {
    public String url;

    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }
}
