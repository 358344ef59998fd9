/*
 * Hosts a BaJieListFragment inside the shared single-container layout aj and titles the page with
 * string hs.
 */
package com.ixbevan.star.wars.ui.bajie;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;

public class BaJieListActivity extends BaseActivity {

    @Override
    public void initViews(final Bundle state) {
        setContentView(R.layout.aj);

        // A non-null state skips the transaction, so a recreated activity keeps the fragment the
        // fragment manager restored rather than stacking a second one in container gl.
        if (null == state) {
            BaJieListFragment fragment = BaJieListFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.gl, fragment)
                    .commit();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.hs);
    }


}
