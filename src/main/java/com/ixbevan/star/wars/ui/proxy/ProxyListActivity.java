package com.ixbevan.star.wars.ui.proxy;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.AppConfig;
import app.common.ToastUtils;
import com.ixbevan.star.wars.R;
import app.account.AccountStore;

public class ProxyListActivity extends BaseActivity {

    @Override
    public void initViews(final Bundle state) {
        // The login check applies only when the config requires it; with no login it stops before
        // any layout is set.
        if (AppConfig.isLoginRequired() && !AccountStore.getInstance().isLoggedIn()) {
            ToastUtils.show(this, R.string.at);
            finish();
            // Returning after finish keeps setContentView and the fragment transaction from
            // running on a closing activity.
            return;
        }

        setContentView(R.layout.aj);

        // The fragment is added only on a fresh start, since after recreation the restored
        // fragment stays in place.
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

}
