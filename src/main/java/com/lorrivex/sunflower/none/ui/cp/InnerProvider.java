/*
 * Handles cross-process requests in two ways: call() exchanges component rule lists as JSON inside
 * a Bundle, and query() reports two stored preference switches as one-row cursors. The "cmps"
 * branch reads the saved rules for a package and returns them all marked blocked under the
 * "cmp_list" key. The "blocks" branch accepts the same JSON shape, records an app rule and one
 * rule row per component, then pushes that package's profile through AppConfig. The provider keeps
 * no state of its own apart from the static URI matcher; all data lives in the DAOs and
 * SharedPreferences.
 */
package com.lorrivex.sunflower.none.ui.cp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorrivex.sunflower.assistant.model.ComponentGroup;
import com.lorrivex.sunflower.assistant.model.ComponentInfo;
import com.lorrivex.sunflower.assistant.model.ComponentInfo2;
import com.lorrivex.sunflower.none.ui.AppConfig;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.db.AppRuleDao;
import app.db.RuleTableDao;

import clip.HookFormatter;

import text.StringUtils;

public class InnerProvider extends ContentProvider {
    /**
     * Shared by every instance and filled once by the static block, so match() returns 2, 4, 6 or
     * 7 for the registered paths and NO_MATCH (-1) for anything else.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public Bundle call(String method, String arg, String extras, Bundle data) {
        if (StringUtils.equals("cmps", arg)) {
            Map<String, ComponentInfo> adRulesMap = AppRuleDao.loadAdRulesMap(extras);
            ComponentGroup componentGroup = new ComponentGroup();
            componentGroup.components = new ArrayList<>();
            componentGroup.pkg = extras;
            // With an empty map the reply still holds a group with the package name and an empty
            // component list.
            if (adRulesMap.size() > 0) {
                for (Map.Entry<String, ComponentInfo> componentInfoEntry : adRulesMap.entrySet()) {
                    ComponentInfo2 componentInfo = new ComponentInfo2();
                    componentInfo.type = componentInfoEntry.getValue().getComponentType();
                    componentInfo.name = componentInfoEntry.getValue().fullName;
                    // Every stored rule is reported as blocked, whatever its own state.
                    componentInfo.block = true;
                    componentGroup.components.add(componentInfo);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("cmp_list", HookFormatter.toJson(componentGroup));

            return bundle;
        } else if (StringUtils.equals("blocks", arg)) {
            Bundle bundle = new Bundle();

            String extra = null;
            // data may be null when the caller sends no bundle; then the reply is an empty Bundle
            // with no "result" key.
            if (data != null) {
                extra = data.getString("cmp_list");
            }

            if (!TextUtils.isEmpty(extra)) {
                ComponentGroup componentGroup = HookFormatter.fromJson(extra, ComponentGroup.class);
                // All four checks must pass. A missing package or an empty list also leaves
                // "result" absent, so callers should treat a missing key as failure.
                if (componentGroup != null && !TextUtils.isEmpty(componentGroup.pkg) && componentGroup.components != null && componentGroup.components.size() > 0) {
                    String pkg = componentGroup.pkg;
                    AppRule appRule = new AppRule();
                    appRule.packageName = pkg;
                    appRule.ruleType = 10;

                    // The app rule is written before its rule rows, and both use ruleType 10 and
                    // the same package.
                    AppRuleDao.upsertAppRule(appRule);

                    List<AdRuleInfo> rules = new ArrayList<>();
                    for (ComponentInfo2 componentInfo : componentGroup.components) {
                        AdRuleInfo adRuleInfo = new AdRuleInfo();
                        adRuleInfo.pkg = pkg;
                        adRuleInfo.ruleType = 10;
                        // The component's priority is stored as actionType and its block flag as
                        // isEnable, so unblocked entries are saved disabled rather than skipped.
                        adRuleInfo.actionType = componentInfo.getPriority();
                        adRuleInfo.ad = componentInfo.name;
                        adRuleInfo.isEnable = componentInfo.block;
                        rules.add(adRuleInfo);
                    }

                    RuleTableDao.saveRules(rules);

                    // Runs only after the rules are saved, so the pushed profile reflects the new
                    // rows.
                    AppConfig.getInstance().pushProfile(pkg);

                    bundle.putBoolean("result", true);
                }
            }

            return bundle;
        } else {
            return super.call(method, arg, extras, data);
        }
    }

    static {
        // "cmps" and "blocks" are registered here, but query() only handles codes 2 and 4;
        // requests on those two paths are served through call().
        uriMatcher.addURI("com.ixbevan.star.wars.cfg.InnerProvider", "integer", 2);
        uriMatcher.addURI("com.ixbevan.star.wars.cfg.InnerProvider", "boolean", 4);
        uriMatcher.addURI("com.ixbevan.star.wars.cfg.InnerProvider", "cmps", 6);
        uriMatcher.addURI("com.ixbevan.star.wars.cfg.InnerProvider", "blocks", 7);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    // Exposes a stored switch as a single-row cursor holding 1 or 0
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Both cases read the same preference file in MODE_MULTI_PROCESS, so values written by
        // other processes are re-read. Their defaults differ: code 2 yields 1 when its key is
        // unset, while code 4 yields 0.
        switch (uriMatcher.match(uri)) {
            case 2:
                Context context = getContext();
                if (context != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("x_sp_ad_wars", Context.MODE_MULTI_PROCESS);
                    int anInt = sharedPreferences.getBoolean("sp_video_dou_yin_open_key", true) ? 1 : 0;
                    String[] columns = new String[1];
                    columns[0] = "value";
                    MatrixCursor matrixCursor = new MatrixCursor(columns, 1);
                    MatrixCursor.RowBuilder builder = matrixCursor.newRow();
                    builder.add(anInt);
                    return matrixCursor;
                }
                // Without a context, or for any unmatched URI, the method returns null instead of
                // a cursor.
                break;
            case 4:
                Context context2 = getContext();
                if (context2 != null) {
                    SharedPreferences sharedPreferences2 = context2.getSharedPreferences("x_sp_ad_wars", Context.MODE_MULTI_PROCESS);
                    int anInt2 = sharedPreferences2.getBoolean("sp_is_spy_view_key", false) ? 1 : 0;
                    String[] columns2 = new String[1];
                    columns2[0] = "value";
                    MatrixCursor matrixCursor2 = new MatrixCursor(columns2, 1);
                    MatrixCursor.RowBuilder builder2 = matrixCursor2.newRow();
                    builder2.add(anInt2);
                    return matrixCursor2;
                }
                break;
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
