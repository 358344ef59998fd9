package com.lorrivex.sunflower.none.ui.hosts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.WhitelistStore;
import com.lorrivex.sunflower.assistant.util.ActivityLauncher;
import com.lorrivex.sunflower.adapter.listener.OnItemClickListener;
import com.lorrivex.sunflower.adapter.listener.OnItemLongClickListener;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.ItemClickListener;
import com.lorrivex.sunflower.view.common.DividerItemDecoration;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import com.lorrivex.sunflower.view.ItemAdapter;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.item.HostRuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the host whitelist, which is stored under a fixed list name and rule type 31, with toggle,
 * delete, filter and editing through WhitelistHostsRuleAct.
 */
public class HostsWhitelistAct extends BaseActivity implements RecyclerViewListener, OnItemClickListener<HostRuleItem>,
		OnItemLongClickListener<HostRuleItem> {
	WrapperRecyclerView recyclerView;
	private ItemAdapter<HostRuleItem> adapter;
	public boolean isLoading = false;
	List<HostRuleItem> allRules = new ArrayList<>();
	

	private EditText searchInput;


	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.an);
		initSearch();
		initRecyclerView();
		loadRules();
	}

	@Override
	public String getTitleText() {
		return getString(R.string.wn);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.o, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.bt) {
			Intent intent = new Intent(this, WhitelistHostsRuleAct.class);
			// Request code 70 is one of the two codes onActivityResult reloads on.
			startActivityForResult(intent, 70);
		}
		return super.onOptionsItemSelected(item);
	}

	private void initRecyclerView() {
		recyclerView = (WrapperRecyclerView) findViewById(R.id.mn);
		recyclerView.setLayoutManager(com.lorrivex.sunflower.view.common.LayoutManagerFactory.getInstance().create(this));
		recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
		recyclerView.setRecyclerViewListener(this);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, true, true));
		adapter = new ItemAdapter<HostRuleItem>() {

		};
		recyclerView.setEmptyView(getEmptyView());
		// Unlike HostsRuleAct, pull-to-refresh is off here; onEmptyViewClick and returning from
		// the editor are the only ways to reload.
		recyclerView.disableRefresh();
		recyclerView.disableLoadMore();
		recyclerView.setAdapter(adapter);
		adapter.setItemClickListener(new ItemClickListener(this));
		adapter.setOnItemClickListener((OnItemClickListener) this);
		adapter.setOnItemLongClickListener((OnItemLongClickListener) this);
	}

	public void loadRules() {
		new AsyncTask<Boolean, Integer, List<Rule>>(){
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected List<Rule> doInBackground(Boolean... params) {
				return queryRules(params);
			}

			@Override
			protected void onPostExecute(List<Rule> rules) {
				showRules(rules);
			}

			protected List<Rule> queryRules(Boolean... params) {
				try {
					return WhitelistStore.queryRules("com.ixbevan.star.wars.domains.whitelist", 31);
				}catch (Exception e){

				}
				return new ArrayList<>();
			}

			protected void showRules(List<Rule> rules) {

				// An empty result keeps the old items, so deleting the last entry elsewhere and
				// reloading leaves stale rows.
				if (rules.size() > 0) {
					adapter.clear(false);
					allRules.clear();
					for (Rule a : rules) {
						HostRuleItem item = new HostRuleItem(a);
						adapter.addItem(item, false);
						allRules.add(item);
					}
					adapter.notifyChanged();
				}

				onLoadFinished();
			}
		}.execute();
	}

	@Override
	public void onEmptyViewClick() {
		loadRules();
	}

	@Override
	public void onItemClick(View view, HostRuleItem item) {
		// A tap on the toggle view flips the enabled state; a tap anywhere else opens the editor
		// with the host text under "dns_hosts_url_key".
		if (view.getId() == R.id.dk) {
			item.enabled.set(!item.enabled.get());
			item.rule.isEnable = item.enabled.get();
			Rule oldrule = item.rule;
			WhitelistStore.setRuleEnabled(oldrule.pkg, oldrule.ad, oldrule.ruleType, oldrule.isEnable);
		} else {
			Bundle args = new Bundle();
			args.putSerializable("dns_hosts_url_key", item.rule.ad);
			ActivityLauncher.start(this, WhitelistHostsRuleAct.class, args);
		}

	}

	@Override
	public void onScrolled(int dx, int dy) {

	}

	public void onLoadFinished() {
		hideLoading();
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
		recyclerView.disableLoadMore();
		isLoading = false;
	}

	public void filterRules(String keyword) {
		adapter.clearAll();
		if (TextUtils.isEmpty(keyword)) {
			adapter.getItems().addAll(allRules);
		} else {
			keyword = keyword.toLowerCase();
			for (HostRuleItem dnsListItem : allRules) {

				if (!TextUtils.isEmpty(dnsListItem.rule.ad) && dnsListItem.rule.ad.toLowerCase().contains(keyword)) {
					adapter.add(dnsListItem);
				}

			}


		}
		adapter.notifyChanged();
	}


	public void initSearch() {
		searchInput = findViewById(R.id.no);
		searchInput.addTextChangedListener(searchWatcher);
		searchInput.setOnEditorActionListener(editorActionListener);
	}

	private final TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			String text = s.toString();
			if (!TextUtils.isEmpty(text)) {
				text = text.trim();
			}
			filterRules(text);

		}
	};
	private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
				String text = v.getText().toString();
				if (!TextUtils.isEmpty(text)) {
					text = text.trim();
				}
				filterRules(text);
				return true;
			}
			return false;
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is ignored; any return from either request reloads the list.
		if (requestCode == 69 || requestCode == 70) {
			loadRules();
		}

	}


	@Override
	public boolean onItemLongClick(View view, HostRuleItem item) {

		new AlertDialog.Builder(this)
				.setTitle(R.string.ah)
				.setPositiveButton(R.string.il, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Deletes by list name, type 31 and host text, so every whitelist row with
						// the same host text is covered by this call.
						WhitelistStore.deleteRule("com.ixbevan.star.wars.domains.whitelist", 31, item.rule.ad);
						adapter.remove(item);
						allRules.remove(item);
					}
				})
				.setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create()
				.show();

		// Returns true to consume the long press, unlike HostsRuleAct.
		return true;
	}
}
