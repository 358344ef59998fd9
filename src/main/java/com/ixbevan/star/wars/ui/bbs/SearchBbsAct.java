/*
 * Hosts a SearchBbsFragment in the gt container; the fragment is added only on a fresh start,
 * because on recreation the fragment manager restores the one already there.
 */
package com.ixbevan.star.wars.ui.bbs;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;

public class SearchBbsAct extends BaseActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ak);

        if (savedInstanceState == null) {
            SearchBbsFragment sf = SearchBbsFragment.newFragment(SearchBbsFragment.class, null);
            getSupportFragmentManager().beginTransaction().replace(R.id.gt, sf).commit();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.nh);
    }
}
