/*
 * Lists apps with proxy rules in a ProxyListFragment and handles taps on its rows. Entry is
 * refused when AppConfig requires login and AccountStore reports no logged-in user. Row clicks
 * either toggle and persist the app's rule state through RuleRepository or open ProxyRuleAct for
 * that app.
 */
package com.ixbevan.star.wars.ui.proxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.core.main.entity.AppInfo;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.AppConfig;
import app.common.ToastUtils;
import com.ixbevan.star.wars.R;
import app.account.AccountStore;
import app.ui.rules.AdAppItem;
import com.lorrivex.sunflower.assistant.data.RuleRepository;
import com.lorrivex.sunflower.none.ui.proxy.ProxyRuleAct;
import ItemListeners.OnItemClickListener;

public class ProxyListActivity extends BaseActivity implements OnItemClickListener<AdAppItem> {

    @Override
    public void initViews(final Bundle state) {
        // Login is enforced only when AppConfig asks for it. Returning before setContentView means
        // no layout or fragment is created for a refused user.
        if (AppConfig.isLoginRequired() && !AccountStore.getInstance().isLoggedIn()) {
            ToastUtils.show(this, R.string.at);
            finish();
            return;
        }

        setContentView(R.layout.aj);

        if (null == state) {
            ProxyListFragment fragment = ProxyListFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.gl, fragment)
                    .commit();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.nv);
    }

    /** A row's switch (the view around its check box) turns the app's proxy rules on or off; a tap on the row opens them. */
    @Override
    public void onItemClick(View view, AdAppItem item) {
        // Flipping the observable first means get() now returns the new state. For example, true
        // becomes false, the model's isEnable is set to false, and setRuleEnabled stores false for
        // that package and rule type.
        if (DataBindingUtil.getBinding(view) == null) {
            item.enabled.set(!item.enabled.get());
            item.model.isEnable = item.enabled.get();
            RuleRepository.setRuleEnabled(item.model.packageName, item.model.ruleType, item.model.isEnable);
        } else {
            // The app and its rule type are packed into an AppInfo under the extra key "app" for
            // ProxyRuleAct.
            startActivity(new Intent(this, ProxyRuleAct.class).putExtra("app", new AppInfo(item.model, item.model.ruleType)));
        }
    }

}
