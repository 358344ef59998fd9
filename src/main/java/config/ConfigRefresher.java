package config;

import com.lorrivex.sunflower.assistant.services.AS;

/** After a rule change: the running service reads its rules again. */
public class ConfigRefresher {
    public static void refresh() {
        AS.loadRules(AS.getInstance());
    }
}
