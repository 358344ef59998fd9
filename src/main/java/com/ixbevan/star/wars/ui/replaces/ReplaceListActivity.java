/*
 * Hosts a ReplaceListFragment in the shared container layout aj and titles the page with string
 * r2, the same title resource DirListActivity uses.
 */
package com.ixbevan.star.wars.ui.replaces;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;

public class ReplaceListActivity extends BaseActivity {

    @Override
    public void initViews(final Bundle state) {
        setContentView(R.layout.aj);

        // With a non-null state the restored fragment is kept, so no duplicate is added to
        // container gl.
        if (null == state) {
            ReplaceListFragment fragment = ReplaceListFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.gl, fragment)
                    .commit();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.r2);
    }


}
