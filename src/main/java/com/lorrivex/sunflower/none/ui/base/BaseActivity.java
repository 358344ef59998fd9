/*
 * Shared base for the app's ordinary screens. onCreate applies a style picked from AppConfig's
 * theme mode before the superclass call, then lets the subclass build its layout in initLayout,
 * and configures the support action bar only if one exists. A LoadingDialog in progressDialog is
 * created on first use by the show helpers and set back to null after every dismissal or failed
 * show, so the next show builds a new one. Response helpers turn ApiResponse or ApiResult objects
 * into toasts, and getExtra reads typed values from the launching intent.
 */
package com.lorrivex.sunflower.none.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrivex.sunflower.none.ui.AppConfig;
import com.lorrivex.sunflower.none.ui.CoordinatesAct;
import com.ixbevan.star.wars.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import api.ApiResult;
import response.ApiResponse;
import progress.LoadingDialog;
import app.common.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to null whenever it is dismissed or a show attempt throws; repeated shows without a
     * dismiss reuse the same instance.
     */
    protected LoadingDialog progressDialog;
    /**
     * Inflated on the first call to getNoContentView and cached after that.
     */
    protected View noContentView;

    /**
     * onCreate passes the returned value to the support action bar; it is true unless a subclass
     * overrides it.
     */
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Looks up a vendor layout-params class and its dark-mode flag by reflection, then calls
     * setExtraFlags on the window. Returns false when any lookup or the call throws, for example
     * when that class does not exist on the device.
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The mask argument is always darkModeFlag, so only that bit changes: darkmode true
            // sets it, false writes 0 into it and clears it.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * CoordinatesAct gets the full-screen variants and no status-bar call. Other screens use the
     * Black or default style with a non-dark status bar for modes 3 and 0, and every other mode
     * gets the Light style with a dark status bar. onCreate runs this before super.onCreate,
     * before any layout exists, which is when setTheme has to be called to take effect.
     */
    protected void applyTheme() {
        if (this instanceof CoordinatesAct) {
            if (AppConfig.getThemeMode() == 3) {
                setTheme(R.style.AppThemeBlack_FullScreen);
            } else if (AppConfig.getThemeMode() == 0) {
                setTheme(R.style.AppTheme_FullScreen);
            } else {
                setTheme(R.style.AppThemeLight_FullScreen);
            }
        } else {
            if (AppConfig.getThemeMode() == 3) {
                setTheme(R.style.AppThemeBlack);
                setStatusBarDarkMode(this, false);
            } else if (AppConfig.getThemeMode() == 0) {
                setTheme(R.style.AppTheme);
                setStatusBarDarkMode(this, false);
            } else {
                setTheme(R.style.AppThemeLight);
                setStatusBarDarkMode(this, true);
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        // Window features have to be requested before any content is set, so this call comes
        // before initLayout.
        getWindow().requestFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        super.onCreate(savedInstanceState);
        initLayout(savedInstanceState);
        // The bar can be null when the theme supplies none and initLayout installs no toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().ᵔ(isHomeAsUpEnabled());
            // The title comes from getAppName, so a subclass can change it by overriding that
            // method.
            setTitle(getAppName());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action bar's home/up item is treated the same as a back press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Any exception from hiding is swallowed, and finally always clears the field, so the next
     * show creates a new dialog.
     */
    protected void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.hideLoading();
            }
        } catch (Exception ignored) {
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Skipped once the activity is finishing.
     */
    public void showLoading() {
        if (!isFinishing())
            showProgressDialog();
    }

    /**
     * Reuses or lazily creates the dialog like showProgressDialog, but passes delay to the
     * dialog's delayed show. A throw drops the reference.
     */
    public void showDelayedProgressDialog(long delay) {
        if (!isFinishing()) {
            try {
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(this);
                }
                progressDialog.showLoadingDelayed(delay);
            } catch (Exception e) {
                progressDialog = null;
            }
        }
    }



    /**
     * If construction or showing throws, the reference is dropped so that a later call retries
     * with a new dialog.
     */
    protected void showProgressDialog() {

        if (!isFinishing()) {
            try {
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(this);
                }
                progressDialog.showLoading();
            } catch (Exception e) {
                progressDialog = null;
            }

        }
    }

    /**
     * A non-null response shows the failure text formatted with its code. Null falls back to the
     * generic failure text.
     */
    public void showResponseError(ApiResponse apiResponse) {
        if (apiResponse != null) {
            ToastUtils.showToast(this, getString(R.string.app_rsp_failure, apiResponse.code));
        } else {
            ToastUtils.showToast(this, getString(R.string.app_rsp_common_fail));
        }
    }

    /**
     * The message-and-code format is used only when msgInfo is non-empty. Null or empty msgInfo
     * gives the code-only text, and a null result gives the generic message.
     */
    public void showResponseErrorWithMsg(ApiResult apiResponse) {
        if (apiResponse != null) {
            if (TextUtils.isEmpty(apiResponse.msgInfo)) {
                ToastUtils.showToast(this, getString(R.string.app_rsp_failure, apiResponse.code));
            } else {
                ToastUtils.showToast(this, getString(R.string.app_rsp_failure_and_code, apiResponse.msgInfo, apiResponse.code));
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.app_rsp_common_fail));
        }
    }

    /** The success text for a successful reply, else the reply's error. */
    public void showResponse(ApiResult apiResponse, String successText) {
        // A null result counts as a failure and is passed on, where it gets the generic message.
        if (apiResponse != null && apiResponse.isSuccess()) {
            ToastUtils.showToast(this, successText);
        } else {
            showResponseErrorWithMsg(apiResponse);
        }
    }

    public void showResponseResult(ApiResponse apiResponse) {
        // Success shows the shared success string. Null or failure goes to showResponseError.
        if (apiResponse != null && apiResponse.isSuccess()) {
            ToastUtils.showToastRes(this, R.string.success);
        } else {
            showResponseError(apiResponse);
        }
    }
    public View getNoContentView() {
        if (noContentView == null) {
            // Inflated with no parent, so the caller has to attach it; later calls return the same
            // view.
            noContentView = LayoutInflater.from(this).inflate(R.layout.no_content_layout, null, false);
        }
        return noContentView;
    }
    /**
     * onCreate calls this after the theme and super.onCreate, and before the action bar is
     * configured.
     */
    public abstract void initLayout(Bundle savedInstanceState);

    /**
     * Chooses the Intent getter by the requested type. Missing primitive extras come back as
     * defaults rather than null: false for Boolean, and -1 for Integer, Long, Float and Double, so
     * getExtra(Integer.class, "count") with no such extra returns -1. Null or empty strings yield
     * null. Parcelable subtypes use getParcelableExtra and any other type uses
     * getSerializableExtra. A null intent, or an exception from a getter, leaves the result null.
     */
    public <T> T getExtra(Class<T> type, String key) {
        Intent intent = getIntent();
        T r = null;
        if (intent != null) {
            try {
                if (type.isAssignableFrom(Boolean.class)) {
                    boolean booleanExtra = intent.getBooleanExtra(key, false);
                    r = (T) Boolean.valueOf(booleanExtra);
                } else if (type.isAssignableFrom(Integer.class)) {
                    int intExtra = intent.getIntExtra(key, -1);
                    r = (T) Integer.valueOf(intExtra);
                } else if (type.isAssignableFrom(Long.class)) {

                    long intExtra = intent.getLongExtra(key, -1);
                    r = (T) Long.valueOf(intExtra);
                } else if (type.isAssignableFrom(Float.class)) {

                    float intExtra = intent.getFloatExtra(key, -1);
                    r = (T) Float.valueOf(intExtra);
                } else if (type.isAssignableFrom(Double.class)) {

                    double intExtra = intent.getDoubleExtra(key, -1);
                    r = (T) Double.valueOf(intExtra);
                } else if (type.isAssignableFrom(String.class)) {
                    if (!TextUtils.isEmpty(intent.getStringExtra(key))) {
                        String intExtra = String.valueOf(intent.getStringExtra(key));
                        r = (T) intExtra;

                    }
                } else if (Parcelable.class.isAssignableFrom(type)) {
                    r = intent.getParcelableExtra(key);
                } else {
                    r = (T) intent.getSerializableExtra(key);

                }


            } catch (Exception e) {


            }
        }
        return r;
    }

    /**
     * Subclasses can override this; onCreate uses it for the action bar title.
     */
    public String getAppName() {
        return getString(R.string.app_name);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        if (!isFinishing()) {
            // peekDecorView returns null when the decor view has not been created yet, and in that
            // case nothing is hidden.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputmanger != null) {
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftInput(View editView) {
        // Does nothing once the activity is finishing.
        if (!isFinishing()) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.showSoftInput(editView, InputMethodManager.SHOW_FORCED);
            }
        }
    }
}
