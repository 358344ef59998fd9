package com.base.common.app.expr;

import android.content.Context;

import com.ixbevan.star.wars.model.AppInfo;
import com.lorrivex.sunflower.none.ui.AA;

import java.util.ArrayList;
import java.util.List;

import app.ui.rules.ExpressAppItem;

/** An experimental WuKong switch for one app; type 15 is the Douyin video switch. */
public class ExprItem extends ExpressAppItem {
    public final AppInfo info;

    public ExprItem(AppInfo info) {
        super(info);
        this.info = info;
        enabled.set(info.isEnable);
    }

    public static List<ExprItem> createItems(Context context) {
        AppInfo douyin = new AppInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        douyin.appType = 15;
        douyin.isEnable = AA.isEnabled(context);
        List<ExprItem> items = new ArrayList<>();
        items.add(new ExprItem(douyin));
        return items;
    }
}
