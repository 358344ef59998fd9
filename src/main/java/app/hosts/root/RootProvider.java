package app.hosts.root;

import android.content.Context;

/**
 * A root solution that can keep the hosts file outside /system ("systemless").
 */
public interface RootProvider {
    boolean isAvailable();

    boolean enableSystemLess(Context context);

    boolean disableSystemLess(Context context);

    boolean rebootAfterEnable();

    boolean rebootAfterDisable();
}
