/*
 * Defines the user record that AccountStore serializes with Gson; each @SerializedName fixes the
 * JSON key, so renaming a field keeps stored data readable. Two helpers return display
 * placeholders when a field is empty.
 */
package app.account;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Serializable {

    @SerializedName("uid")
    public String uid;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("email")
    public String email;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("score")
    public int score;

    @SerializedName("expireDate")
    public String expireDate;
    @SerializedName("activeOrder")
    public String activeOrder;
    /**
     * The stored key "aCode" differs from the field name; keep it so existing JSON still loads.
     */
    @SerializedName("aCode")
    public String inviteCode;

    @SerializedName("authKey")
    public String authKey;

    @SerializedName("authToken")
    public String authToken;

    @SerializedName("refreshToken")
    public String refreshToken;

    @SerializedName("tokenExpireDate")
    public String tokenExpireDate;

    @SerializedName("stepKey")
    public String stepKey;

    @SerializedName("isActivate")
    public boolean activated;
    //等级
    @SerializedName("level")
    public int level;

    public UserInfo(String uuid) {
        this.uid = uuid;
    }

    public int getScore() {
        // Clamps negatives, so -5 reads as 0; the raw field is left unchanged.
        return Math.max(0, score);
    }

    public String getEmailOrDefault() {
        // The placeholder is only returned and never stored into email.
        if (TextUtils.isEmpty(email))
            return "你的邮箱";
        return email;
    }

    public String getNicknameOrDefault() {
        if (TextUtils.isEmpty(nickname))
            return "你的昵称";
        return nickname;
    }
}
