package icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class IconLoader {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
