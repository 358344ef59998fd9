package app.license;

import android.text.TextUtils;

import model.CheckResponse;

/** The licence server's answer about this account and device. */
public class LicenseInfo extends CheckResponse {
    public String msgInfo;

    /** A licence holds when the server accepted it and its key has not expired yet. */
    public boolean isLicenseValid() {
        return isSuccess() && checkInfo != null && !TextUtils.isEmpty(checkInfo.key)
                && checkInfo.expire_in * 1000 > System.currentTimeMillis();
    }

    public boolean isValid() {
        return isLicenseValid();
    }
}
