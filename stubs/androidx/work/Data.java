// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

import java.util.HashMap;
import java.util.Map;

/** Input values of a work request. */
public class Data {
    final Map<String, String> values;

    Data(Map<String, String> values) {
        this.values = values;
    }

    /** The string value of the key, or null. */
    public String O000000o(String key) {
        return values.get(key);
    }

    public static class Builder {
        private final Map<String, String> values = new HashMap<>();

        public Builder O000000o(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Data O000000o() {
            return new Data(new HashMap<>(values));
        }
    }
}
