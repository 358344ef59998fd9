package app.rule;

/** Title row of an app's rules of one type; title is filled from type when shown. */
public class SkipAppRule {
    public String pkg;
    public String home;
    public String title;
    public int type;
    /** The subscription's rules of the row's kind: BaJie tasks or files, else WuKong rules. */
    public app.accessibility.PackageRules shareRules;
    public app.accessibility.ReplaceRules shareWKRules;
}
