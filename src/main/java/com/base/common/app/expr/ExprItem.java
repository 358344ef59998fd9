package com.base.common.app.expr;

import android.content.Context;

import com.ixbevan.star.wars.model.AppInfo;
import com.lorrivex.sunflower.none.ui.AA;

import androidx.databinding.ObservableBoolean;

import app.common.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import app.ui.rules.ExpressAppItem;

/** An experimental WuKong switch for one app; type 15 is the Douyin video switch. */
public class ExprItem extends ExpressAppItem {
    public final AppInfo info;
    /** The names the BaJie expression list uses for info and enabled. */
    public final AppInfo appInfo;
    public final ObservableBoolean switchState = enabled;

    public ExprItem(AppInfo info) {
        super(info);
        this.info = info;
        appInfo = info;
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

    // The BaJie expressions; each switch reads the key its setter stores.
    private static ExprItem create(int type, String pkg, String key) {
        AppInfo app = new AppInfo();
        app.appType = type;
        app.packageName = pkg;
        app.isEnable = key != null && PrefsHelper.get(key, false);
        return new ExprItem(app);
    }

    public static ExprItem createWeChatItem(Context context) {
        return create(11, "com.tencent.mm", "sp_wx_h_bao_open_key");
    }

    public static ExprItem createWeChatLoginItem(Context context) {
        return create(16, "com.tencent.mm.Login", "sp_wx_login_open_key");
    }

    public static ExprItem createQqLoginItem(Context context) {
        return create(17, "com.tencent.mobileqq.Login", "sp_qq_login_open_key");
    }

    public static ExprItem createAdItem(Context context) {
        return create(13, "com.miui.systemAdSolution", "sp_mi_ui_ad_open_key");
    }

    public static ExprItem createAccountItem(Context context) {
        return create(18, "com.xiaomi.account", null);
    }

    public static ExprItem createExtraItem(Context context) {
        return create(19, "com.miui.extra", "sp_mi_ui_extra_key");
    }
}
