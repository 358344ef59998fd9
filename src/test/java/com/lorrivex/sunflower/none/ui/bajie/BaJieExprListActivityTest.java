package com.lorrivex.sunflower.none.ui.bajie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.base.common.app.expr.ExprItem;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import adapter.ItemAdapter;
import app.common.PrefsHelper;
import app.common.Toasts;
import app.common.Touches;
import app.db.RuleTableDao;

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

    @Test
    public void aTouchOnTheSwitchTurnsTheQqLoginExtensionOnAndStoresIt() {
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = "com.tencent.mobileqq.Login";
        rule.ruleType = 1;
        rule.ad = "login";
        RuleTableDao.saveRule(rule);
        BaJieExprListActivity act = Robolectric.buildActivity(BaJieExprListActivity.class).setup().get();
        ViewGroup rows = ((WrapperRecyclerView) act.findViewById(R.id.mn)).getRecyclerView();
        Touches.tapBox(rows.getChildAt(2));
        assertTrue(PrefsHelper.get("sp_qq_login_open_key", false));
        assertTrue(RuleTableDao.listRules("com.tencent.mobileqq.Login", 1).get(0).isEnable);
    }
}
