/*
 * Hosts a DirListFragment inside the shared single-container layout aj and titles the page with
 * string r2, the same title resource ReplaceListActivity uses.
 */
package com.ixbevan.star.wars.ui.bjdir;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;

public class DirListActivity extends BaseActivity {

    @Override
    public void initViews(final Bundle state) {
        setContentView(R.layout.aj);

        // A non-null state skips the transaction, so a recreated activity keeps the restored
        // fragment instead of adding a duplicate to container gl.
        if (null == state) {
            DirListFragment fragment = DirListFragment.newInstance();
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
