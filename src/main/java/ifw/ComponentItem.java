package ifw;

import com.ixbevan.star.wars.model.AdRuleInfo;

/** A component to block: its package and class name. */
public class ComponentItem {
    public String pkg;
    public String name;

    public ComponentItem(AdRuleInfo rule) {
        pkg = rule.pkg;
        name = rule.ad;
    }
}
