/*
 * Builds the settings view: the screen-off switch reads and writes its preference directly, while
 * the time choices are radio buttons made at runtime from two parallel resource arrays of titles
 * and seconds. The buttons only broadcast a choice and write no time preference here; their
 * checked state is taken from the stored preferences once, when the view is built.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.torsavio.security.clean.ui.applock.databases.bean.LockAutoTime;

/**
 * Lock settings: lock again on screen off ("lock_auto_screen"), and how long a left app stays
 * open. A time choice goes to LockSettingAct as an "on_item_click_action" broadcast; the last
 * choice locks at once.
 */
public class LockSettingFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lock_setting, container, false);
        SwitchCompat screenOff = root.findViewById(R.id.lock_setting_screen_off);
        // Defaults to on when the preference was never set.
        screenOff.setChecked(PreferenceHelper.getInstance().getBoolean("lock_auto_screen", true));
        screenOff.setOnCheckedChangeListener((b, checked) ->
                PreferenceHelper.getInstance().putBoolean("lock_auto_screen", checked));

        String[] titles = getResources().getStringArray(R.array.lock_auto_time_titles);
        // Must have an entry for every title, since both arrays are read by the same index.
        int[] seconds = getResources().getIntArray(R.array.lock_auto_time_seconds);
        boolean timed = PreferenceHelper.getInstance().getBoolean("lock_auto_screen_time", false);
        long current = PreferenceHelper.getInstance().getLong("lock_apart_milliseconds", 0);
        RadioGroup group = root.findViewById(R.id.lock_setting_times);
        for (int i = 0; i < titles.length; i++) {
            final boolean isLast = i == titles.length - 1;
            // Seconds become milliseconds to match lock_apart_milliseconds; for example, 30 gives
            // 30000.
            final LockAutoTime item = new LockAutoTime(titles[i], seconds[i] * 1000L);
            RadioButton button = new RadioButton(getContext());
            button.setText(titles[i]);
            // The last button is checked when timed locking is off; any other button is checked
            // only when timed locking is on and its milliseconds equal the stored interval, so a
            // stored 60000 checks the 60-second entry.
            button.setChecked(isLast ? !timed : timed && current == item.getTime());
            button.setOnClickListener(v -> getContext().sendBroadcast(new Intent("on_item_click_action")
                    .setPackage(getContext().getPackageName()).putExtra("info", item).putExtra("isLast", isLast)));
            group.addView(button);
        }
        return root;
    }
}
