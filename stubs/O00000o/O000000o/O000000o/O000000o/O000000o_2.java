// Stand-in for O00000o.O000000o.O000000o.O000000o.O000000o_2 (minified helper of another build, no artifact): a
// check on a context that picks the first payment entry when it holds; it holds here.
package O00000o.O000000o.O000000o.O000000o;

import android.content.Context;

public class O000000o_2 {
    public static boolean O000000o(Context context) {
        return true;
    }
}
