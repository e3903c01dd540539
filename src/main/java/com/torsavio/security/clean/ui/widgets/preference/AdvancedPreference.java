/*
 * A plain preference that uses the same extra widget layout as the list variant. Every constructor
 * ends in the four-argument one, which installs the layout. Each bind stores the layout's text and
 * image views in public fields for callers to fill.
 */
package com.torsavio.security.clean.ui.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.torsavio.security.clean.R;

public class AdvancedPreference extends Preference {
    public TextView summaryView;
    public ImageView iconView;

    public AdvancedPreference(Context context) {
        this(context, null);
    }

    public AdvancedPreference(Context context, AttributeSet attrs) {
        // Falls back to the library's standard preference style attribute, so attributes left out
        // of the XML get themed defaults.
        this(context, attrs, androidx.legacy.preference.R.attr.preferenceStyle);
    }

    public AdvancedPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        // No default style resource is applied.
        this(context, attrs, defStyleAttr, 0);
    }

    public AdvancedPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setWidgetLayoutResource(R.layout.preference_widget_shortcut);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.summaryView = holder.itemView.findViewById(R.id.shortcutTextView);
        this.iconView = holder.itemView.findViewById(R.id.icon_shortcutImageView);
    }
}
