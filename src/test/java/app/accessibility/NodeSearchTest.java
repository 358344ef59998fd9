package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lorrivex.sunflower.assistant.services.AS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.app.skip.model.NodeInfoRecord;
import me.app.skip.utils.NodeFinder;

@RunWith(RobolectricTestRunner.class)
public class NodeSearchTest {

    static AccessibilityNodeInfo node(AccessibilityNodeInfo parent, String text, String id, boolean clickable) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setPackageName("com.example.madeup");
        n.setClassName("android.widget.TextView");
        n.setText(text);
        n.setViewIdResourceName(id);
        n.setClickable(clickable);
        n.setVisibleToUser(true);
        n.setBoundsInScreen(new Rect(100, 100, 200, 160));
        if (parent != null) shadowOf(parent).addChild(n);
        return n;
    }

    @Test
    public void textPatternsAndViewIdsSelectTheirNodes() {
        AccessibilityNodeInfo root = node(null, null, null, false);
        node(root, "跳过", "com.example.madeup:id/tv_skip", true);
        node(root, "跳过广告 5", null, true);
        node(root, "不要跳过这里的说明文字", null, false);
        assertEquals(1, AccessibilityNodeUtils.findNodesSmart(root, "#跳过#").size());
        assertEquals(2, AccessibilityNodeUtils.findNodesSmart(root, "#跳过").size());
        assertEquals(3, AccessibilityNodeUtils.findNodesSmart(root, "跳过").size());
        assertEquals(1, NodeFinder.findByViewIds(root, "tv_skip").size());
        assertEquals(1, NodeFinder.findByViewIds(root, "x;com.example.madeup:id/tv_skip").size());
        assertEquals("tv_skip", AccessibilityNodeUtils.normalizeViewId("com.example.madeup:id/tv_skip"));
        // only short skip labels count as ad-like
        assertEquals(2, AccessibilityNodeUtils.findNodesByText(root, "跳过").stream()
                .filter(AccessibilityNodeUtils::isAdLikeNode).count());
    }

    @Test
    public void ignoreRuleCoversPageOrOneView() {
        AccessibilityNodeInfo skip = node(null, "跳过", "com.example.madeup:id/tv_skip", true);
        NodeInfoRecord rule = new NodeInfoRecord();
        rule.isEnable = true;
        assertTrue(NodeFinder.matchesExceptionRule(rule, skip));
        rule.vid = "other";
        assertFalse(NodeFinder.matchesExceptionRule(rule, skip));
        rule.vid = "tv_skip";
        rule.isEnable = false;
        assertFalse(NodeFinder.matchesExceptionRule(rule, skip));
    }

    @Test
    public void clickGoesToNodeOrParentOrTapsTheBounds() {
        AccessibilityNodeInfo parent = node(null, null, null, true);
        AccessibilityNodeInfo label = node(parent, "跳过", null, false);
        assertTrue(ClickUtils.click(label));
        assertTrue(shadowOf(parent).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));

        AS service = Robolectric.setupService(AS.class);
        AccessibilityNodeInfo icon = node(null, null, null, false);
        assertFalse(ClickUtils.clickOrGesture(service, icon, false));
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
        assertTrue(shadowOf(icon).getPerformedActions().isEmpty());
    }
}
