/*
 * A settings screen that binds switches, key labels and two coordinate fields to stored
 * preferences and to AppConfig. initLayout finds every view and seeds each switch from
 * SettingsStore or PrefsHelper before it attaches that switch's listener, so loading the stored
 * state saves nothing and opens no dialogs. Each switch handler writes its new value through an
 * AppConfig setter. Keys are edited in AlertDialogs built in onClick, and their OK buttons save
 * the key and then call updateFilterLabels. The two auto-install switches are kept mutually
 * exclusive through the shared skipCheckedEvent flag.
 */
package com.lorrivex.sunflower.none.ui.bajie;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AppConfig;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import app.common.NumberParser;
import app.common.PrefsHelper;
import floating.FloatManager;
import rom.RomUtils;

/**
 * Also serves as the click listener for the views registered in initLayout, and onClick dispatches
 * on the view id.
 */
public class ExprAct extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are assigned only in initLayout, and every handler and updateFilterLabels
     * expects that to have run first.
     */
    Switch autoInstallCancelSwitch;
    Switch autoInstallSwitch;
    TextView weChatLuckyMoneyKeyText;
    Switch forestEnergyFastSwitch;
    Switch forestEnergySwitch;
    TextView forestEnergyKeyText;
    Switch forestEnergyFloatySwitch;
    ViewGroup skipUpgradeContainer;
    TextView forestEnergyWaterKeyText;
    Switch skipTeenagersSwitch;

    Switch skipFastSwitch;

    Switch weChatLuckyMoneySwitch;

    /**
     * Coordinate inputs. The text watchers added in initLayout store their contents under
     * forest_point_x and forest_point_y.
     */
    EditText forestXInput;

    Switch skipUpgradeSwitch;

    EditText forestYInput;

    //防止触发两次点击事件
    private boolean skipCheckedEvent = false;

    /**
     * Turning the switch on saves nothing at once. The value is stored and the config reloaded
     * only when the warning dialog is acknowledged. Turning it off stores false and reloads
     * immediately.
     */
    private void onWeChatLuckyMoneyChanged(CompoundButton compoundButton, boolean newValue) {
        if (newValue) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.we_chat_warning)
                    .setMessage(getString(R.string.we_chat_lucky_money_enable_instruction))
                    .setPositiveButton(R.string.btn_known, (dialog, which) -> {
                        dialog.dismiss();
                        AppConfig.setWxHBaoOpen(true);
                        AS.loadRules(AS.getInstance());
                    })
                    .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                        dialog.dismiss();
                        // Cancelling reverts the switch. This setChecked(false) calls the handler
                        // again with false, which stores false and reloads the config.
                        weChatLuckyMoneySwitch.setChecked(false);
                    })
                    .create()
                    .show();
        } else {
            AppConfig.setWxHBaoOpen(false);
            AS.loadRules(AS.getInstance());
        }
    }

    /**
     * Stores the new value, then turns the partner switch off if it is on. The partner's setting
     * is written directly with its second argument false, rather than through the partner's
     * handler.
     */
    private void onAutoInstallChanged(CompoundButton compoundButton, boolean newValue) {
        // The flag is raised by the partner handler just before it unchecks this switch. Consuming
        // it here swallows that single programmatic callback and clears the flag, so the next user
        // toggle is handled normally.
        if (skipCheckedEvent){
            skipCheckedEvent=false;
            return;
        }
        AppConfig.getInstance().setAutoIcon(newValue, true);
        if (autoInstallCancelSwitch.isChecked()) {
            //点击的是这个按钮，那么另外一个需要关闭
            AppConfig.getInstance().setAutoCancel(false, false);
            // The flag must be set before setChecked, because the partner's listener runs
            // synchronously inside that call. Example: cancel-switch on and the user enables
            // auto-install. autoIcon is stored true, autoCancel is stored false, the flag is set,
            // and the cancel switch is unchecked while its handler returns early.
            skipCheckedEvent = true;
            autoInstallCancelSwitch.setChecked(false);
        }
    }

    /**
     * Mirror of onAutoInstallChanged with the two roles swapped. Both handlers share
     * skipCheckedEvent, so whichever one unchecks the other relies on that callback to clear the
     * flag.
     */
    private void onAutoInstallCancelChanged(CompoundButton compoundButton, boolean newValue) {
        if (skipCheckedEvent) {
            skipCheckedEvent = false;
            return;
        }
        AppConfig.getInstance().setAutoCancel(newValue, true);
        if (autoInstallSwitch.isChecked()) {
            //点击的是这个按钮，那么另外一个需要关闭
            AppConfig.getInstance().setAutoIcon(false, false);
            skipCheckedEvent = true;
            autoInstallSwitch.setChecked(false);
        }
    }

    private void onForestEnergyChanged(CompoundButton compoundButton, boolean newValue) {
        AppConfig.setForestEnergy(newValue);
    }

    private void onForestEnergyFastChanged(CompoundButton compoundButton, boolean newValue) {
        AppConfig.getInstance().setFirstFloatingFullTouch(newValue);
    }

    /**
     * Enabling is stored only when overlay permission is already granted, and without it the
     * switch is turned back off. Disabling is always stored.
     */
    private void onForestEnergyFloatyChanged(CompoundButton compoundButton, boolean newValue) {
        if (newValue) {
            if (FloatManager.hasFloatPermission(this)) {
                AppConfig.getInstance().setFloatyFullTouch(true);
            } else {
                compoundButton.setChecked(false);
            }
        } else {
            AppConfig.getInstance().setFloatyFullTouch(false);
        }
    }

    private void onSkipTeenagersChanged(CompoundButton compoundButton, boolean newValue) {
        AppConfig.getInstance().setSkipTeenagers(newValue);
    }

    private void onSkipUpgradeChanged(CompoundButton compoundButton, boolean newValue) {
        AppConfig.getInstance().setAutoSkipUser(newValue);
    }

    /**
     * OK handler for the key dialog built in onClick. It stores the field text, refreshes the
     * labels from AppConfig so the new key shows at once, and then closes the dialog.
     */
    private void saveWeChatLuckyMoneyKey(EditText keyEditView , DialogInterface dialog, int which) {
        String key = keyEditView.getText().toString();
        // Normalises the text to a non-null string, so clearing the field stores an empty key and
        // blanks its label.
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        AppConfig.getInstance().setWcLoginKey(key);
        updateFilterLabels();
        dialog.dismiss();
    }

    /**
     * The negative-button handlers only dismiss the dialog, so anything typed into it is dropped.
     */
    private void dismissWeChatDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Same flow as saveWeChatLuckyMoneyKey, but it writes the key through setFirstFloatingName.
     */
    private void saveForestEnergyKey(EditText keyEditView, DialogInterface dialog, int which) {
        String key = keyEditView.getText().toString();
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        AppConfig.getInstance().setFirstFloatingName(key);
        updateFilterLabels();
        dialog.dismiss();
    }

    private void dismissForestEnergyDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Same flow again, writing the key through setFirstFloatingWaitName, which feeds
     * forestEnergyWaterKeyText.
     */
    private void saveForestEnergyWaterKey(EditText keyEditView, DialogInterface dialog, int which) {
        String key = keyEditView.getText().toString();
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        AppConfig.getInstance().setFirstFloatingWaitName(key);
        updateFilterLabels();
        dialog.dismiss();
    }

    private void dismissForestWaterDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void dismissForestPointHelp(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * For each of the three keys, it shows the key inside a formatted string resource or blanks
     * the label when the key is empty. Runs once at setup and after every key save.
     */
    private void updateFilterLabels() {
        String weKey = AppConfig.getInstance().getWcLoginKey();
        if (TextUtils.isEmpty(weKey)) {
            weChatLuckyMoneyKeyText.setText("");
        } else {
            weChatLuckyMoneyKeyText.setText(getString(R.string.we_chat_lucky_money_filter, weKey));
        }

        String fKey = AppConfig.getInstance().getFirstFloatingName();
        if (TextUtils.isEmpty(fKey)) {
            forestEnergyKeyText.setText("");
        } else {
            forestEnergyKeyText.setText(getString(R.string.forest_energy_filter, fKey));
        }

        String fWaitKey = AppConfig.getInstance().getFirstFloatingWaitName();
        if (TextUtils.isEmpty(fWaitKey)) {
            forestEnergyWaterKeyText.setText("");
        } else {
            forestEnergyWaterKeyText.setText(getString(R.string.forest_energy_water, fWaitKey));
        }

        // A missing coordinate reads as -1, and a field is filled only for values above zero. At
        // setup this runs before the watchers exist. On later calls, setText fires the watcher,
        // which stores the same value again.
        int x = PrefsHelper.getInt("forest_point_x", -1);
        int y = PrefsHelper.getInt("forest_point_y", -1);
        if (x > 0) {
            forestXInput.setText("" + x);
        }

        if (y > 0) {
            forestYInput.setText("" + y);
        }

    }


    /**
     * Any call to finish() ends this activity's whole task, not just this screen.
     */
    @Override
    public void finish() {
        super.finishAndRemoveTask();
    }

    @Override
    public void onClick(View view) {
        // Handles the ids registered with this listener in initLayout. mi_ui_container is
        // registered only when RomUtils.isMiui() returns true.
        switch (view.getId()) {
            case R.id.mi_ui_container:
                IntentHelper.startActivity(this, MIUI.class);
                break;
            // Builds an EditText filled with the current key inside a padded LinearLayout. OK
            // saves whatever the field holds, including an unchanged value.
            case R.id.forest_energy: {
                LinearLayout linearLayout = new LinearLayout(this);
                int padding = getResources().getDimensionPixelOffset(R.dimen.padding_16);
                linearLayout.setPadding(padding, padding, padding, padding);
                final EditText keyEditView = new EditText(this);
                keyEditView.setText(AppConfig.getInstance().getFirstFloatingName());
                keyEditView.setHint(R.string.forest_energy_filter_hint);
                keyEditView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(keyEditView);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.forest_energy_enable)
                        .setView(linearLayout)
                        .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                            saveForestEnergyKey(keyEditView, dialog, which);
                        })
                        .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dismissForestEnergyDialog(dialog, which))
                        .show();
            }
            break;
            // Opened by tapping the label itself, which initLayout registers as a click target.
            // The dialog title reuses forest_energy_enable.
            case R.id.tv_forest_energy_water_key: {
                LinearLayout linearLayout = new LinearLayout(this);
                int padding = getResources().getDimensionPixelOffset(R.dimen.padding_16);
                linearLayout.setPadding(padding, padding, padding, padding);
                final EditText keyEditView = new EditText(this);
                keyEditView.setText(AppConfig.getInstance().getFirstFloatingWaitName());
                keyEditView.setHint(R.string.forest_energy_water_filter_hint);
                keyEditView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(keyEditView);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.forest_energy_enable)
                        .setView(linearLayout)
                        .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                            saveForestEnergyWaterKey(keyEditView, dialog, which);
                        })
                        .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dismissForestWaterDialog(dialog, which))
                        .show();
            }
            break;
            // Same dialog pattern, editing the key read from getWcLoginKey.
            case R.id.we_chat_lucky_money: {
                LinearLayout linearLayout = new LinearLayout(this);
                int padding = getResources().getDimensionPixelOffset(R.dimen.padding_16);
                linearLayout.setPadding(padding, padding, padding, padding);
                final EditText keyEditView = new EditText(this);
                keyEditView.setText(AppConfig.getInstance().getWcLoginKey());
                keyEditView.setHint(R.string.we_chat_lucky_money_enable_hint);
                keyEditView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(keyEditView);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.we_chat_lucky_money_enable)
                        .setView(linearLayout)
                        .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                            saveWeChatLuckyMoneyKey(keyEditView, dialog, which);
                        })
                        .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dismissWeChatDialog(dialog, which))
                        .show();
            }
            break;
            case R.id.tv_pro:
                IntentHelper.startActivity(this, Pro.class);
                break;
            // A static help message with only an OK button.
            case R.id.iv_forest_point_help:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_skip_help)
                        .setMessage(R.string.forest_point_help)
                        .setPositiveButton(R.string.btn_ok, (dialog, which) -> dismissForestPointHelp(dialog, which))
                        .show();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getAppName() {
        return getString(R.string.ba_jie_exp_title);
    }

    /**
     * Order matters here. Every switch is seeded with setChecked before its listener is attached,
     * so stored values load without saves, warning dialogs or the exclusion logic.
     * updateFilterLabels must come after the labels and inputs are found, and before the watchers
     * are added.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_ext);
        findViewById(R.id.tv_pro).setOnClickListener(this);

        findViewById(R.id.we_chat_lucky_money).setOnClickListener(this);
        findViewById(R.id.forest_energy).setOnClickListener(this);
        findViewById(R.id.iv_forest_point_help).setOnClickListener(this);

        //MIUI专用设置
        if (RomUtils.isMiui()) {
            View view = (View) findViewById(R.id.mi_ui_container);
            view.setOnClickListener(this);
            view.setVisibility(View.VISIBLE);
        }

        autoInstallSwitch = (Switch) findViewById(R.id.cb_auto_install);
        autoInstallCancelSwitch = (Switch) findViewById(R.id.cb_auto_install_cancel);

        weChatLuckyMoneyKeyText = (TextView) findViewById(R.id.tv_we_chat_lucky_money_key);

        weChatLuckyMoneySwitch = (Switch) findViewById(R.id.cb_we_chat_lucky_money);
        forestEnergySwitch = (Switch) findViewById(R.id.cb_forest_energy);
        forestEnergyFastSwitch = (Switch) findViewById(R.id.cb_forest_energy_fast);

        forestEnergyFloatySwitch = (Switch) findViewById(R.id.cb_forest_energy_floaty);

        forestEnergyKeyText = (TextView) findViewById(R.id.tv_forest_energy_key);
        forestEnergyWaterKeyText = (TextView) findViewById(R.id.tv_forest_energy_water_key);
        forestEnergyWaterKeyText.setOnClickListener(this);

        skipUpgradeContainer = (ViewGroup) findViewById(R.id.skip_upgrade_container);
        skipTeenagersSwitch = (Switch) findViewById(R.id.cb_skip_teenagers);
        skipUpgradeSwitch = (Switch) findViewById(R.id.cb_skip_upgrade);

        skipFastSwitch = (Switch) findViewById(R.id.cb_skip_fast);


        // The initial state is read directly from SettingsStore or PrefsHelper, with a default for
        // each switch in case nothing is stored.
        weChatLuckyMoneySwitch.setChecked(PrefsHelper.getBoolean("sp_wx_h_bao_open_key", false));
        weChatLuckyMoneySwitch.setOnCheckedChangeListener(this::onWeChatLuckyMoneyChanged);

        autoInstallSwitch.setChecked(PrefsHelper.getBoolean("a_auto_i_s", false));
        autoInstallSwitch.setOnCheckedChangeListener(this::onAutoInstallChanged);

        autoInstallCancelSwitch.setChecked(PrefsHelper.getBoolean("a_i_cancel_s", false));
        autoInstallCancelSwitch.setOnCheckedChangeListener(this::onAutoInstallCancelChanged);

        forestEnergySwitch.setChecked(PrefsHelper.getBoolean("app_type_forest_energy_key", false));
        forestEnergySwitch.setOnCheckedChangeListener(this::onForestEnergyChanged);

        forestEnergyFastSwitch.setChecked(PrefsHelper.getBoolean("z_fst_f_n_ft_k", false));
        forestEnergyFastSwitch.setOnCheckedChangeListener(this::onForestEnergyFastChanged);

        // This is the only switch that shows as checked when nothing has been stored.
        forestEnergyFloatySwitch.setChecked(PrefsHelper.getBoolean("z_floaty_f_n_ft_k", true));
        forestEnergyFloatySwitch.setOnCheckedChangeListener(this::onForestEnergyFloatyChanged);

        skipTeenagersSwitch.setChecked(PrefsHelper.getBoolean("sp_skip_teenagers_key", false));
        skipTeenagersSwitch.setOnCheckedChangeListener(this::onSkipTeenagersChanged);

        skipUpgradeSwitch.setChecked(PrefsHelper.getBoolean("a_s_u_s", false));
        skipUpgradeSwitch.setOnCheckedChangeListener(this::onSkipUpgradeChanged);

        skipFastSwitch.setChecked(PrefsHelper.getBoolean("a_s_ft_s", false));
        // The handler is static because it uses only AppConfig, so it is bound through a class
        // method reference.
        skipFastSwitch.setOnCheckedChangeListener(ExprAct::onSkipFastChanged);

        forestXInput = (EditText) findViewById(R.id.et_forest_x);
        forestYInput = (EditText) findViewById(R.id.et_forest_y);

        updateFilterLabels();

        forestXInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field is ignored, so the last stored X value is kept.
                if (TextUtils.isEmpty(editable)) return;
                // Text that cannot be parsed falls back to -1 and is not stored. Example: "1080"
                // stores 1080, while "-5" parses but fails the >= 0 check.
                int x = NumberParser.parseIntOr(editable.toString(), -1);
                if (x >= 0) {
                    PrefsHelper.put("forest_point_x", x);
                }
            }
        });

        forestYInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) return;
                // Same rules as the X watcher, writing forest_point_y.
                int y = NumberParser.parseIntOr(editable.toString(), -1);
                if (y >= 0) {
                    PrefsHelper.put("forest_point_y", y);
                }
            }
        });

    }

    private static void onSkipFastChanged(CompoundButton compoundButton, boolean newValue) {
        AppConfig.getInstance().setSkipFloating(newValue);
    }


}
