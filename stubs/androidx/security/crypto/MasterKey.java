// Stand-in for androidx.security.crypto.MasterKey (security-crypto, Google Maven only): names the key that
// EncryptedSharedPreferences would use; no Android keystore here.
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
    public enum KeyScheme {AES256_GCM}

    final String alias;

    MasterKey(String alias) {
        this.alias = alias;
    }

    public static final class Builder {
        private final String alias;

        public Builder(Context context, String alias) {
            this.alias = alias;
        }

        public Builder setKeyScheme(KeyScheme scheme) {
            return this;
        }

        public MasterKey build() {
            return new MasterKey(alias);
        }
    }
}
