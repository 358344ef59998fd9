// Stand-in for com.google.android.material.navigation.NavigationView (material components, Google Maven only): a
// column of one row per visible item of its menu (app:menu); a tap reports the item, which becomes the checked one
// when the listener agrees.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    private int checkedId;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        showItems();
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCheckedItem(int id) {
        checkedId = id;
        showItems();
    }

    private void showItems() {
        removeAllViews();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                TextView row = new TextView(getContext());
                row.setText(item.getTitle());
                row.setTextSize(16);
                row.setPadding(pad, pad, pad, pad);
                row.setSelected(item.getItemId() == checkedId);
                row.setAlpha(row.isSelected() ? 1f : 0.7f);
                row.setOnClickListener(v -> {
                    if (listener == null || listener.onNavigationItemSelected(item)) {
                        setCheckedItem(item.getItemId());
                    }
                });
                addView(row);
            }
        }
    }
}
