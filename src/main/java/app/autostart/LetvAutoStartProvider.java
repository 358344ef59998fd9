/*
 * Supplies one candidate, a background-app management activity, stored under the key "battery1" in
 * the joined "package##class" form that the base class splits and resolves.
 */
package app.autostart;

import java.util.HashMap;

public class LetvAutoStartProvider extends AutoStartProvider {

    private static final String[] BACKGROUND_MANAGE_COMPONENT = {"com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity"};
    private static final String[] AUTOBOOT_MANAGE_COMPONENT = {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"};

    @Override
    public HashMap<String, String> getComponentMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("battery1", joinComponent(BACKGROUND_MANAGE_COMPONENT));
        return map;
    }
}
