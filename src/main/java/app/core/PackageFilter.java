package app.core;

import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.AA;

/** Packages the BaJie skip may only be switched off for: input methods. */
public class PackageFilter {
    private static final PackageFilter instance = new PackageFilter();

    public static PackageFilter getInstance() {
        return instance;
    }

    public boolean isAutoDetected(String packageName) {
        return AppPackageUtils.hasInputMethodService(AA.getInstance().getPackageManager(), packageName);
    }
}
