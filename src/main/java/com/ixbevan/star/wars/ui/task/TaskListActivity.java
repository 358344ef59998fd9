/*
 * Hosts a TaskListFragment in the R.id.gt container and sets the page title.
 */
package com.ixbevan.star.wars.ui.task;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;

public class TaskListActivity extends BaseActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.am);
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a duplicate.
		if (savedInstanceState == null) {
			TaskListFragment fragment = TaskListFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.gt, fragment).commit();
		}
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.i7);
	}
}
