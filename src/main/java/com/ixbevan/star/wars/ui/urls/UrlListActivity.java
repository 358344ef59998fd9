/*
 * Hosts a UrlListFragment in layout aj, but only for a logged-in user. Others get toast at and the
 * activity closes before any layout is set.
 */
package com.ixbevan.star.wars.ui.urls;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import app.common.ToastUtils;
import com.ixbevan.star.wars.R;
import app.account.AccountStore;

public class UrlListActivity extends BaseActivity {

    @Override
    public void initViews(final Bundle state) {
        // Unlike ProxyListActivity, this check does not consult AppConfig.isLoginRequired, so
        // login is always needed here.
        if (!AccountStore.getInstance().isLoggedIn()) {
            ToastUtils.show(this, R.string.at);
            finish();
            return;
        }

        setContentView(R.layout.aj);

        // A non-null state keeps the restored fragment instead of adding a second one.
        if (null == state) {
            UrlListFragment fragment = UrlListFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.gl, fragment)
                    .commit();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.t5);
    }


}
