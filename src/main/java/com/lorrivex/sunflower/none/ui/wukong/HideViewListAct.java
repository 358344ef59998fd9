/*
 * Lists view hiding rules decoded from the app_json extra, lets the user add, edit, enable,
 * disable or delete them, and returns the whole list when the complete text is tapped. reloadRules
 * rebuilds the adapter from rules, so each HideViewItem shares its ViewHookInfo with rules, and
 * in-place changes reach the result without a rebuild. HideViewsEditAct is started with request
 * code 69 to edit selectedItem and with 70 to add a rule. A rule passed under add_hide_view_key is
 * matched against existing rules by v before the code is chosen.
 */
package com.lorrivex.sunflower.none.ui.wukong;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adsettings.HideViewListBinding;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;
import com.ixbevan.star.wars.R;

import items.HideViewItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import text.StringUtils;
import adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HideViewListAct extends BaseActivity implements OnItemClickListener<HideViewItem>, ItemLoader<HideViewItem> {
    private HideViewListBinding binding;
    RecyclerView recyclerView;
    private ItemAdapter<HideViewItem> adapter;
    /**
     * Left empty when app_json is missing or empty, or when ViewHookInfo.parseList returns null.
     */
    private List<ViewHookInfo> rules = new ArrayList();
    private HideViewItem selectedItem;
    private ViewHookInfo pendingHookInfo;

    private void setupRecyclerView() {
        this.recyclerView = findViewById(R.id.rv_rules);
        this.recyclerView.setNestedScrollingEnabled(true);
        this.recyclerView.ˉ(new androidx.recyclerview.widget.u2be_2(this, 1));
        this.adapter = new ItemAdapter();
        this.adapter.setOnItemClickListener(this);
        this.adapter.setItemLoader(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Items are rebuilt in rules order with one notification at the end, so this must run after
     * any add or delete on rules.
     */
    private void reloadRules() {
        this.adapter.clear();
        for (ViewHookInfo hideViewInfo : this.rules) {
            this.adapter.addItem(new HideViewItem(hideViewInfo), false);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 69 returns from editing selectedItem, which is either a tapped row or the match
        // found for a pending rule. A delete flag removes the old info. Otherwise the returned
        // object takes the old info's place in rules and the row is pointed at it.
        if (requestCode == 69) {
            if (resultCode == RESULT_OK && intent != null && this.selectedItem != null) {
                ViewHookInfo hideViewInfo;
                if (intent.getBooleanExtra("delete_key", false)) {
                    this.rules.remove(this.selectedItem.info);
                    reloadRules();
                } else {
                    hideViewInfo = (ViewHookInfo) intent.getSerializableExtra("rule");
                    if (hideViewInfo != null) {
                        int index = this.rules.indexOf(this.selectedItem.info);
                        this.selectedItem.info = hideViewInfo;
                        if (index >= 0) {
                            this.rules.set(index, hideViewInfo);
                        } else {
                            this.rules.add(hideViewInfo);
                        }
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
            // Cleared on every outcome, including a cancel, so no later result can reach a stale
            // row.
            this.selectedItem = null;
        } else if (requestCode == 70) {
            if (resultCode == RESULT_OK && intent != null) {
                ViewHookInfo hideViewInfo = (ViewHookInfo) intent.getSerializableExtra("rule");
                if (hideViewInfo != null) {
                    this.rules.add(hideViewInfo);
                    reloadRules();
                }
            }
            this.selectedItem = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_hook, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.app_rules_add) {
            startActivityForResult(new Intent(this, HideViewsEditAct.class), 70);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_hide_view_list_title);
    }

    @Override
    public void initLayout(Bundle bundle) {
        String str = null;
        Intent intent = getIntent();
        // z stays true while no existing rule matches the pending one, and it picks request code
        // 70 over 69 below.
        boolean z = true;

        if (intent != null) {
            try {
                str = intent.getStringExtra("app_json");
                if (intent.hasExtra("add_hide_view_key")) {
                    this.pendingHookInfo = (ViewHookInfo) intent.getSerializableExtra("add_hide_view_key");
                }
            } catch (Exception ignored) {

            }
        }

        if (!TextUtils.isEmpty(str)) {
            List<ViewHookInfo> parseList = ViewHookInfo.parseList(str);
            if (parseList != null) {
                this.rules = parseList;
            }
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.act_wu_kong_hide_view_list);
        this.binding.completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnRulesAndFinish();
            }
        });
        setupRecyclerView();
        reloadRules();
        // Runs after reloadRules because the match is searched in the adapter's items, not in
        // rules.
        if (this.pendingHookInfo != null) {
            // an existing rule for the same view is edited instead of adding a new one
            Iterator it = this.adapter.getItems().iterator();
            while (true) {
                if (it.hasNext()) {
                    HideViewItem hideViewItem = (HideViewItem) it.next();
                    // Only the first rule with an equal v is used. Making it selectedItem means
                    // the edit result replaces that rule in rules instead of adding a second one.
                    if (StringUtils.equals(this.pendingHookInfo.v, hideViewItem.info.v)) {
                        this.selectedItem = hideViewItem;
                        z = false;
                        // A non-empty, differing id on the existing rule is appended after a
                        // semicolon, or taken as is when the pending rule has no id. For example,
                        // pending id a and existing id b give a;b, so the edited rule carries both.
                        if (!TextUtils.isEmpty(hideViewItem.info.id) && !StringUtils.equals(this.pendingHookInfo.id, hideViewItem.info.id)) {
                            if (TextUtils.isEmpty(pendingHookInfo.id)) {
                                pendingHookInfo.id = hideViewItem.info.id;
                            } else {
                                pendingHookInfo.id += ";"+hideViewItem.info.id;
                            }
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
            Intent intent2 = new Intent(this, HideViewsEditAct.class);
            intent2.putExtra("rule", this.pendingHookInfo);
            if (z) {
                startActivityForResult(intent2, 70);
            } else {
                startActivityForResult(intent2, 69);
            }
        }
    }

    @Override
    public void onItemClick(View view, final HideViewItem hideViewItem) {
        // Only a tap on cb_status toggles the rule; a tap on any other view in the row opens the
        // editor for that rule with code 69.
        if (view.getId() != R.id.cb_status) {
            this.selectedItem = hideViewItem;
            Intent intent = new Intent(this, HideViewsEditAct.class);
            intent.putExtra("rule", hideViewItem.info);
            startActivityForResult(intent, 69);
            return;
        }
        // Flips s on the shared ViewHookInfo and mirrors it into the item's enabled value, so the
        // row updates and rules already holds the change without a rebuild.
        ViewHookInfo viewHookInfo = hideViewItem.info;
        boolean z = !hideViewItem.info.s;
        viewHookInfo.s = z;
        hideViewItem.enabled.set(z);
    }

    @Override
    public boolean onItemLongClick(View view, final HideViewItem hideViewItem) {
        // Asks for confirmation, then removes the first element of rules equal to the row's info
        // and rebuilds the list. The method always returns true.
        new AlertDialog.Builder(this).ˉ(R.string.ad_app_delete).ˑ(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HideViewListAct.this.rules.remove(hideViewItem.info);
                HideViewListAct.this.reloadRules();
            }
        }).ˋ(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).ʻ().show();
        return true;
    }

    public void returnRulesAndFinish() {
        // An exception from the ᵔ call on u2bf_2 leaves an empty string under action_key, still
        // returned with result -1.
        String str = "";
        try {
            str = new u2bfu2be.u2bf_2().ᵔ(this.rules);
        } catch (Exception ignored) {

        }
        Intent intent = new Intent();
        intent.putExtra("action_key", str);
        setResult(RESULT_OK, intent);
        finish();
    }
}
