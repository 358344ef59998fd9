package com.ixbevan.star.wars.api.service;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import api.ServerApi;
import callback.ApiCallback;
import callback.ErrorInfo;
import clip.HookFormatter;
import model.CheckResponse;
import task.BackgroundTask;

/** The cloud rules: rule groups that users share, one per app and kind (rule type). */
public class CloudService {

    public static void checkCloud(ApiCallback<CheckResponse> callback) {
        new BackgroundTask<String>() {
            @Override
            protected String doInBackground() throws Exception {
                return ServerApi.call("GET", "/cloud/check", null, null);
            }

            @Override
            protected void onSuccess(String reply) {
                CheckResponse response = reply.isEmpty() ? null : HookFormatter.fromJson(reply, CheckResponse.class);
                if (response == null) {
                    callback.onEmpty();
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Exception error) {
                callback.onError(new ErrorInfo(error.getMessage()));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }.execute();
    }

    /** The groups shared for the rule type; listType is the type of a List of the group class. */
    public static <T> List<T> listRules(int ruleType, Type listType) throws IOException {
        JsonObject reply = JsonParser.parseString(ServerApi.call("GET", "/cloud/rules?type=" + ruleType, null, null)).getAsJsonObject();
        return HookFormatter.fromJson(reply.get("data").toString(), listType);
    }

    /** Shares one app's rule group of the rule type; a later share of the same app replaces it. */
    public static void shareRules(int ruleType, String pkg, Object group) throws IOException {
        ServerApi.call("POST", "/cloud/rules?type=" + ruleType + "&pkg=" + URLEncoder.encode(pkg, StandardCharsets.UTF_8), HookFormatter.toJson(group), null);
    }
}
