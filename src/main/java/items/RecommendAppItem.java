package items;

import com.lorrivex.sunflower.assistant.model.AppDetail;

public class RecommendAppItem {
    public final AppDetail app;

    public RecommendAppItem(AppDetail app) {
        this.app = app;
    }
}
