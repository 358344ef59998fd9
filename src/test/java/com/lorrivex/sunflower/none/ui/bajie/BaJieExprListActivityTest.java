package com.lorrivex.sunflower.none.ui.bajie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.base.common.app.expr.ExprItem;
import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import adapter.ItemAdapter;
import app.common.Toasts;

@RunWith(RobolectricTestRunner.class)
public class BaJieExprListActivityTest {

    @Test
    public void listsExpressionsAndRefusesEditorWithoutStoredRule() {
        BaJieExprListActivity act = Robolectric.buildActivity(BaJieExprListActivity.class).setup().get();
        WrapperRecyclerView list = act.findViewById(R.id.mn);
        List<?> items = ((ItemAdapter<?>) list.getRecyclerView().getAdapter()).getItems();
        // Off MIUI 10: WeChat, WeChat login, QQ login and the MIUI ad switch.
        assertEquals(4, items.size());
        ExprItem weChat = (ExprItem) items.get(0);
        assertEquals(11, weChat.appInfo.appType);

        Toasts.forgetLast();
        act.onItemClick(new View(act), weChat);
        assertEquals("lt", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
