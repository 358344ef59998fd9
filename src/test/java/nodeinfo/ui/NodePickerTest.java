package nodeinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.assistant.services.AS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import app.db.AppRuleDao;
import app.floating.NodeInfoFloaty;
import me.app.skip.model.SkipRule;

@RunWith(RobolectricTestRunner.class)
public class NodePickerTest {
    static final String PKG = "com.example.madeup";

    static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pickedNodeBecomesATaskOfItsPage() throws Exception {
        AS service = Robolectric.setupService(AS.class);
        Method connected = AS.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName(PKG);
        root.setClassName("android.widget.FrameLayout");
        AccessibilityNodeInfo skip = AccessibilityNodeInfo.obtain();
        skip.setPackageName(PKG);
        skip.setClassName("android.widget.TextView");
        skip.setText("跳过");
        skip.setViewIdResourceName(PKG + ":id/skip");
        skip.setBoundsInScreen(new Rect(900, 60, 1040, 130));
        shadowOf(root).addChild(skip);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(PKG);
        event.setClassName(PKG + ".SplashActivity");
        service.onAccessibilityEvent(event);

        AS.startFloatWindow(service);
        assertTrue(AS.isFloatWindowShown());
        service.getFloatingView().performClick();
        View windowView = NodeInfoFloaty.getInstance().getWindowView();
        findText(windowView, "跳过").performClick();
        NodeSelector selector = NodeInfoFloaty.getInstance().getSelector();
        selector.findViewById(R.id.tv_left).performClick();

        List<SkipRule> tasks = AppRuleDao.loadSkipRules(1111);
        assertEquals(1, tasks.size());
        assertEquals(PKG + ".SplashActivity", tasks.get(0).act);
        assertEquals("跳过", tasks.get(0).steps.get(0).t);
        assertEquals(8, tasks.get(0).steps.get(0).at);
        assertTrue(TextUtils.isEmpty(tasks.get(0).steps.get(0).wv));
        service.onDestroy();
    }
}
