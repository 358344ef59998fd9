/*
 * Shared base for the AppCompat screens. onCreate applies a theme and requests a window feature.
 * It then lets the subclass build its views in initViews and afterwards sets up the action bar
 * from getPageTitle and showHomeAsUp. The other helpers share one lazily created LoadingDialog,
 * read typed Intent extras and toggle the soft keyboard. They also cache a placeholder view and
 * turn ApiResponse or ApiResult objects into toasts. Theme choice and the MIUI status-bar flag
 * both follow AndroidApp.getThemeMode().
 */
package com.lorrivex.sunflower.assistant.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrivex.sunflower.none.ui.CoordinatesAct;
import app.common.ToastUtils;
import response.ApiResponse;
import progress.LoadingDialog;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import api.ApiResult;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first show and set back to null after each dismiss or failed show, so a
     * broken dialog is never reused.
     */
    protected LoadingDialog loadingDialog;
    private View placeholderView;

    /**
     * Runs after the theme is set and super.onCreate has returned, and subclasses set their
     * content view here; the action bar is configured only after this returns.
     */
    public abstract void initViews(Bundle bundle);

    public String getPageTitle() {
        return getString(R.string.ed);
    }

    public boolean showHomeAsUp() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme affects only views inflated after it, so it runs before super.onCreate and
        // initViews.
        applyTheme();
        // Window features must be requested before any content is added, which is why this comes
        // before initViews.
        getWindow().requestFeature(10);
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        // getSupportActionBar() is null when the theme has no action bar, and then neither the up
        // setting nor the title is applied.
        if (getSupportActionBar() != null) {
            getSupportActionBar().ʻ(showHomeAsUp());
            setTitle(getPageTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    protected void applyTheme() {
        // CoordinatesAct gets its own three themes and leaves the MIUI status bar alone; every
        // other screen passes darkmode true only in the fallback branch, that is, for any mode
        // other than 3 or 0.
        if ((Object) this instanceof CoordinatesAct) {
            if (AndroidApp.getThemeMode() == 3) {
                setTheme(R.style.o);
            } else if (AndroidApp.getThemeMode() == 0) {
                setTheme(R.style.k);
            } else {
                setTheme(R.style.r);
            }
        } else if (AndroidApp.getThemeMode() == 3) {
            setTheme(R.style.n);
            setMiuiStatusBarDarkMode(this, false);
        } else if (AndroidApp.getThemeMode() == 0) {
            setTheme(R.style.j);
            setMiuiStatusBarDarkMode(this, false);
        } else {
            setTheme(R.style.q);
            setMiuiStatusBarDarkMode(this, true);
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                // Exceptions from dismiss are ignored; the finally block clears the field in every
                // case so the next show starts with a new dialog.
                loadingDialog.dismiss();
            } catch (Exception e) {
            } finally {
                loadingDialog = null;
            }
        }
    }

    protected void showLoadingDialog() {
        // Nothing is shown once the activity is finishing; an existing dialog is reused, and a
        // failed show drops it.
        if (!isFinishing()) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
            } catch (Exception e) {
                loadingDialog = null;
            }
        }
    }

    public void showLoadingDialog(long time) {
        if (!isFinishing()) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.showLoadingDelayed(time);
            } catch (Exception e) {
                loadingDialog = null;
            }
        }
    }

    /**
     * Checks Boolean, Integer, Long, Float, Double and String in that order, then Parcelable
     * subtypes, and reads anything else as Serializable. Missing primitives come back as defaults,
     * not null: false for Boolean and -1 for numbers, so getIntentExtra(Integer.class, "x") on an
     * intent without "x" returns -1. Null comes back when there is no intent, when a String extra
     * is null or empty, when an object extra is absent, or when reading throws.
     */
    public <T> T getIntentExtra(Class<T> clazz, String name) {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        try {
            if (clazz.isAssignableFrom(Boolean.class)) {
                return (T) Boolean.valueOf(intent.getBooleanExtra(name, false));
            }
            if (clazz.isAssignableFrom(Integer.class)) {
                return (T) Integer.valueOf(intent.getIntExtra(name, -1));
            }
            if (clazz.isAssignableFrom(Long.class)) {
                return (T) Long.valueOf(intent.getLongExtra(name, -1));
            }
            if (clazz.isAssignableFrom(Float.class)) {
                return (T) Float.valueOf(intent.getFloatExtra(name, -1.0f));
            }
            if (clazz.isAssignableFrom(Double.class)) {
                return (T) Double.valueOf(intent.getDoubleExtra(name, -1.0d));
            }
            if (clazz.isAssignableFrom(String.class)) {
                if (TextUtils.isEmpty(intent.getStringExtra(name))) {
                    return null;
                }
                return (T) String.valueOf(intent.getStringExtra(name));
            } else if (Parcelable.class.isAssignableFrom(clazz)) {
                return intent.getParcelableExtra(name);
            } else {
                return (T) intent.getSerializableExtra(name);
            }
        } catch (Exception e) {
            return null;
        }
    }

    // MIUI exposes the dark status bar flag only through reflection.
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<?> windowManagerClass = activity.getWindow().getClass();
        try {
            // Class.forName throws on ROMs without this class, so the method returns false there.
            // With darkmode true the flag is written under a mask of that same flag, which sets
            // it. With false, 0 is written under that mask, which clears only that bit.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            windowManagerClass.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE}).invoke(activity.getWindow(), new Object[]{Integer.valueOf(darkmode ? darkModeFlag : 0), Integer.valueOf(darkModeFlag)});
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void hideSoftInput() {
        if (!isFinishing()) {
            // peekDecorView returns null before the window's decor exists, and then there is
            // nothing to hide.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    public void showSoftInput(View view) {
        if (!isFinishing()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, 2);
            }
        }
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void showLoading() {
        if (!isFinishing()) {
            showLoadingDialog();
        }
    }

    public View getPlaceholderView() {
        if (this.placeholderView == null) {
            // Inflated once with no parent, so it carries no container layout params, and the same
            // instance is returned on later calls.
            this.placeholderView = LayoutInflater.from(this).inflate(R.layout.ea, null, false);
        }
        return this.placeholderView;
    }

    /**
     * A null response falls back to a message without a code; otherwise back.code fills the format
     * argument.
     */
    public void showErrorToast(ApiResponse back) {
        if (back != null) {
            ToastUtils.showText(this, getString(R.string.g0, Integer.valueOf(back.code)));
        } else {
            ToastUtils.showText(this, getString(R.string.fz));
        }
    }

    public void showErrorToast(ApiResult response) {
        if (response != null) {
            // With an empty msgInfo only the code is shown; otherwise msgInfo and code fill the
            // other format string, in that order.
            if (TextUtils.isEmpty(response.msgInfo)) {
                ToastUtils.showText(this, getString(R.string.g0, Integer.valueOf(response.code)));
            } else {
                ToastUtils.showText(this, getString(R.string.g1, response.msgInfo, Integer.valueOf(response.code)));
            }
        } else {
            ToastUtils.showText(this, getString(R.string.fz));
        }
    }

    public void showResultMessage(ApiResponse back, String message) {
        // A null response counts as a failure, and showErrorToast handles the null itself.
        if (back == null || !back.isSuccess()) {
            showErrorToast(back);
        } else {
            ToastUtils.showText(this, message);
        }
    }

    public void showResultToast(ApiResponse back) {
        if (back == null || !back.isSuccess()) {
            showErrorToast(back);
        } else {
            ToastUtils.showTextRes(this, R.string.sq);
        }
    }
}
