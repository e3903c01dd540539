/*
 * Shows and edits the clipboard recording setting kept in AppSettings, which
 * ClipboardManagerActivity reads to decide whether to show its list. initView binds the views,
 * shows the stored value, and only then attaches a listener that writes each toggle back and
 * updates the label.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.ToolBarActivity;

import unnamed.AppSettings;

public class ClipboardSettingActivity extends ToolBarActivity {
	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.tv_clipboardEnableText) public TextView tv_clipboardEnableText;
	@BindView(R.id.clipboard_switch) public SwitchCompat clipboard_switch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepare();
		initView();
	}

	public final void initView() {
		setContentView(R.layout.activity_clipboard_setting);
		ButterKnife.bind(this);
		setupToolbar(toolbar, getString(R.string.clipboard_setting_title));

		// Runs before the listener is attached, so showing the stored value does not write it back
		// to AppSettings.
		updateSwitchState(AppSettings.getInstance().isClipboardRecordEnabled());
		clipboard_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			AppSettings.getInstance().setClipboardRecordEnabled(isChecked);
			updateSwitchState(isChecked);
		});
	}

	public final void updateSwitchState(boolean isChecked) {
		if (isChecked) {
			tv_clipboardEnableText.setText(R.string.setting_switch_on);
			// Inside the listener this repeats the current state, and a CompoundButton notifies
			// only on a real change, so the listener does not loop.
			clipboard_switch.setChecked(true);
		} else {
			tv_clipboardEnableText.setText(R.string.setting_switch_off);
			clipboard_switch.setChecked(false);
		}
	}

	public final void prepare() {
	}
}
