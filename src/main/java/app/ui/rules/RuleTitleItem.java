package app.ui.rules;

import app.rule.SkipAppRule;

public class RuleTitleItem implements items.ListItem {
    public final SkipAppRule titleInfo;

    public RuleTitleItem(SkipAppRule titleInfo) {
        this.titleInfo = titleInfo;
    }

    @Override
    public String getSubtitle() {
        return titleInfo.pkg;
    }
}
