package items;

import com.lorrivex.sunflower.assistant.model.PackageCount;

public class StatisticItem {
    public final PackageCount app;

    public StatisticItem(PackageCount app) {
        this.app = app;
    }
}
