/*
 * Keeps one lazily built u2bf_2 instance and routes fromJson and toJson through it. Each method
 * turns a failure into a fallback return value instead of an exception.
 */
package clip;

import java.lang.reflect.Type;

import u2bfu2be.u1d4e_2;
import u2bfu2be.u2bf_2;
import u2bfu2be.u2c6_2;

public class HookFormatter {

    private static transient u2bf_2 gson;

    public static <T> T fromJson(String json, Type type) throws u1d4e_2 {
        try {
            return getGson().ˎ(json, type);
        } catch (u1d4e_2 e) {
            // Only u1d4e_2 is caught, so the declared throws clause never fires from here. Callers
            // get null on that failure, but other exceptions still propagate.
            return null;
        }
    }

    public static u2bf_2 getGson() {
        if (gson == null) {
            // The instance is built outside the lock and only the assignment is synchronized.
            // Later calls reuse the stored instance.
            u2bf_2 temp = new u2c6_2().ʿ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").ˆ().ʼ();
            synchronized (HookFormatter.class) {
                gson = temp;
            }
        }
        return gson;
    }

    public static String toJson(Object object) {
        try {
            return getGson().ᵔ(object);
        } catch (Exception e) {
            return "";
        }
    }
}
