package settings;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import com.lorrivex.sunflower.none.ui.AA;
import com.ixbevan.star.wars.R;

import app.common.NumberParser;
import app.common.PrefsHelper;

/**
 * The settings list. The theme is kept in the default preferences, where the screens read it; the
 * other entries are kept through PrefsHelper under their keys.
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    public static SettingsFragment newInstance(Bundle args) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_settings);
        PreferenceScreen screen = getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference pref = screen.getPreference(i);
            pref.setOnPreferenceChangeListener(this);
            if (pref instanceof TwoStatePreference) {
                TwoStatePreference check = (TwoStatePreference) pref;
                check.setChecked(PrefsHelper.getBoolean(pref.getKey(), check.isChecked()));
            } else if (!pref.isPersistent()) {
                ((ListPreference) pref).setValue(String.valueOf(PrefsHelper.getInt(pref.getKey(), 1)));
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.isPersistent()) {
            // The theme: the main screen restarts in it when it gets the settings result.
            if (!newValue.equals(((ListPreference) preference).getValue())) {
                AA.setThemeChanged(true);
            }
        } else if (newValue instanceof Boolean) {
            PrefsHelper.put(preference.getKey(), newValue);
        } else {
            PrefsHelper.putInt(preference.getKey(), NumberParser.parseIntOr((String) newValue, 1));
        }
        return true;
    }
}
