package app.license;

import java.util.List;

import activation.ActivationCode;

/** A licence answer after login; devices lists the codes to reuse when the account has no device left. */
public class AuthResponse extends LicenseInfo {
    public String aCode;
    public List<ActivationCode> devices;

    public AuthResponse() {
    }

    public AuthResponse(LicenseInfo info) {
        msgInfo = info.msgInfo;
    }

    public boolean hasDeviceLimit() {
        return devices != null && !devices.isEmpty();
    }
}
