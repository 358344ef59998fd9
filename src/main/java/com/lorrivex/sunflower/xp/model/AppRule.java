package com.lorrivex.sunflower.xp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules of one app as the module reads them inside that app (the JSON of its rules file). mAdMap is keyed by
 * class name (a component, an activity, a class whose method is hooked, or "<pkg>.Hook", ".Url", ".Replace" keys),
 * mViewMap by activity class name or by the package for views hidden everywhere.
 */
public class AppRule implements Serializable {
    public String pkg;
    public boolean isOpen;
    public boolean isDef;
    public String adTips;
    public Map<String, AdEntry> mAdMap = new HashMap<>();
    public Map<String, List<ViewHookInfo>> mViewMap = new HashMap<>();
    public List<HostInfo> mUrlList = new ArrayList<>();
    public List<HostInfo> mHostList = new ArrayList<>();
    public List<DlgHookInfo> mDlgList = new ArrayList<>();

    public AdEntry getEntry(String name) {
        return mAdMap == null ? null : mAdMap.get(name);
    }
}
