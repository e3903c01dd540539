/*
 * Shows the current shake level as a title in its row, with the image hidden. Each bind reads the
 * stored level string from the settings singleton, parses it, and uses it as an index into the
 * shake_level string array.
 */
package com.torsavio.security.clean.ui.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import com.torsavio.security.clean.R;

import unnamed.AppSettings;

public class ShakeLevelListPreference extends AdvancedListPreference {
    public ShakeLevelListPreference(Context context) {
        super(context);
    }

    public ShakeLevelListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeLevelListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShakeLevelListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.setImageVisible(false);
        AppSettings settings = AppSettings.getInstance();
        // Fallback index used when the stored value does not parse. For example, "abc" fails to
        // parse, so the row shows the array's second title.
        int shakeLevel = 1;

        try {
            shakeLevel = Integer.parseInt(settings.getShakeLevel());
        } catch (Exception ignored) {
        }
        String[] shakeTitles = holder.itemView.getResources().getStringArray(R.array.shake_level);
        // The parsed level must be a valid index into shake_level; a value outside the array
        // throws here.
        this.setValueText(shakeTitles[shakeLevel]);
    }
}
