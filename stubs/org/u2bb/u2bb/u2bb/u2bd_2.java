// Stand-in for org.u2bb.u2bb.u2bb.u2bd_2 (minified string helper, no artifact): the tests its callers make.
package org.u2bb.u2bb.u2bb;

public class u2bd_2 {

    /** The text is empty (ProxyRuleAct pre-fills an empty field). */
    public static boolean ʻ(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The text holds the part (a certificate subject holding the app's name). */
    public static boolean ʾ(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /** The text begins with the prefix (a CA store alias "system:..."). */
    public static boolean ʿ(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }
}
