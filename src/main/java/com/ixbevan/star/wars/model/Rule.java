package com.ixbevan.star.wars.model;

public class Rule {
    public String pkg;
    public String ad;
    public String remark;

    public String getRemarkText() {
        return remark;
    }
}
