package com.lorrivex.sunflower.xp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A view to hide: class v with id and text t, found under a parent (p, pId, pt, pl levels up) or
 * a child (c, cId, ct, cl levels down), or by the view path sq. ht is the hook type, s the switch.
 */
public class ViewHookInfo extends BaseInfo {
    public String v;
    public String id;
    public String t;
    public String p;
    public String pId;
    public String pt;
    public int pl;
    public String c;
    public String cId;
    public String ct;
    public int cl;
    public String sq;
    public int ht;
    public boolean s;

    public ViewHookInfo() {
    }

    /** A switched-on rule for the view of class v. */
    public ViewHookInfo(String v) {
        this.v = v;
        s = true;
    }

    public static List<ViewHookInfo> parseList(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<ViewHookInfo>>() {}.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String describeViewName() {
        return v;
    }

    public String describeViewId() {
        return id;
    }

    public boolean isHookTypeOne() {
        return ht == 1;
    }

    public boolean isHookTypeTwo() {
        return ht == 2;
    }

    public boolean isHookTypeThree() {
        return ht == 3;
    }
}
