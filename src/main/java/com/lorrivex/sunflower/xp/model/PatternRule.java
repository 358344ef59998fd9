package com.lorrivex.sunflower.xp.model;

/** A host rule; "*.host" also matches the host's subdomains. */
public class PatternRule {
    public String rule;

    /** The host is the rule's own host or, for "*.host", one of its subdomains. */
    public boolean matches(String host) {
        if (rule.startsWith("*.")) {
            String base = rule.substring(2);
            return host.equals(base) || host.endsWith("." + base);
        }
        return rule.equals(host);
    }
}
