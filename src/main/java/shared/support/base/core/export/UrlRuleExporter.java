package shared.support.base.core.export;

/** The shared text of an app's URL rules, in the format of the WuKong rules. */
public class UrlRuleExporter extends WuKongRuleExporter {
}
