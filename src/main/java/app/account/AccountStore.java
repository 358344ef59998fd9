/*
 * Keeps a single process-wide current user in static fields and persists it as Gson JSON in
 * encrypted SharedPreferences, stored under its own uid, with "sp_uuid" naming the current uid.
 * init must run before anything else: it builds the encrypted store, falls back to the plain app
 * prefs if that fails, then loads the user, moving any entry found in the plain prefs over once.
 * Setters only change the in-memory record; saveUser writes it back, and reset, applyAuthResponse,
 * applyUserInfo and needsActivationCheck call it themselves.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.lorrivex.sunflower.none.ui.AA;

import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.Date;

import model.CheckInfo;
import model.UserDetailResponse;

import clip.PrefsProvider;

import com.google.gson.Gson;

import app.common.PrefsHelper;

import app.common.DateUtils2;

/**
 * 用户账户信息
 */

public class AccountStore implements Serializable {

    /**
     * Shared by all instances and static methods; it stays null until init, so init must come
     * before every accessor.
     */
    private static UserInfo currentUser;
    /**
     * Holds either the encrypted store or, if that could not be created, the plain app prefs.
     */
    private static SharedPreferences prefs;

    public AccountStore() {
    }

    /**
     * Each call makes a fresh object, but all state is static, so any instance sees the same user.
     */
    public static AccountStore getInstance() {
        return new AccountStore();
    }

    /** Signed in: the tokens and the email are stored. */
    public boolean isLoggedIn() {
        // All three must be non-empty; for example, a stored token with no email still counts as
        // signed out.
        return hasAuthToken() && hasRefreshToken() && hasEmail();
    }

    public static void init(Context ctx) {
        try {
            MasterKey masterKey = new MasterKey.Builder(ctx, "_androidx_security_master_key__123")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            prefs = EncryptedSharedPreferences.create(ctx,
                    "_ufo_",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // If creation fails on a first call, prefs stays null, so the fallback below takes
            // over.
            e.printStackTrace();
        }

        if (prefs == null) {
            prefs = PrefsProvider.getAppPrefs(ctx);
        }

        //加载当前用户信息
        String uuid = prefs.getString("sp_uuid", "_000000_");
        // The uid comes from the value that saveUser or loadUser last wrote under "sp_uuid", or
        // the fallback id when none exists.
        currentUser = loadUser(ctx, uuid);
    }

    public static UserInfo getCurrentUser() {
        if (currentUser == null)
            throw new IllegalStateException("must call init(uuid)...");
        return currentUser;
    }

    public static void reset() {
        // Clears the first-sync flag, then swaps in an empty record under the fallback id and
        // persists it, so the next init loads the empty record; the old user's entry stays under
        // its own key.
        PrefsHelper.put("sp_rule_first_sync", false);

        currentUser = new UserInfo("_000000_");
        saveUser();
    }

    public static void saveUser() {
        // An empty uid would otherwise become both the "sp_uuid" value and the JSON key.
        if (TextUtils.isEmpty(currentUser.uid)) {
            currentUser.uid = "_000000_";
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sp_uuid", currentUser.uid);
        // Each user's JSON lives under its own uid key, so switching users keeps earlier entries.
        editor.putString(currentUser.uid, new Gson().toJson(currentUser));
        editor.apply();
    }

    private static UserInfo loadUser(Context ctx, String uuid) {
        //先读取旧的preference迁移到现有的推荐的加密的preference
        SharedPreferences prefs2 = PrefsProvider.getAppPrefs(ctx);
        String json = prefs2.getString(uuid, "");
        //确保数据只被转移一次
        if (!TextUtils.isEmpty(json)) {
            // Removing the entry after reading it makes the migration happen once; later loads
            // read the active store. When prefs is the plain store itself, the entry is removed
            // here and rewritten below.
            prefs2.edit().remove(uuid).apply();
        } else {
            json = prefs.getString(uuid, "");
        }

        UserInfo user = null;
        if (!TextUtils.isEmpty(json))
            try {
                // Malformed JSON is ignored and replaced by a fresh record for this uid.
                user = new Gson().fromJson(json, UserInfo.class);
            } catch (Exception e) {
            }
        if (user == null) user = new UserInfo(uuid);
        // JSON without a "uid" key yields a null uid, so it gets the fallback id.
        if (TextUtils.isEmpty(user.uid)) {
            user.uid = "_000000_";
        }
        //重新保存当前用户
        SharedPreferences.Editor editor = prefs.edit();
        // Writes the record back, so migrated data lands in the active store; the pointer keeps
        // the requested uuid even when user.uid was replaced.
        editor.putString("sp_uuid", uuid);
        editor.putString(uuid, new Gson().toJson(user));
        editor.apply();
        return user;
    }


    //region 用户信息get set
    public static boolean hasAuthToken() {
        return !TextUtils.isEmpty(currentUser.authToken);
    }

    /**
     * 获取token
     * @return String
     */
    public static String getAuthToken() {
        return currentUser.authToken;
    }

    /**
     * @param authToken token
     */
    public static void setAuthToken(String authToken) {
        currentUser.authToken = authToken;
    }

    public static boolean hasEmail() {
        return !TextUtils.isEmpty(currentUser.email);
    }

    /**
     * @return email
     */
    public static String getEmail() {
        return currentUser.email;
    }

    public static String getAuthKey() {
        return currentUser.authKey;
    }


    public static String getInviteCode() {
        return currentUser.inviteCode;
    }

    public static void setEmail(String email) {
        currentUser.email = email;
    }

    public static boolean hasExpireDate() {
        return !TextUtils.isEmpty(currentUser.expireDate);
    }

    public static boolean hasAuthTokenSet() {
        return !TextUtils.isEmpty(currentUser.authToken);
    }

    public static boolean hasRefreshTokenSet() {
        return !TextUtils.isEmpty(currentUser.refreshToken);
    }

    public static boolean hasEmailSet() {
        return !TextUtils.isEmpty(currentUser.email);
    }



    public static boolean hasActiveOrder() {
        return !TextUtils.isEmpty(currentUser.activeOrder);
    }

    public static void setInviteCode(String inviteCode) {
        currentUser.inviteCode = inviteCode;
    }

    public static boolean isExpired() {
        // Compares the parsed expiry with the current time.
        return DateUtils2.parse(currentUser.expireDate).before(new Date());
    }

    public static boolean expiresSoon() {
        // Uses a one-minute window: an expiry 30 s away returns true, one 2 min away returns
        // false.
        return DateUtils2.parse(currentUser.expireDate).before(new Date(System.currentTimeMillis() + 1 * 60 * 1000));
    }


    public static void setRefreshToken(String refreshToken) {
        currentUser.refreshToken = refreshToken;
    }

    public static boolean hasRefreshToken() {
        return !TextUtils.isEmpty(currentUser.refreshToken);
    }

    public static void clearAppData() {
        // Changes no field of the current user and does not call saveUser.
        AA.newSessionId();
    }

    public static void deactivate() {
        currentUser.activated = false;
    }

    public static void activate() {
        currentUser.activated = true;
    }

    public static boolean isActivated() {
        return currentUser.activated;
    }

    public static boolean isExpireDateInvalid() {
        // True only when DateUtils2.parse yields null for the stored string.
        return DateUtils2.parse(currentUser.expireDate) == null;
    }

    public static void applyAuthResponse(final CheckInfo resp) {
        // A null response changes nothing, but the record is still saved.
        if (resp != null) {
            currentUser.activated = true;
            currentUser.authKey = resp.key;
            currentUser.stepKey = resp.stepKey;

            currentUser.expireDate = DateUtils2.format(resp.expire_in);
            // Stored as text; for example, 3 becomes "3".
            currentUser.activeOrder = "" + resp.active_order;

            // A score of zero or less leaves both score and level unchanged. Otherwise, for
            // example, 150 gives level 2, 900 gives level 5, and 3200 or more gives level 0.
            if (resp.score > 0) {
                currentUser.score = resp.score;
                //等级
                currentUser.level = currentUser.score < 100 ? 1 : currentUser.score < 200 ? 2 : currentUser.score < 400 ? 3 :
                        currentUser.score < 800 ? 4 : currentUser.score < 1600 ? 5 : currentUser.score < 3200 ? 6 : 0;
            }
        }
        saveUser();
    }

    public static void applyUserInfo(UserDetailResponse profile) {
        if (profile == null) return;
        //有msgInfo时不更新
        if (!TextUtils.isEmpty(profile.msgInfo)) return;
        if (!TextUtils.isEmpty(profile.name)) {
            currentUser.nickname = profile.name;
        }
        if (!TextUtils.isEmpty(profile.avatar)) {
            currentUser.avatar = profile.avatar;
        }
        int score = profile.score;
        // The score only ever rises: with 250 stored, 180 is ignored, 450 sets level 4, and 3500
        // keeps the old level.
        if (score > currentUser.score) {
            currentUser.score = score;
            //等级，3200及以上保持原等级
            if (score < 1) {
                // Reached only when the stored score was negative.
                currentUser.level = 0;
            } else if (score < 100) {
                currentUser.level = 1;
            } else if (score < 200) {
                currentUser.level = 2;
            } else if (score < 400) {
                currentUser.level = 3;
            } else if (score < 800) {
                currentUser.level = 4;
            } else if (score < 1600) {
                currentUser.level = 5;
            } else if (score < 3200) {
                currentUser.level = 6;
            }
        }
        saveUser();
    }

    //endregion 用户信息

    public static boolean needsActivationCheck() {
        // A stored value of 0 means no check time has been recorded; this method reads the time
        // but never updates it.
        final long backupTime = PrefsHelper.getLong("sp_active_check_time_key", 0L);
        long currentTime = System.currentTimeMillis();
        final long dateSpan = currentTime - backupTime;
        // 604,800,000 ms. For example, a check 8 days ago gives a span above this, so the account
        // is reset and true is returned.
        final long weekSpan = 7 * 24 * 60 * 60 * 1000L; //一周
        //判断上次存储更新的时间是否超过一周

        if (backupTime > 0 && dateSpan <= weekSpan) return false;
        else {
            AccountStore.deactivate();
            AccountStore.clearAuthKey();

            AccountStore.clearAppData();

            // Persists the deactivation and the cleared key in one write.
            saveUser();
            return true;
        }
    }

    public static void clearAuthKey() {
        currentUser.authKey = "";
    }

    public static boolean hasStepKey() {
        return !TextUtils.isEmpty(currentUser.stepKey);
    }

    public static String getStepKey() {
        return currentUser.stepKey;
    }

    public static ValueBox getActiveCheckTimeBox() {
        // Wraps the last check time, which is 0 when none has been recorded.
        return new ValueBox(PrefsHelper.getLong("sp_active_check_time_key", 0L));
    }

    public static boolean isActiveCheckTimeUnset() {
        long time = PrefsHelper.getLong("sp_active_check_time_key", 0L);
        // Negative values also count as unset.
        return time <= 0;
    }

    public static ValueBox getAuthKeyBox() {
        // Captures the current string; a later clearAuthKey assigns a new value to the field, and
        // the box keeps the old one.
        return new ValueBox(currentUser.authKey);
    }

    /**
     * @return String nickname
     */
    public static String getNickname() {
        return currentUser.nickname;
    }

    /**
     * @param nickName nickname
     */
    public static void setNickname(String nickName) {
        currentUser.nickname = nickName;
    }

    //更新token的过期时间
    public static void setTokenExpireDate(String tokenExpireDate) {
        // Like the other setters, this does not persist; call saveUser afterwards.
        currentUser.tokenExpireDate = tokenExpireDate;
    }

    public static String getAccountId() {
        if (!TextUtils.isEmpty(currentUser.inviteCode)) {
            return currentUser.email + "@" + currentUser.inviteCode;
        } else return currentUser.email;

    }

}
