/*
 * Base for tab screens that supply their own toolbar. onCreate applies a no-action-bar style
 * chosen from AppConfig's theme mode, lets the subclass build its layout, then installs the view
 * with id toolbar_main as the support action bar. When the parent is Tab0MainAct, it wires a
 * drawer toggle between the host's drawerLayout and this toolbar, and a back press first tries the
 * host's closeDrawerToHome. An AlertDialog spinner built on first use backs showLoading and
 * dismissLoading.
 */
package com.lorrivex.sunflower.none.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorrivex.sunflower.none.ui.AppConfig;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.ixbevan.star.wars.R;

import rom.RomUtils;
import statusbar.StatusBarHelper;

public abstract class BaseTabActivity extends AppCompatActivity {
    protected AlertDialog progressDialog;
    protected Toolbar toolbar;

    public abstract void initLayout(Bundle savedInstanceState);

    /**
     * Uses the same mode split as BaseActivity.applyTheme, but the status-bar call is made only
     * when RomUtils.isMiui returns true.
     */
    private void applyNoActionBarTheme() {


        if (AppConfig.getThemeMode() == 3) {
            setTheme(R.style.AppThemeBlack_NoActionBar);
            if (RomUtils.isMiui()) {
                StatusBarHelper.setDarkMode(this, false);
            }
        } else if (AppConfig.getThemeMode() == 0) {
            setTheme(R.style.AppTheme_NoActionBar);
            if (RomUtils.isMiui()) {
                StatusBarHelper.setDarkMode(this, false);
            }
        } else {
            setTheme(R.style.AppThemeLight_NoActionBar);
            if (RomUtils.isMiui()) {
                StatusBarHelper.setDarkMode(this, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Activity parent = getParent();
        if (parent instanceof Tab0MainAct) {
            Tab0MainAct tab0MainAct = (Tab0MainAct) parent;
            // The back press is consumed only when this check on the start edge of the host drawer
            // returns true; otherwise normal back handling runs.
            if (tab0MainAct.drawerLayout.ʻʻ(Gravity.START)) {
                tab0MainAct.closeDrawerToHome();
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyNoActionBarTheme();
        super.onCreate(savedInstanceState);
        initLayout(savedInstanceState);
        // The layout set in initLayout has to contain R.id.toolbar_main. Otherwise toolbar is null
        // and the setTitle call at the end throws.
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().ᵢ(false);
            getSupportActionBar().ﹶ(true);
        }
        Activity parent = getParent();
        if (parent instanceof Tab0MainAct) {
            Tab0MainAct tab0 = (Tab0MainAct) parent;
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,
                    tab0.drawerLayout, toolbar, R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
            tab0.drawerLayout.ʻ(drawerToggle);
            // syncState brings the toggle icon in line with the drawer's current open or closed
            // state.
            drawerToggle.syncState();
        }

        toolbar.setTitle(getAppName());


    }

    public String getAppName() {
        return getString(R.string.app_name);
    }

    public void showLoading() {
        if (!isFinishing())
            showProgressDialog();
    }

    protected void showProgressDialog() {
        if (!isFinishing()) {
            try {
                // The dialog is built once and reused; dismissProgressDialog sets it to null, so
                // the next show builds it again.
                if (progressDialog == null)
                    progressDialog = new AlertDialog.Builder(this, R.style.AppAlertDialog).setView(R.layout.progress_spinner).setCancelable(true).create();
                progressDialog.show();
            } catch (Exception e) {
                progressDialog = null;
            }
        }
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }

    protected void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
    }
}
