package app.hosts.root;

import android.content.Context;

public class NoRootProvider implements RootProvider {
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean enableSystemLess(Context context) {
        return false;
    }

    @Override
    public boolean disableSystemLess(Context context) {
        return false;
    }

    @Override
    public boolean rebootAfterEnable() {
        return false;
    }

    @Override
    public boolean rebootAfterDisable() {
        return false;
    }
}
