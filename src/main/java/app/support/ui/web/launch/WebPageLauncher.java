package app.support.ui.web.launch;

import android.content.Context;

import com.lorrivex.sunflower.assistant.utils.IntentHelper;

/** Opens a web page in a browser the user picks, under the page's title. */
public class WebPageLauncher {
    public static boolean open(Context context, String url, String title) {
        return IntentHelper.openWebPage(context, url, title);
    }
}
