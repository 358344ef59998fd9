// Stand-in for androidx.core.app.ComponentActivity (core, Google Maven only): the framework Activity.
package androidx.core.app;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
