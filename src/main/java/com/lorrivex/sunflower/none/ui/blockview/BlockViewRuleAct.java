/*
 * Edits a rule that hides views inside one target app: it takes an AppRule and an optional
 * AdRuleInfo from the launching intent, shows the rule's hidden-view entries in a searchable list,
 * and writes everything back through AppRuleDao and RuleTableDao on save. The ViewHookInfo list
 * hideViews holds the entries; items mirrors it as HideViewItem wrappers and is rebuilt, then
 * passed to the adapter through refreshItems, after each add, edit or delete. Entries come from
 * pasted clipboard text or from HideViewsEditAct, whose results return through onActivityResult.
 * Before persisting, encodeHideViews serialises hideViews as JSON into rule.adKey.
 */
package com.lorrivex.sunflower.none.ui.blockview;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.AppConfig;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.wukong.HideViewsEditAct;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.util.ArrayList;
import java.util.List;

import items.HideViewItem;

import recycler.ItemClickListener;
import recycler.DividerDecoration;
import recycler.LayoutFactory;
import adapter.BaseAdapter;
import listeners.ActionListener;
import listeners.LinearScrollListener;
import ItemListeners.OnItemClickListener;
import ItemListeners.ItemLoader;
import app.common.ToastUtils;
import clip.ClipboardUtils;
import com.google.gson.Gson;
import text.StringUtils;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import bindingutils.BindingHelper;

/**
 * One instance serves as the click handler for the buttons, the list's refresh and paging
 * callbacks, and the item click and item loading callbacks.
 */
public class BlockViewRuleAct extends BaseActivity implements View.OnClickListener, ActionListener, OnItemClickListener<HideViewItem>, ItemLoader<HideViewItem> {

    private AppRule app;
    private AdRuleInfo rule;
    /**
     * Replaced wholesale whenever a parsed list arrives, so other code must not keep a reference
     * to an older list.
     */
    private List<ViewHookInfo> hideViews = new ArrayList<>();
    /**
     * Each HideViewItem wraps the same ViewHookInfo object held in hideViews, so toggling
     * item.info changes the entry in hideViews directly.
     */
    private List<HideViewItem> items = new ArrayList<>();
    WrapperRecyclerView recyclerView;
    private BaseAdapter<HideViewItem> adapter;
    /**
     * Entry passed in by the launcher; when set, initLayout merges it into a matching stored entry
     * and opens the editor for it.
     */
    private ViewHookInfo addHideView;
    private TextView updateTimeView;
    private EditText localRemarkInput;
    private TextView remarkInfoView;
    private EditText splashInput;
    private NestedScrollView appContainer;

    /**
     * The list sits inside the NestedScrollView appContainer, so its own nested scrolling is
     * turned off. This must run after appContainer is found and before any refreshItems call,
     * because it creates the adapter.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(LayoutFactory.getInstance().createLayoutManager(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, true, true));

        adapter = new BaseAdapter<HideViewItem>() {};
        recyclerView.setEmptyView(getNoContentView());
        recyclerView.enableDefaultLayout();
        recyclerView.setRefreshEnabled();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recyclerView.setLinearLayoutOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()) {
            @Override
            public boolean isAtTop() {
                // canScrollVertically(-1) is false once the outer container cannot scroll further
                // up, so the list counts as "at top" based on the container rather than on itself.
                return !appContainer.canScrollVertically(-1);
            }

            @Override
            public void onScrolled(int i, int i1) {

            }
        });
    }

    /**
     * Shows a success or failure toast and returns "" when the launch activity can't be read, so
     * callers never get null.
     */
    private String readLaunchActivity() {
        String launchActivity = AppPackageUtils.getMainActivityClassName(getPackageManager(), app.packageName);
        if (!TextUtils.isEmpty(launchActivity)) {
            ToastUtils.show(this, R.string.read_app_launch_success);
        } else {
            ToastUtils.show(this, R.string.read_app_launch_fail);
            launchActivity = "";
        }
        return launchActivity;
    }

    /**
     * Updates both the model and the input field; on save rule.ad is read again from the field.
     */
    private void setAdText(String activityName) {
        rule.ad = activityName;
        splashInput.setText(activityName);
    }

    /**
     * Only writes rule.adKey in memory; nothing is persisted until the save button is pressed.
     */
    private void saveHideViews() {
        encodeHideViews();
    }

    /**
     * Callers must rebuild items from hideViews first, since the adapter is filled from items as
     * they stand.
     */
    private void refreshItems() {
        adapter.clear();
        adapter.setItems(items, true);
    }

    /**
     * If serialisation throws, rule.adKey keeps its previous value. An empty list becomes the JSON
     * text "[]".
     */
    private void encodeHideViews() {
        try {
            Gson serializer = new Gson();
            String json = serializer.toJson(hideViews);
            rule.adKey = json;
        } catch (Exception e) {

        }
    }

    // 69: an existing hidden view was edited, 70: a new hidden view was added
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit result is handled in one of three ways: a delete flag removes the entry, a
        // returned "rule" replaces it, or an "action_key" string is parsed into a whole new list.
        if (requestCode == 69) {
            if (resultCode == RESULT_OK && data != null && editingItem != null) {
                boolean isDelete = data.getBooleanExtra("delete_key", false);
                if (isDelete) {
                    // Removal goes through List.remove, which matches with equals against the
                    // wrapped entry.
                    hideViews.remove(editingItem.info);
                    items.clear();
                    for (ViewHookInfo item : hideViews) {
                        items.add(new HideViewItem(item));
                    }
                    refreshItems();
                } else {

                    ViewHookInfo rule = (ViewHookInfo) data.getSerializableExtra("rule");
                    if (rule != null) {
                        hideViews.remove(editingItem.info);
                        editingItem.info = rule;
                        // The edited entry is appended, so after an edit it moves to the end of
                        // the list.
                        hideViews.add(rule);
                        items.clear();
                        for (ViewHookInfo item : hideViews) {
                            items.add(new HideViewItem(item));
                        }
                        refreshItems();
                    } else {
                        String actionKey = data.getStringExtra("action_key");
                        List<ViewHookInfo> newViews = ViewHookInfo.parseList(actionKey);
                        if (newViews != null && newViews.size() > 0) {
                            // Replaces every entry; a null or empty parse leaves the current list
                            // unchanged.
                            hideViews = newViews;
                            items.clear();
                            for (ViewHookInfo item : hideViews) {
                                items.add(new HideViewItem(item));
                            }
                            refreshItems();
                        }
                    }
                }
            }
            // Cleared whatever the result, so a cancelled edit cannot affect a later result. None
            // of these branches re-encode rule.adKey; the save button does that.
            editingItem = null;
        } else if (requestCode == 70) {
            if (resultCode == RESULT_OK && data != null) {
                ViewHookInfo rule = (ViewHookInfo) data.getSerializableExtra("rule");
                if (rule != null) {
                    // A new entry from the editor is appended at the end of the list.
                    hideViews.add(rule);
                    items.clear();
                    for (ViewHookInfo item : hideViews) {
                        items.add(new HideViewItem(item));
                    }
                    refreshItems();
                } else {
                    String actionKey = data.getStringExtra("action_key");
                    List<ViewHookInfo> newViews = ViewHookInfo.parseList(actionKey);
                    if (newViews != null && newViews.size() > 0) {
                        hideViews = newViews;
                        items.clear();
                        for (ViewHookInfo item : hideViews) {
                            items.add(new HideViewItem(item));
                        }
                        refreshItems();
                    }
                }
            }

            editingItem = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Saving needs non-empty ad text. actionType 8 is also the value initLayout checks
            // before parsing adKey, so a saved rule reloads its list next time.
            case R.id.btn_save:
                Editable adText = splashInput.getText();
                if (TextUtils.isEmpty(adText)) {
                    ToastUtils.show(this, R.string.ad_act_is_empty);
                    return;
                } else {
                    rule.ad = adText.toString();
                    Editable remarkText = localRemarkInput.getText();
                    rule.localRemark = TextUtils.isEmpty(remarkText) ? "" : remarkText.toString();
                    app.ruleType = 14;
                    rule.actionType = 8;
                    // Re-encoding here captures every change made since the last encode, including
                    // checkbox toggles and edits from the editor.
                    encodeHideViews();

                    // The app row is saved first, then the rule, then the profile is pushed under
                    // the app's key before the screen returns RESULT_OK.
                    AppRuleDao.upsertAppRule(app);
                    RuleTableDao.saveRule(rule);

                    AppConfig.getInstance().pushProfile(app.getKey());
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.tv_read_pkg:
                // Fills the ad field with the target package name.
                setAdText(app.packageName);
                break;
            case R.id.tv_read_launch:
                String launchActivity = readLaunchActivity();
                setAdText(launchActivity);
                break;
            case R.id.btn_view_paste:
                // The duplicate check compares the clipboard text to each entry's v exactly and
                // case-sensitively. Only a new value is added, then encoded at once.
                String text = ClipboardUtils.getText(this);
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(this, R.string.clipboard_is_empty);
                } else {
                    boolean isExist = false;
                    for (ViewHookInfo viewHook : hideViews) {
                        if (text.equals(viewHook.v)) {
                            ToastUtils.show(this, R.string.wu_kong_hide_view_is_exist);
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist) {
                        hideViews.add(new ViewHookInfo(text));
                        encodeHideViews();
                        items.clear();
                        for (ViewHookInfo item : hideViews) {
                            items.add(new HideViewItem(item));
                        }
                        refreshItems();
                        ToastUtils.show(this, R.string.wu_kong_hide_view_paste_success);
                    }
                }
                break;
            case R.id.btn_add_rule:
                // Opens the editor with no extras; its result returns under request code 70.
                Intent intent = new Intent(this, HideViewsEditAct.class);
                startActivityForResult(intent, 70);
                break;
        }
    }

    @Override
    public String getAppName() {
        // Falls back to a string resource when app is missing or has no name, since this may be
        // called before initLayout sets app.
        if (app != null && !TextUtils.isEmpty(app.appName)) {
            return app.appName;
        }
        return getString(R.string.wu_kong_view_block_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean hideViewsExist = false;
        if (intent != null) {
            // A failed cast of any extra is swallowed, which leaves that field and any not yet
            // read as null.
            try {
                app = (AppRule) intent.getSerializableExtra("app");
                rule = (AdRuleInfo) intent.getSerializableExtra("rule");
                addHideView = (ViewHookInfo) intent.getSerializableExtra("add_hide_view_key");
            } catch (Exception e) {

            }
        }

        // A package name is required; without one the screen closes. A missing rule is created
        // with pkg and ruleType copied from the app.
        if (app != null && !TextUtils.isEmpty(app.packageName)) {
            if (rule == null) {
                rule = new AdRuleInfo();
                rule.pkg = app.packageName;
                rule.ruleType = app.ruleType;
            }
        } else {
            ToastUtils.show(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }

        // The layout is inflated only after validation, so the finish path returns before
        // inflating any views.
        setContentView(R.layout.act_block_view_rule);

        appContainer = findViewById(R.id.app_container);

        remarkInfoView = findViewById(R.id.tv_remark_info);
        remarkInfoView.setText(rule.getRemark());

        updateTimeView = findViewById(R.id.tv_update_time);
        BindingHelper.setDateText(updateTimeView, rule.updateTime);

        findViewById(R.id.tv_read_pkg).setOnClickListener(this);
        findViewById(R.id.tv_read_launch).setOnClickListener(this);
        findViewById(R.id.btn_view_paste).setOnClickListener(this);
        findViewById(R.id.btn_add_rule).setOnClickListener(this);

        localRemarkInput = findViewById(R.id.et_local_remark);
        localRemarkInput.setText(rule.localRemark);

        splashInput = findViewById(R.id.et_splash);
        splashInput.setText(rule.ad);
        findViewById(R.id.btn_save).setOnClickListener(this);

        initRecyclerView();

        // adKey is parsed only when actionType is 8. When addHideView is given, the stored rule
        // found by pkg, ad and ruleType overrides the intent's list if it has entries, and only
        // then is hideViewsExist set. If parsing returns null, hideViews stays the initial empty
        // list.
        if (rule.actionType == 8) {
            List<ViewHookInfo> tmp = ViewHookInfo.parseList(rule.adKey);
            if (tmp != null) {
                hideViews = tmp;
                if (addHideView != null) {
                    AdRuleInfo adRuleInfo = RuleTableDao.findRule(rule.pkg, rule.ad, rule.ruleType);
                    if (adRuleInfo != null) {
                        List<ViewHookInfo> viewHookInfos = ViewHookInfo.parseList(adRuleInfo.adKey);
                        if (viewHookInfos != null && viewHookInfos.size() > 0) {
                            hideViews = viewHookInfos;
                            hideViewsExist = true;
                        }
                    }
                }
            }
        }

        // Writes the loaded list back into rule.adKey in memory before the id merge below, so the
        // merged ids reach adKey only at the next encode.
        saveHideViews();

        if (hideViews != null) {
            items.clear();
            for (ViewHookInfo item : hideViews) {
                HideViewItem editItem = new HideViewItem(item);
                if (addHideView != null) {
                    if (StringUtils.equals(item.v, addHideView.v)) {
                        // Merges ids when addHideView has a non-empty id unlike the entry's: entry
                        // id "a" with incoming "b" becomes "a;b"; an empty entry id becomes "b";
                        // an equal id "a" is left as is.
                        if (!TextUtils.isEmpty(addHideView.id) && !StringUtils.equals(addHideView.id, item.id)) {
                            item.id = TextUtils.isEmpty(item.id) ? addHideView.id : item.id + ";" + addHideView.id;
                        }
                        // If several entries share the same v, the last match becomes the one
                        // opened for editing.
                        editingItem = editItem;
                    }
                }
                items.add(editItem);
            }
        }

        // Opens the editor automatically, as an edit of the matching entry (69) or as a new entry
        // seeded with addHideView (70), only when the stored rule supplied a non-empty list.
        if (hideViewsExist) {
            if (editingItem != null) {
                Intent tollgateIntent = new Intent(this, HideViewsEditAct.class);
                tollgateIntent.putExtra("rule", editingItem.info);
                startActivityForResult(tollgateIntent, 69);
            } else {
                Intent tollgateIntent = new Intent(this, HideViewsEditAct.class);
                tollgateIntent.putExtra("rule", addHideView);
                startActivityForResult(tollgateIntent, 70);
            }
        }

        // The adapter is filled only now, after the merge loop has built items.
        refreshItems();
        initSearchInput();
    }

    @Override
    public void onDataChanged() {

    }

    /**
     * The whole list is held in memory, so load-more requests do nothing.
     */
    @Override
    public void onLoadMore(int i, int i1) {

    }


    public EditText searchInput;
    protected String keyword;

    public void initSearchInput() {
        // The layout may have no search field, hence the null check before attaching listeners.
        searchInput = findViewById(R.id.search_input);
        if (searchInput != null) {
            searchInput.addTextChangedListener(textWatcher);
            searchInput.setOnEditorActionListener(editorActionListener);
        }
    }

    /**
     * Entry whose editor is open, or null; an edit result that arrives while it is null is
     * ignored.
     */
    private HideViewItem editingItem;

    @Override
    public void onItemClick(View view, HideViewItem item) {
        // The checkbox flips the entry's s in place and mirrors it into item.enabled. The change
        // is persisted only when the save button re-encodes the list. Any other view opens the
        // editor.
        if (view.getId() != R.id.cb_status) {
            editingItem = item;
            Intent tollgateIntent = new Intent(this, HideViewsEditAct.class);
            tollgateIntent.putExtra("rule", item.info);
            startActivityForResult(tollgateIntent, 69);
        } else {
            item.info.s = !item.info.s;
            item.enabled.set(item.info.s);
        }
    }

    /**
     * Fills the adapter directly with fresh wrappers and leaves items untouched, so items and the
     * adapter can differ until the next refreshItems. An empty keyword lists every entry.
     */
    public void filterItems(String keyword) {
        adapter.clear();
        if (TextUtils.isEmpty(keyword)) {
            if (hideViews != null) {
                for (ViewHookInfo info : hideViews) {
                    adapter.addItem(new HideViewItem(info), false);
                }
                adapter.notifyRangeChanged(0, adapter.size());
            }
        } else {
            // The keyword and the fields it is checked against are compared in lowercase.
            keyword = keyword.toLowerCase();
            // The else-if chain adds each entry at most once, on its first matching field among v,
            // p, c, id, pId and cId. For example, keyword "Btn" becomes "btn" and matches an id of
            // "login_btn".
            for (ViewHookInfo viewHook : hideViews) {
                if (containsLower(viewHook.v, keyword)) {
                    adapter.addItem(new HideViewItem(viewHook), false);
                } else if (containsLower(viewHook.p, keyword)) {
                    adapter.addItem(new HideViewItem(viewHook), false);
                } else if (containsLower(viewHook.c, keyword)) {
                    adapter.addItem(new HideViewItem(viewHook), false);
                } else if (containsLower(viewHook.id, keyword)) {
                    adapter.addItem(new HideViewItem(viewHook), false);
                } else if (containsLower(viewHook.pId, keyword)) {
                    adapter.addItem(new HideViewItem(viewHook), false);
                } else if (containsLower(viewHook.cId, keyword)) {
                    adapter.addItem(new HideViewItem(viewHook), false);
                }
            }
            adapter.notifyRangeChanged(0, adapter.size());
        }

    }

    private static boolean containsLower(String field, String keyword) {
        // A null field never matches.
        return field != null && field.toLowerCase().contains(keyword);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString();
            if (!TextUtils.isEmpty(keyword)) {
                // Input of only spaces trims to "", which shows every entry.
                keyword = keyword.trim();
            }
            BlockViewRuleAct.this.keyword = keyword;
            filterItems(keyword);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // KEYCODE_UNKNOWN is 0, the same value as EditorInfo.IME_NULL, which the platform
            // passes when Enter is pressed, so Enter runs the search too. Returning true consumes
            // the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == KeyEvent.KEYCODE_UNKNOWN) {
                String keyword = v.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                }
                BlockViewRuleAct.this.keyword = keyword;
                filterItems(keyword);
                return true;
            }
            return false;
        }
    };

    @Override
    public boolean onItemLongClick(View view, HideViewItem item) {
        // Asks before deleting. Confirming removes the entry and rebuilds the list; rule.adKey
        // changes only when the save button is pressed.
        new AlertDialog.Builder(this)
                .ˉ(R.string.ad_app_delete)
                .ˑ(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideViews.remove(item.info);
                        items.clear();
                        for (ViewHookInfo info : hideViews) {
                            items.add(new HideViewItem(info));
                        }
                        refreshItems();
                    }
                })
                .ˋ(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog and leaves the list as it was.
                        dialog.dismiss();
                    }
                })
                .ʻ()
                .show();
        // Returning true consumes the long press so it does not also count as a click.
        return true;
    }
}
