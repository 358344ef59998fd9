package com.lorrivex.sunflower.xp.model;

import java.util.regex.Pattern;

/** A host, or for URL rules (type) a whole URL or a pattern in which "*" stands for any text. */
public class HostInfo extends BaseInfo {
    public String host;
    public int type;

    public boolean isHostType() {
        return type == 0;
    }

    public boolean isUrlType() {
        return type == 1;
    }

    public boolean isUrlPattern() {
        return type == 2;
    }

    public boolean matchesHost(String url) {
        return host != null && url != null
                && Pattern.compile(("\\Q" + host + "\\E").replace("*", "\\E.*\\Q")).matcher(url).find();
    }
}
