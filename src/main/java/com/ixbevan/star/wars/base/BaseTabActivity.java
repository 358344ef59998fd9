/*
 * Base activity for the app's tab screens. onCreate applies a theme, lets the subclass build its
 * layout through initContent, then installs the toolbar as the action bar and gives it the default
 * title. When a Tab0MainAct hosts the activity, the toolbar is tied to that parent's drawer, and
 * Back closes an open drawer before doing anything else. The showDialog and dismissDialog pair
 * manages one shared progress dialog.
 */
package com.ixbevan.star.wars.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorrivex.sunflower.util.StatusBarUtils;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.tabs.Tab0MainAct;
import support.rom.util.MiuiUtils;

public abstract class BaseTabActivity extends AppCompatActivity {
    /**
     * Built lazily by showDialog and cleared by dismissDialog, so null means no dialog has been
     * built yet or the last one was dropped.
     */
    protected AlertDialog progressDialog;
    protected Toolbar toolbar;

    public String getDefaultTitle() {
        return getString(R.string.ed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before any view is inflated, so the inflated
        // views take their styling from it.
        applyTheme();
        super.onCreate(savedInstanceState);
        // The subclass must set a content view here that holds the toolbar with id px, because
        // findViewById runs right after this call.
        initContent(savedInstanceState);
        this.toolbar = (Toolbar) findViewById(R.id.px);
        setSupportActionBar(this.toolbar);
        if (ˆ() != null) {
            ˆ().ʼ(false);
            ˆ().ʽ(true);
        }
        // getParent is non-null only for an embedded activity; a drawer toggle is only wired when
        // that parent is a Tab0MainAct.
        Activity context = getParent();
        if (context instanceof Tab0MainAct) {
            Tab0MainAct parent = (Tab0MainAct) context;
            // The toggle links this activity's own toolbar to the parent's drawerLayout, so the
            // toolbar's navigation control drives the parent's drawer.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, parent.drawerLayout, this.toolbar, R.string.no, R.string.nn);
            parent.drawerLayout.ʻ(toggle);
            toggle.ʻ();
        }
        this.toolbar.setTitle(getDefaultTitle());
    }

    @Override
    public void onBackPressed() {
        // When this activity is a tab inside Tab0MainAct, the first Back press with the start
        // drawer open only closes the drawer and is consumed.
        Activity context = getParent();
        if (context instanceof Tab0MainAct) {
            Tab0MainAct parent = (Tab0MainAct) context;
            // 8388611 == Gravity.START
            if (parent.drawerLayout.ˈ(8388611)) {
                parent.closeDrawer();
                return;
            }
        }
        // No parent drawer, or the drawer is closed, so Back falls through to the normal
        // behaviour.
        super.onBackPressed();
    }

    private void applyTheme() {
        // Mode 3 selects style p and mode 0 selects style l, both with status-bar dark mode set to
        // false; any other mode, for example 1, selects style s with it set to true. The
        // status-bar call is made only on MIUI.
        if (AndroidApp.getThemeMode() == 3) {
            setTheme(R.style.p);
            if (MiuiUtils.isMiui()) {
                StatusBarUtils.setDarkMode(this, false);
            }
        } else if (AndroidApp.getThemeMode() == 0) {
            setTheme(R.style.l);
            if (MiuiUtils.isMiui()) {
                StatusBarUtils.setDarkMode(this, false);
            }
        } else {
            setTheme(R.style.s);
            if (MiuiUtils.isMiui()) {
                StatusBarUtils.setDarkMode(this, true);
            }
        }
    }

    protected void dismissDialog() {
        // Exceptions from dismissing are swallowed, and the finally block always clears the
        // reference, so the next showDialog builds a fresh dialog.
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            this.progressDialog = null;
        }
    }

    protected void showDialog() {
        // A finishing activity never shows the dialog.
        if (!isFinishing()) {
            try {
                // An existing dialog is reused, so repeated calls show the same instance instead
                // of stacking new ones.
                if (this.progressDialog == null) {
                    this.progressDialog = new AlertDialog.Builder(this, R.style.i).ʽ(R.layout.eu).ʻ(true).ʼ();
                }
                this.progressDialog.show();
            } catch (Exception e) {
                // If building or showing fails, the reference is dropped so the next call tries
                // again with a new dialog.
                this.progressDialog = null;
            }
        }
    }

    public void hideProgress() {
        dismissDialog();
    }

    public void showProgress() {
        if (!isFinishing()) {
            showDialog();
        }
    }

    /**
     * Called from onCreate after the theme is applied and before the toolbar lookup.
     */
    public abstract void initContent(Bundle savedInstanceState);
}
