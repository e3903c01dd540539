/*
 * Shows the stored temperature unit as the value text of its row, with the image hidden. The unit
 * string from the settings singleton is shown as-is on every bind. A changed setting appears the
 * next time the row is bound.
 */
package com.torsavio.security.clean.ui.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import unnamed.AppSettings;

public class TempListPreference extends AdvancedListPreference {
    public TempListPreference(Context context) {
        super(context);
    }

    public TempListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TempListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.setImageVisible(false);
        AppSettings settings = AppSettings.getInstance();
        String tempUnit = settings.getTempUnit();
        this.setValueText(tempUnit);
    }
}
