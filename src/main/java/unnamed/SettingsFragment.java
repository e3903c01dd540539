/*
 * Builds the settings screen from the preferences_core XML. Changes to the notification switch and
 * the temperature unit are written here and then announced with an event each. Three entries are
 * turned into links to other screens.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.scan.scanwhitelist.ScanWhiteListActivity;
import com.torsavio.security.clean.ui.settings.AboutActivity;
import com.torsavio.security.clean.ui.settings.UserPrivacyActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The settings screen over AppSettings' "settings" preferences; the stay service hears of the
 * notification switch and the temperature unit through its events.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come before setPreferencesFromResource, so the inflated preferences read and write
        // the "settings" file.
        getPreferenceManager().setSharedPreferencesName("settings");
        setPreferencesFromResource(R.xml.preferences_core, rootKey);
        findPreference("enable_notification").setOnPreferenceChangeListener((p, value) -> {
            // Writes the value before posting the event, because the framework saves it only after
            // this listener returns true. An event subscriber reading the preference at once would
            // otherwise get the old value.
            p.getSharedPreferences().edit().putBoolean(p.getKey(), (Boolean) value).apply();
            EventBus.getDefault().post(new NotificationEnableChangedEvent());
            return true;
        });
        findPreference("temp_unit").setOnPreferenceChangeListener((p, value) -> {
            p.getSharedPreferences().edit().putString(p.getKey(), (String) value).apply();
            EventBus.getDefault().post(new TempUnitChangeEvent());
            return true;
        });
        // Each key must exist in the XML; a missing one makes findPreference return null and open
        // throw.
        open(findPreference("scan_white_list"), ScanWhiteListActivity.class);
        open(findPreference("user_policy"), UserPrivacyActivity.class);
        open(findPreference("about"), AboutActivity.class);
    }

    public void open(Preference preference, Class<?> screen) {
        preference.setOnPreferenceClickListener(p -> {
            startActivity(new Intent(getActivity(), screen));
            return true;
        });
    }
}
