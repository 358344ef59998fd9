package update;

import android.content.Context;
import android.content.SharedPreferences;

import api.ServerApi;
import app.common.NumberParser;
import app.common.PrefsHelper;
import app.common.ToastUtils;
import info.AppInfo;
import task.BackgroundTask;

/** Asks the server (GET /app/version) whether a newer version than this one is out. */
public class UpdateHelper {
    private final UpdateBuilder builder;

    UpdateHelper(UpdateBuilder builder) {
        this.builder = builder;
    }

    public static void showError(Context context, String err) {
        ToastUtils.showText(context, err);
    }

    public static void showErrorMessage(Context context, String err) {
        showError(context, err);
    }

    /** A check on its own (not asked for) runs at most once a day. */
    public static boolean shouldCheck(SharedPreferences preferences) {
        return System.currentTimeMillis() - preferences.getLong("update_check_time", 0) > 24 * 3600 * 1000L;
    }

    /**
     * A version is new when its code is higher than this one's; one the user chose to ignore (a setting under its
     * code) counts only when the check is forced.
     */
    public void check(UpdateListener listener) {
        new BackgroundTask<VersionInfo>() {
            @Override
            protected VersionInfo doInBackground() throws Exception {
                return ServerApi.call("GET", "/app/version", null, null, VersionInfo.class);
            }

            @Override
            protected void onSuccess(VersionInfo info) {
                builder.preferences.edit().putLong("update_check_time", System.currentTimeMillis()).apply();
                boolean newer = info != null && NumberParser.parseIntOr(info.versionCode, 0) > builder.versionCode
                        && (builder.forceCheck || !PrefsHelper.getBoolean(info.versionCode, false));
                listener.onVersionChecked(newer, info);
            }

            @Override
            public void onError(Exception error) {
                listener.onVersionChecked(false, null);
            }
        }.execute();
    }

    public static class UpdateBuilder {
        AppInfo appInfo;
        boolean forceCheck;
        SharedPreferences preferences;
        int versionCode;

        public UpdateBuilder setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public UpdateBuilder setForceCheck(boolean forceCheck) {
            this.forceCheck = forceCheck;
            return this;
        }

        /** A silent check (not asked for by the user) passes over ignored versions. */
        public UpdateBuilder setSilent(boolean silent) {
            return setForceCheck(!silent);
        }

        /** Where the time of the last check is kept. */
        public UpdateBuilder setPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
            return this;
        }

        public UpdateBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public UpdateBuilder setCurrentVersion(int versionCode) {
            return setVersionCode(versionCode);
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }
}
