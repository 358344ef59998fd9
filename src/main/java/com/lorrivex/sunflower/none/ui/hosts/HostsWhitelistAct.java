/*
 * Lists the whitelist rules stored under a fixed package key with rule type 31, and offers search,
 * enable toggling, deletion and a way into WhitelistHostsRuleAct. loadRules fills both the adapter
 * and allRules, and filterRules rebuilds the adapter from allRules as the search text changes. The
 * menu opens WhitelistHostsRuleAct with request code 70, and onActivityResult reloads the list
 * when that screen returns.
 */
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

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import app.db.RuleTableDao;
import com.lorrivex.sunflower.assistant.db.tables.AdHostsTable;
import com.lorrivex.sunflower.assistant.db.tables.DbTableHelper;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import ItemListeners.OnItemClickListener;
import ItemListeners.ItemLoader;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import recycler.ItemClickListener;
import recycler.DividerDecoration;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import adapter.BaseAdapter;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.item.HostRuleItem;

import java.util.ArrayList;
import java.util.List;

public class HostsWhitelistAct extends BaseActivity implements RecyclerViewListener, OnItemClickListener<HostRuleItem>,
		ItemLoader<HostRuleItem> {
	WrapperRecyclerView recyclerView;
	private BaseAdapter<HostRuleItem> adapter;
	public boolean isLoading = false;
	/**
	 * Full list from the last non-empty load, which filterRules copies from. Deletions update it
	 * together with the adapter.
	 */
	List<HostRuleItem> allRules = new ArrayList<>();
	

	private EditText searchInput;


	@Override
	public void initLayout(Bundle savedInstanceState) {
		// setContentView must come before initSearch and initRecyclerView, which look up views
		// from this layout.
		setContentView(R.layout.an);
		initSearch();
		initRecyclerView();
		loadRules();
	}

	@Override
	public String getAppName() {
		return getString(R.string.wn);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.o, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only menu item bt opens the editor. The method returns super's result in every case,
		// including after starting it.
		if (item.getItemId() == R.id.bt) {
			Intent intent = new Intent(this, WhitelistHostsRuleAct.class);
			startActivityForResult(intent, 70);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Pull-to-refresh and load-more are both off, so reloads come only from the empty view and
	 * from onActivityResult.
	 */
	private void initRecyclerView() {
		recyclerView = (WrapperRecyclerView) findViewById(R.id.mn);
		recyclerView.setLayoutManager(recycler.LayoutFactory.getInstance().createLayoutManager(this));
		recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
		recyclerView.setRecyclerViewListener(this);
		recyclerView.addItemDecoration(new DividerDecoration(this, 1, true, true));
		adapter = new BaseAdapter<HostRuleItem>() {

		};
		recyclerView.setEmptyView(getNoContentView());
		recyclerView.disableRefresh();
		recyclerView.disableLoadMore();
		recyclerView.setAdapter(adapter);
		adapter.setItemClickListener(new ItemClickListener(this));
		adapter.setOnItemClickListener((OnItemClickListener) this);
		adapter.setOnItemLongClickListener((ItemLoader) this);
	}

	public void loadRules() {
		new AsyncTask<Boolean, Integer, List<AdRuleInfo>>(){
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected List<AdRuleInfo> doInBackground(Boolean... params) {
				return queryRules(params);
			}

			@Override
			protected void onPostExecute(List<AdRuleInfo> rules) {
				showRules(rules);
			}

			// Reads all rules for the fixed whitelist key with rule type 31. A failed query
			// returns an empty list, which leaves the shown items unchanged.
			protected List<AdRuleInfo> queryRules(Boolean... params) {
				try {
					return RuleTableDao.listRules("com.ixbevan.star.wars.domains.whitelist", 31);
				}catch (Exception e){

				}
				return new ArrayList<>();
			}

			// Refills the adapter and allRules with the same HostRuleItem objects, so removal by
			// object works on both. onLoadFinished runs whether or not anything was found.
			protected void showRules(List<AdRuleInfo> rules) {

				if (rules.size() > 0) {
					adapter.getItems().clear();
					allRules.clear();
					for (AdRuleInfo a : rules) {
						HostRuleItem item = new HostRuleItem(a);
						adapter.addItem(item, false);
						allRules.add(item);
					}
					adapter.notifyDataSetChanged();
				}

				onLoadFinished();
			}
		}.execute();
	}

	@Override
	public void onEmptyViewClick() {
		// Tapping the empty view reloads from the database.
		loadRules();
	}

	@Override
	public void onItemClick(View view, HostRuleItem item) {
		// A tap on the cb_status view toggles the rule and writes it through setRuleEnabled. A tap
		// anywhere else opens WhitelistHostsRuleAct with the rule text under "dns_hosts_url_key".
		// That launch is not for a result, so it does not trigger the reload in onActivityResult.
		if (view.getId() == R.id.cb_status) {
			item.enabled.set(!item.enabled.get());
			item.rule.isEnable = item.enabled.get();
			AdRuleInfo oldrule = item.rule;
			RuleTableDao.setRuleEnabled(oldrule.pkg, oldrule.ad, oldrule.ruleType, oldrule.isEnable);
		} else {
			Bundle args = new Bundle();
			args.putSerializable("dns_hosts_url_key", item.rule.ad);
			IntentHelper.startActivityWithExtras(this, WhitelistHostsRuleAct.class, args);
		}

	}

	@Override
	public void onScrolled(int dx, int dy) {

	}

	public void onLoadFinished() {
		dismissLoading();
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
		recyclerView.disableLoadMore();
		isLoading = false;
	}

	/**
	 * An empty keyword restores all rules. Otherwise only rules whose text contains the lowercased
	 * keyword are kept. For example, "ALLOW" keeps "allowme" and drops "other".
	 */
	public void filterRules(String keyword) {
		adapter.getItems().clear();
		if (TextUtils.isEmpty(keyword)) {
			adapter.getItems().addAll(allRules);
		} else {
			keyword = keyword.toLowerCase();
			for (HostRuleItem dnsListItem : allRules) {

				if (!TextUtils.isEmpty(dnsListItem.rule.ad) && dnsListItem.rule.ad.toLowerCase().contains(keyword)) {
					adapter.getItems().add(dnsListItem);
				}

			}


		}
		adapter.notifyDataSetChanged();
	}


	public void initSearch() {
		searchInput = findViewById(R.id.no);
		searchInput.addTextChangedListener(searchWatcher);
		searchInput.setOnEditorActionListener(editorActionListener);
	}

	/**
	 * Filters after every edit, using the trimmed text.
	 */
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
	/**
	 * The search action and IME_NULL filter with the trimmed text and consume the event. Any other
	 * action returns false.
	 */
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
		// Reloads for request code 69 or 70 whatever the resultCode is, so a cancelled editor also
		// triggers a reload.
		if (requestCode == 69 || requestCode == 70) {
			loadRules();
		}

	}


	@Override
	public boolean onItemLongClick(View view, HostRuleItem item) {

		// Deletes by matching the fixed key, rule type "31" and the rule text rather than _id, so
		// every stored row with that text under that key goes. The item is then removed from both
		// lists, and returning true consumes the long press.
		new AlertDialog.Builder(this)
				.setTitle(R.string.ah)
				.setPositiveButton(R.string.il, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						DbTableHelper.removeWhereArgs(AdHostsTable.tableName(), AdHostsTable.pkg.name() + " = ? and " + AdHostsTable.rt.name() + " = ? and " + AdHostsTable.ad.name() + " = ?", new String[]{"com.ixbevan.star.wars.domains.whitelist", "31", item.rule.ad});
						adapter.removeItem(item);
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

		return true;
	}
}
