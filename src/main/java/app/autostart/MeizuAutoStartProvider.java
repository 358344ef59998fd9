/*
 * Returns an empty map, so findComponent always yields null and createLaunchIntent always returns
 * null. The component constants declared here are never put into that map.
 */
package app.autostart;

import java.util.HashMap;

public class MeizuAutoStartProvider extends AutoStartProvider {

    private static final String[] NULL_COMPONENT = {"com.meizu.safe", "null"};

    private static final String[] SMART_BG_COMPONENT = {"com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"};
    private static final String[] HOME_COMPONENT = {"com.meizu.safe", "com.meizu.safe.security.HomeActivity"};

    @Override
    public HashMap<String, String> getComponentMap() {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

}
