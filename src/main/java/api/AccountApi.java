package api;

import java.io.IOException;
import java.util.Map;

import activation.ActivationCode;
import app.account.AccountStore;
import app.license.AuthResponse;
import app.license.LicenseInfo;
import app.license.TokenResponse;
import callback.ApiCallback;
import callback.ErrorInfo;
import clip.HookFormatter;
import model.CheckResponse;
import model.DbTask;
import model.HttpResponse;
import model.UserDetailResponse;
import response.ApiResponse;
import task.BackgroundTask;

/**
 * The account and licence server (ServerApi's address). The callbacks run on the main thread; the methods that
 * return a value block and are called from background work. Requests carry the stored auth token.
 */
public class AccountApi {

    public static void login(String email, String psw, ApiCallback<TokenResponse> callback) {
        send("/account/login", Map.of("email", email, "password", psw), TokenResponse.class, callback);
    }

    public static void register(String email, String psw, String name, ApiCallback<ApiResponse> callback) {
        send("/account/register", Map.of("email", email, "password", psw, "name", name), ApiResult.class, callback);
    }

    public static void logout(ApiCallback<ApiResult> callback) {
        send("/account/logout", Map.of(), ApiResult.class, callback);
    }

    public static void fetchUserInfo(ApiCallback<UserDetailResponse> callback) {
        send("/account/user", null, UserDetailResponse.class, callback);
    }

    public static void getUserInfo(ApiCallback<UserDetailResponse> callback) {
        fetchUserInfo(callback);
    }

    public static void updateNickname(String name, ApiCallback<ApiResponse> callback) {
        send("/account/nickname", Map.of("name", name), ApiResult.class, callback);
    }

    /** The avatar as Base64 PNG. */
    public static void uploadAvatar(String base64, ApiCallback<ApiResponse> callback) {
        send("/account/avatar", Map.of("avatar", base64), ApiResult.class, callback);
    }

    public static void changePassword(String psw, String newPsw, ApiCallback<ApiResponse> callback) {
        send("/account/password", Map.of("password", psw, "newPassword", newPsw), ApiResult.class, callback);
    }

    public static void resetPassword(String email, ApiCallback<ApiResponse> callback) {
        send("/account/reset", Map.of("email", email), ApiResult.class, callback);
    }

    public static void fetchLoginToken(ApiCallback<HttpResponse> callback) {
        send("/account/login-token", null, HttpResponse.class, callback);
    }

    public static void registerDevice(DbTask device, ApiCallback<ApiResponse> callback) {
        send("/license/device", device, ApiResult.class, callback);
    }

    public static void activate(String code, ApiCallback<ApiResponse> callback) {
        send("/license/activate", Map.of("code", code), ApiResult.class, callback);
    }

    public static void checkActive(ApiCallback<CheckResponse> callback) {
        send("/license/check", null, CheckResponse.class, callback);
    }

    /** Null when the server cannot be asked. */
    public static AuthResponse checkAuth() {
        try {
            return call("/license/check", null, AuthResponse.class);
        } catch (IOException e) {
            return null;
        }
    }

    /** Null when the server cannot be asked. */
    public static LicenseInfo verifyActivationCode(ActivationCode code) {
        try {
            return call("/license/activate", code, LicenseInfo.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static LicenseInfo getLicenseInfo() throws IOException {
        return call("/license/check", null, LicenseInfo.class);
    }

    public static LicenseInfo fetchLicense() throws IOException {
        return getLicenseInfo();
    }

    private static <T> T call(String path, Object body, Class<T> type) throws IOException {
        return ServerApi.call(body == null ? "GET" : "POST", path, body == null ? null : HookFormatter.toJson(body),
                AccountStore.getAuthToken(), type);
    }

    private static <T> void send(String path, Object body, Class<? extends T> type, ApiCallback<T> callback) {
        new BackgroundTask<T>() {
            @Override
            protected T doInBackground() throws Exception {
                return call(path, body, type);
            }

            @Override
            protected void onSuccess(T reply) {
                if (reply == null) {
                    callback.onEmpty();
                } else {
                    callback.onSuccess(reply);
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

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        }.execute();
    }
}
