/*
 * Turns shared content into the right rule screen: the "app_json" extra is tried as a DNS hosts
 * share, a proxy or BaJie rule, and a WuKong rule, then ShareIntentParser reads rule lists and
 * single shares from the rest of the intent. The fields carry whichever candidate each step
 * accepted, and later steps test them so an earlier match wins. After forwarding, or after a toast
 * when nothing matched, the activity finishes on every path.
 */
package com.lorrivex.sunflower.none.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.assistant.model.DnsHostsShareInfo;
import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.ShareIntentParser;
import com.lorrivex.sunflower.none.ui.ImportsActivity;
import com.lorrivex.sunflower.none.ui.WuKongImportsActivity;
import app.common.ToastUtils;
import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.none.ui.bajie.BaJieManagerAct;
import com.lorrivex.sunflower.none.ui.proxy.BlockHostsAddAct;
import com.lorrivex.sunflower.none.ui.proxy.ProxyRuleAct;
import com.lorrivex.sunflower.none.ui.replaces.ReplaceManagerAct;
import com.lorrivex.sunflower.none.ui.wukong.WuKongManagerAct;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ManagerAct extends BaseActivity {
    /**
     * Each candidate stays null until a parsing step accepts it; the dispatch at the end reads all
     * six.
     */
    private AdRule baJieShare = null;
    private AdRule proxyShare = null;
    private DnsHostsShareInfo dnsHostsShare = null;
    private RuleShareInfo wuKongShare = null;
    private ArrayList<AdRule> baJieRules = null;
    private ArrayList<RuleShareInfo> wuKongRules = null;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // Without an intent there is nothing to parse, so the error toast is shown and the screen
        // closes at once.
        if (intent == null) {
            ToastUtils.showToast(this, R.string.oi);
            finish();
            return;
        }
        String appJson = intent.getStringExtra("app_json");

        try {
            // Gson returns null for a null string, so a missing extra just fails the null check.
            // Any exception, such as malformed JSON, is swallowed so the other formats can still
            // be tried.
            AdRule appInfo = new Gson().fromJson(appJson, AdRule.class);
            if (appInfo != null && appInfo.isValid()) {
                // An rt of 1 is kept as a BaJie share only when its first rule is not a macro; an
                // rt of 4 becomes a proxy share, and other rt values are ignored.
                if (appInfo.rt == 1) {
                    AdRuleInfo shareRule = appInfo.rules.get(0);
                    if (!shareRule.isMacro()) {
                        baJieShare = appInfo;
                    }
                } else if (appInfo.rt == 4) {
                    proxyShare = appInfo;
                }
            }
        } catch (Exception ignored) {
        }

        try {
            // The same JSON is also tried as a hosts share; this is tested before the proxy and
            // BaJie results, so it wins over them.
            DnsHostsShareInfo dnsHostsShareInfo = new Gson().fromJson(appJson, DnsHostsShareInfo.class);
            if (dnsHostsShareInfo != null && dnsHostsShareInfo.isValid()) {
                dnsHostsShare = dnsHostsShareInfo;
            }
        } catch (Exception ignored) {
        }

        if (dnsHostsShare != null) {
            Bundle bundle = new Bundle();
            // Only the share's url is passed on to the hosts screen.
            bundle.putString("dns_hosts_url_key", dnsHostsShare.url);
            ActivityLauncher.launch(ManagerAct.this, BlockHostsAddAct.class, bundle);
            finish();
            return;
        }

        if (proxyShare != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("share_info", proxyShare);
            bundle.putBoolean("add_rule", true);
            ActivityLauncher.launch(ManagerAct.this, ProxyRuleAct.class, bundle);
            finish();
            return;
        }

        // A single WuKong share is tried only when no BaJie share was found. It is kept only if h
        // or the first rule's adKey is non-empty.
        if (baJieShare == null) {
            try {
                RuleShareInfo shareInfo = new Gson().fromJson(appJson, RuleShareInfo.class);
                if (shareInfo != null && shareInfo.isValid()) {
                    AdRuleInfo wuKongRule = shareInfo.rules.get(0);
                    if (!TextUtils.isEmpty(shareInfo.h) || !TextUtils.isEmpty(wuKongRule.adKey)) {
                        this.wuKongShare = shareInfo;
                    }
                }

            } catch (Exception ignored) {
            }
        }

        if (baJieShare == null && wuKongShare == null) {
            ArrayList<AdRule> appInfoArrayList = ShareIntentParser.parseBaJieRules(this, intent);
            if (appInfoArrayList != null && appInfoArrayList.size() > 0) {
                AdRule appInfo = appInfoArrayList.get(0);
                // Only the first entry is checked with isBaJieRule; the remaining entries are
                // passed on unchecked.
                if (appInfo.isBaJieRule()) {
                    baJieRules = appInfoArrayList;
                }
            }
        }
        if (baJieShare == null && wuKongShare == null && baJieRules == null) {
            // The list is kept only when its first entry passes isValid().
            ArrayList<RuleShareInfo> shareInfoArrayList = ShareIntentParser.parseWuKongRules(this, intent);
            if (shareInfoArrayList != null && shareInfoArrayList.size() > 0) {
                RuleShareInfo shareInfo = shareInfoArrayList.get(0);
                if (shareInfo.isValid()) {
                    this.wuKongRules = shareInfoArrayList;
                }
            }
        }

        // wuKongRules is not part of this test, so the fallback can run even after a WuKong list
        // was found. That list still wins below, because lists are dispatched first.
        // parseShareInfo is tried only when parseAppInfo finds nothing.
        if (baJieShare == null && wuKongShare == null && baJieRules == null) {
            baJieShare = ShareIntentParser.parseAppInfo(intent);
            if (baJieShare == null) {
                wuKongShare = ShareIntentParser.parseShareInfo(intent);
            }
        }

        // Precedence is BaJie list, then WuKong list, then single BaJie share, then single WuKong
        // share.
        if (baJieRules != null && baJieRules.size() > 0) {
            openBaJieImports(baJieRules);
        } else {
            if (wuKongRules != null && wuKongRules.size() > 0) {
                openWuKongImports(wuKongRules);
            } else if (baJieShare != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("share_info", baJieShare);
                bundle.putBoolean("add_rule", true);
                ActivityLauncher.launch(ManagerAct.this, BaJieManagerAct.class, bundle);
            } else if (wuKongShare != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("share_info", wuKongShare);
                bundle.putBoolean("add_rule", true);
                // A WuKong share goes to the WuKong screen if it has any WuKong rules, otherwise
                // to the replace screen if it has replace rules. A share with neither gets the
                // error toast.
                if (wuKongShare.getWuKongRules().size() > 0) {
                    ActivityLauncher.launch(ManagerAct.this, WuKongManagerAct.class, bundle);
                } else if (wuKongShare.getReplaceRules().size() > 0) {
                    ActivityLauncher.launch(ManagerAct.this, ReplaceManagerAct.class, bundle);
                } else {
                    ToastUtils.showToast(ManagerAct.this, R.string.oi);
                }
            } else {
                ToastUtils.showToast(this, R.string.oi);
            }
        }
        // Each remaining path ends here, so this screen never stays open after forwarding or
        // failing.
        finish();

    }

    @Override
    public String getAppName() {
        // The title comes from a string resource, not from the shared data.
        return getString(R.string.ed);
    }

    /**
     * 进入八戒规则导入页面
     */
    public void openBaJieImports(ArrayList<AdRule> baJieRules) {
        Intent intent = new Intent(this, ImportsActivity.class);
        intent.putExtra("ba_jie_rules_list", baJieRules);
        startActivity(intent);
        finish();
    }

    /**
     * 进入悟空规则导入页面
     */
    public void openWuKongImports(ArrayList<RuleShareInfo> wuKongRules) {
        Intent intent = new Intent(this, WuKongImportsActivity.class);
        intent.putExtra("wu_kong_rules_list", wuKongRules);
        startActivity(intent);
        finish();
    }
}
