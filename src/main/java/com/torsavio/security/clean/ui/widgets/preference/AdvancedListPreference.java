/*
 * A list preference whose row gets an extra widget layout holding a text view and an image view.
 * Every constructor installs that layout. Each bind caches the two child views, and setValueText
 * and setImageVisible write to them. Subclasses call these setters from their own onBindViewHolder
 * after calling super, because the cached views stay null until the first bind.
 */
package com.torsavio.security.clean.ui.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.torsavio.security.clean.R;

public class AdvancedListPreference extends ListPreference {
    /**
     * Null until the row is first bound. Each later bind replaces it with the view from the
     * current holder.
     */
    public ImageView iconView;
    public TextView summaryView;

    public AdvancedListPreference(Context context) {
        super(context);
        this.initWidgetLayout();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWidgetLayout();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initWidgetLayout();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initWidgetLayout();
    }

    public final void initWidgetLayout() {
        this.setWidgetLayoutResource(R.layout.preference_widget_shortcut);
    }

    /**
     * Does nothing before the first bind, so text set earlier is not kept.
     */
    public void setValueText(String text) {
        if (this.summaryView != null) {
            this.summaryView.setText(text);
        }

    }

    /**
     * Switches between visible (0) and gone (8), so a hidden image also gives up its space in the
     * row. Does nothing before the first bind.
     */
    public void setImageVisible(boolean visible) {
        if (this.iconView != null) {
            this.iconView.setVisibility(visible ? 0 : 8);
        }

    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.summaryView = holder.itemView.findViewById(R.id.shortcutTextView);
        this.iconView = holder.itemView.findViewById(R.id.icon_shortcutImageView);
    }
}
