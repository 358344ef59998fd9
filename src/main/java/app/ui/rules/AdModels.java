package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AdRuleInfo;

/** Row models of WuKong rules. */
public class AdModels {
    public static class WuKongRuleItem implements items.ListItem {
        public final AdRuleInfo model;
        public final ObservableBoolean enabled;
        public boolean selected;
        public String label;

        public WuKongRuleItem(AdRuleInfo model) {
            this.model = model;
            this.enabled = new ObservableBoolean(model.isEnable);
        }

        public WuKongRuleItem(AdRuleInfo model, boolean selected) {
            this(model);
            this.selected = selected;
        }

        @Override
        public String getSubtitle() {
            return model.pkg;
        }
    }

    public static class WuKongCloudRuleItem {
        public final AdRuleInfo model;

        public WuKongCloudRuleItem(AdRuleInfo model) {
            this.model = model;
        }
    }
}
