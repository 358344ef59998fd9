// Stand-in for androidx.security.crypto.EncryptedSharedPreferences (security-crypto, Google Maven only): the same
// create(...) call gives working SharedPreferences in the named file, kept in plain text (no keystore here).
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class EncryptedSharedPreferences {
    public enum PrefKeyEncryptionScheme {AES256_SIV}

    public enum PrefValueEncryptionScheme {AES256_GCM}

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
                                           PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme)
            throws GeneralSecurityException, IOException {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
