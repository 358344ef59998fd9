/*
 * Lists dialog hook rules decoded from the app_json extra, lets the user add, edit or delete them,
 * and returns the whole list when the complete text is tapped. rules is the source of truth, and
 * reloadRules rebuilds the adapter from it, so each DialogHookItem wraps the same DlgHookInfo
 * object held in rules. DialogHookEditAct is started with request code 69 to edit the row kept in
 * selectedItem and with 70 to add a rule. onActivityResult applies the returned rule or delete
 * flag to rules.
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
import com.lorrivex.sunflower.xp.model.DlgHookInfo;
import com.ixbevan.star.wars.R;

import items.DialogHookItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogHookListAct extends BaseActivity implements OnItemClickListener<DialogHookItem>, ItemLoader<DialogHookItem> {
    private HideViewListBinding binding;
    RecyclerView recyclerView;
    private ItemAdapter<DialogHookItem> adapter;
    /**
     * Stays empty when app_json is absent or empty, or when parseList returns null.
     */
    private List<DlgHookInfo> rules = new ArrayList();
    private DialogHookItem selectedItem;
    /**
     * Rule handed in under add_hide_view_key. When it is present, initLayout opens the editor for
     * it at once as a new rule.
     */
    private DlgHookInfo pendingHookInfo;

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
     * Clears the adapter and re-adds one item per rule in list order, passing false to each
     * addItem and notifying once at the end.
     */
    private void reloadRules() {
        this.adapter.clear();
        for (DlgHookInfo dlgHookInfo : this.rules) {
            this.adapter.addItem(new DialogHookItem(dlgHookInfo), false);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 69 returns from editing selectedItem. A delete flag removes its info from rules and
        // rebuilds. Otherwise the new object takes the old info's place in rules and the row is
        // pointed at it, so the rule keeps its position.
        if (requestCode == 69) {
            if (resultCode == RESULT_OK && intent != null && this.selectedItem != null) {
                DlgHookInfo dlgHookInfo;
                if (intent.getBooleanExtra("delete_key", false)) {
                    this.rules.remove(this.selectedItem.info);
                    reloadRules();
                } else {
                    dlgHookInfo = (DlgHookInfo) intent.getSerializableExtra("rule");
                    if (dlgHookInfo != null) {
                        int index = this.rules.indexOf(this.selectedItem.info);
                        this.selectedItem.info = dlgHookInfo;
                        if (index >= 0) {
                            this.rules.set(index, dlgHookInfo);
                        } else {
                            this.rules.add(dlgHookInfo);
                        }
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
            // Cleared on every outcome, including a cancel, so a later result never touches a
            // stale row.
            this.selectedItem = null;
        } else if (requestCode == 70) {
            if (resultCode == RESULT_OK && intent != null) {
                DlgHookInfo dlgHookInfo = (DlgHookInfo) intent.getSerializableExtra("rule");
                if (dlgHookInfo != null) {
                    this.rules.add(dlgHookInfo);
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
            startActivityForResult(new Intent(this, DialogHookEditAct.class), 70);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_dialog_hook_list_title);
    }

    @Override
    public void initLayout(Bundle bundle) {
        String str = null;
        Intent intent = getIntent();
        // A failure while reading extras is swallowed, and anything read before it, such as str,
        // is kept.
        if (intent != null) {
            try {
                str = intent.getStringExtra("app_json");
                if (intent.hasExtra("add_hide_view_key")) {
                    this.pendingHookInfo = (DlgHookInfo) intent.getSerializableExtra("add_hide_view_key");
                }
            } catch (Exception ignored) {

            }
        }
        if (!TextUtils.isEmpty(str)) {
            List<DlgHookInfo> parseList = DlgHookInfo.parseList(str);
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
        // Started after the list is built, so the code 70 result adds the pending rule after the
        // decoded ones.
        if (this.pendingHookInfo != null) {
            Intent intent2 = new Intent(this, DialogHookEditAct.class);
                intent2.putExtra("rule", this.pendingHookInfo);
                startActivityForResult(intent2, 70);
            }
    }

    @Override
    public void onItemClick(View view, final DialogHookItem dialogHookItem) {
        // Remembered so that the code 69 result knows which row and which rules entry to replace.
        this.selectedItem = dialogHookItem;
        Intent intent = new Intent(this, DialogHookEditAct.class);
        intent.putExtra("rule", dialogHookItem.info);
        startActivityForResult(intent, 69);
    }

    @Override
    public boolean onItemLongClick(View view, final DialogHookItem dialogHookItem) {
        // Asks for confirmation. On OK, List.remove(Object) drops the first element equal to the
        // row's info and the list is rebuilt. The method always returns true.
        new AlertDialog.Builder(this).ˉ(R.string.ad_app_delete).ˑ(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DialogHookListAct.this.rules.remove(dialogHookItem.info);
                DialogHookListAct.this.reloadRules();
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
        // If the ᵔ call on u2bf_2 throws, an empty string is returned under action_key, still with
        // result -1.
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
