package download;

import android.os.Handler;
import android.os.Looper;

import api.ApiCallback;
import api.ErrorInfo;
import http.HttpResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads hosts lists over HTTP(S).
 */
public class HostsDownloader {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    /** Blocks; null when the request could not be made. */
    public static HttpResponse<ResponseBody> download(String url) {
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            return new HttpResponse<>(response.code(), response.body());
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public static HttpResponse<ResponseBody> fetch(String url) {
        return download(url);
    }

    /** Downloads in the background and reports the body (or the failure) on the main thread. */
    public static void download(String url, ApiCallback<ResponseBody> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(new ErrorInfo(e.getMessage()));
            callback.onFinish();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(new ErrorInfo(e.getMessage()));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read here, off the main thread.
                ResponseBody body;
                try {
                    body = ResponseBody.create(response.body().bytes(), response.body().contentType());
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                main.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onResponse(body);
                    } else {
                        callback.onError(new ErrorInfo("HTTP " + response.code()));
                    }
                    callback.onFinish();
                });
            }
        });
    }

    /** Backs up all rules (RuleConfig as Gson writes it) for the signed-in user. */
    public static api.ApiResult postRules(String json) throws IOException {
        return api.ServerApi.call("POST", "/backup", json, app.account.AccountStore.getAuthToken(), api.ApiResult.class);
    }

    /** The rules of the user's backup, read as they were written. */
    public static model.RulesResult fetchRules() throws IOException {
        String reply = api.ServerApi.call("GET", "/backup", null, app.account.AccountStore.getAuthToken());
        return new com.google.gson.Gson().fromJson(reply, model.RulesResult.class);
    }

    /** The user's backups. */
    public static model.BackupBundle fetchBackups() throws IOException {
        return api.ServerApi.call("GET", "/backup/list", null, app.account.AccountStore.getAuthToken(), model.BackupBundle.class);
    }
}
