/*
 * Hosts a WuKongListFragment inside the shared single-container layout aj and titles the page with
 * string w8.
 */
package com.ixbevan.star.wars.ui.wukong;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;

public class WuKongListActivity extends BaseActivity {

    @Override
    public void initViews(final Bundle state) {
        setContentView(R.layout.aj);

        // A non-null state skips the transaction, so a recreated activity keeps its restored
        // fragment rather than stacking another in container gl.
        if (null == state) {
            WuKongListFragment fragment = WuKongListFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.gl, fragment)
                    .commit();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.w8);
    }


}
