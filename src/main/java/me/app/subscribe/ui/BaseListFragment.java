/*
 * Base for searchable list screens. allItems holds the full data, and filteredItems is the list
 * handed to the adapter. filter() rebuilds filteredItems from allItems and tells the adapter to
 * redraw. Filtering runs both when the search text changes, unless skipFilter is set, and on the
 * keyboard's search action. onViewCreated sets up search first and then the recycler, and filter()
 * needs the adapter that setupRecycler creates. The base also offers a progress dialog that can be
 * shown and dismissed.
 */
package me.app.subscribe.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;

import java.util.ArrayList;
import java.util.List;

import ItemListeners.OnItemClickListener;

import ItemListeners.ItemLoader;

import adapters.AppAdapter;

import recycler.DividerDecoration;

import items.ListItem;

public abstract class BaseListFragment<T extends ListItem>
        extends Fragment implements OnItemClickListener<T>, ItemLoader<T> {

    /**
     * Builds the fragment by reflection. If construction fails, it prints the error and returns
     * null.
     */
    public static <T extends Fragment> T newFragment(Class<T> cls, Bundle bundle) {
        Fragment fragt = null;
        try {
            fragt = cls.newInstance();
            fragt.setArguments(bundle);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) fragt;
    }

    protected AppAdapter adapter;
    protected RecyclerView recyclerView;
    protected ProgressDialog progressDialog;
    /**
     * filter() clears and refills this same list object, which is the one given to the adapter,
     * rather than replacing it.
     */
    protected List<T> filteredItems = new ArrayList<>();
    protected List<T> allItems = new ArrayList<>();
    /**
     * When true, typing does not filter. The keyboard action in onEditorAction still does, since
     * it never checks this flag.
     */
    protected boolean skipFilter = false;

    private EditText searchInput;
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (skipFilter) {
                return;
            }
            String keyword = s.toString();
            // Example: "  ab " becomes "ab". An empty string is passed on as it is and makes
            // filter show every item.
            if (!TextUtils.isEmpty(keyword)) {
                keyword = keyword.trim();
            }
            filter(keyword);
        }
    };

    /**
     * A null or finishing activity counts as gone, and showProgress then skips the dialog.
     */
    private boolean isActivityGone() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    @Override
    public void onItemClick(View view, T item) {

    }

    @Override
    public boolean onItemLongClick(View view, T item) {
        return false;
    }

    /**
     * UNSPECIFIED is accepted along with SEARCH, so a plain enter also filters. Returning true
     * marks the action as handled, and any other action is left to the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            CharSequence text = v.getText();
            String keyword = "";
            if (!TextUtils.isEmpty(text)) {
                keyword = text.toString().trim();
            }

            filter(keyword);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ʾˈ(true);
        readArguments(getArguments());
    }

    public void readArguments(Bundle arguments) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupSearch(view);
        setupRecycler(view);
    }

    /**
     * Errors while dismissing are swallowed. The finally block always clears the field, so the
     * next showProgress makes a new dialog.
     */
    public void dismissProgress() {
        try {
            Dialog dialog = progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    public void setupRecycler(View view) {
        // 设置列表、分隔线、适配器
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(ˑ()));
        recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext(), 1, true, true));
        adapter = new AppAdapter(filteredItems);
        recyclerView.setAdapter(adapter);
        // This fragment serves as both the click listener and the item loader for the adapter.
        adapter.setOnItemClickListener(this);
        adapter.setItemLoader(this);
    }

    private final TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    public void setupSearch(View view) {
        searchInput = (EditText) view.findViewById(R.id.search_input);
        // A layout without search_input gets no search, and the list is then filtered only by
        // calls from subclasses.
        if (searchInput != null) {
            searchInput.addTextChangedListener(textWatcher);
            searchInput.setOnEditorActionListener(editorActionListener);
        }
    }

    /**
     * Matching is a case-insensitive substring test on the title, then on the subtitle. Because of
     * the else-if, an item is added once even when both match. Example: query "Ma" becomes "ma"
     * and matches title "Maps" or subtitle "Gmail". An empty query copies every item.
     */
    protected void filter(String query) {
        filteredItems.clear();
        if (TextUtils.isEmpty(query)) {
            filteredItems.addAll(allItems);
        } else {
            query = query.toLowerCase();
            for (T item : allItems) {
                if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().toLowerCase().contains(query)) {
                    filteredItems.add(item);
                } else if (!TextUtils.isEmpty(item.getSubtitle()) && item.getSubtitle().toLowerCase().contains(query)) {
                    filteredItems.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An existing dialog is reused. If creating or showing it throws, the reference is dropped so
     * the next call starts again.
     */
    public void showProgress() {
        if (!isActivityGone()) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(ʽﹳ());
                }
                progressDialog.show();
            } catch (Exception e) {
                progressDialog = null;
            }
        }
    }
}
