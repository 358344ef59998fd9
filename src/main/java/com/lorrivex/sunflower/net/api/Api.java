package com.lorrivex.sunflower.net.api;

import java.util.Map;

import O0000O0o.O00000Oo_2;
import O0000O0o.O00000o_2;
import O0000O0o.O000OO0o;
import api.ServerApi;
import clip.HookFormatter;
import com.lorrivex.sunflower.net.callback.ResultCallback;
import task.BackgroundTask;

/** The donation and app-info requests to the app's server (ServerApi's address). */
public class Api {

    public static void getDonateList(String type, ResultCallback<DonateResult> callback) {
        send("GET", "/donate/list?type=" + type, null, null, DonateResult.class, callback);
    }

    public static void createPayOrder(String payType, String amount, String token, String deviceInfo, ResultCallback<PayResult> callback) {
        String body = HookFormatter.toJson(Map.of("payType", payType, "amount", amount, "deviceInfo", deviceInfo));
        send("POST", "/donate/order", body, token, PayResult.class, callback);
    }

    public static O00000Oo_2<AppListResult> getAppInfo(String packageName, O00000o_2<AppListResult> callback) {
        O00000Oo_2<AppListResult> request = new O00000Oo_2<>();
        send("GET", "/app/info?pkg=" + packageName, null, null, AppListResult.class, new ResultCallback<AppListResult>() {
            @Override
            public void onSuccess(AppListResult response) {
                request.finish();
                callback.O000000o(request, new O000OO0o<>(response != null && response.isSuccess(), response));
            }

            @Override
            public void onError(Throwable e) {
                request.finish();
                callback.O000000o(request, e);
            }
        });
        return request;
    }

    private static <T> void send(String method, String path, String body, String token, Class<T> type, ResultCallback<T> callback) {
        new BackgroundTask<T>() {
            @Override
            protected T doInBackground() throws Exception {
                return ServerApi.call(method, path, body, token, type);
            }

            @Override
            protected void onSuccess(T reply) {
                callback.onSuccess(reply);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        }.execute();
    }
}
