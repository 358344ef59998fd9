package app.ui.rules;

import app.rule.SkipAppRule;

public class RuleTitleItem {
    public final SkipAppRule titleInfo;

    public RuleTitleItem(SkipAppRule titleInfo) {
        this.titleInfo = titleInfo;
    }
}
