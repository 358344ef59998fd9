package com.app.core.main.net.api;

import com.app.core.main.net.model.RuleRequest;
import com.assist.shared.rules.remote.model.AppRuleItem;
import com.assist.shared.rules.remote.model.RuleResult;
import com.google.gson.reflect.TypeToken;
import com.ixbevan.star.wars.api.service.CloudService;
import com.ixbevan.star.wars.model.AdApp;
import com.ixbevan.star.wars.model.AdRule;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.network.model.RuleResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountStore;
import clip.HookFormatter;

/** Shares a rule on the cloud: it joins the app's shared rules of its kind, replacing a shared rule of the same ad. */
public class RuleApi {

    /** Shares as the signed-in user, who is named as the rule's author. */
    public static RuleResponse queryRule(RuleRequest request) throws IOException {
        return share(request, AccountStore.getEmail());
    }

    /** Shares as a guest. */
    public static RuleResponse fetchRule(RuleRequest request) throws IOException {
        return share(request, null);
    }

    private static RuleResponse share(RuleRequest request, String author) throws IOException {
        int ruleType = request.app.ruleType;
        AdApp app = null;
        List<AdApp> shared = CloudService.listRules(ruleType, new TypeToken<List<AdApp>>() {
        }.getType());
        for (AdApp group : shared) {
            if (group.packageName.equals(request.app.packageName)) {
                app = group;
            }
        }
        if (app == null) {
            app = new AdApp();
            app.packageName = request.app.packageName;
            app.appName = request.app.appName;
            app.ruleType = ruleType;
            app.rules = new ArrayList<>();
        }
        AdRule rule = HookFormatter.fromJson(HookFormatter.toJson(request.rule), AdRule.class);
        rule.remark = request.note;
        rule.author = author;
        app.rules.removeIf(r -> r.ad != null && r.ad.equals(rule.ad));
        app.rules.add(rule);
        CloudService.shareRules(ruleType, app.packageName, app);
        RuleResponse response = new RuleResponse();
        response.code = 100;
        return response;
    }

    /** The shared BaJie (type 1) rule groups of the asked packages. */
    public static RuleResult fetch(List<AppRuleItem> items) throws IOException {
        RuleResult result = new RuleResult();
        result.rules = new ArrayList<>();
        for (AppRule app : CloudService.<AppRule>listRules(1, new TypeToken<List<AppRule>>() {
        }.getType())) {
            for (AppRuleItem item : items) {
                if (item.packageName.equals(app.packageName)) result.rules.add(app);
            }
        }
        return result;
    }
}
