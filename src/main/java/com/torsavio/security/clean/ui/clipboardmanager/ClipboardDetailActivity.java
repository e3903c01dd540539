/*
 * Shows the full text of one clipboard entry, passed in the clip_detail extra, and tells the
 * caller whether to delete it. The delete button finishes with RESULT_OK and back finishes with
 * RESULT_CANCELED, which the list screen reads to decide whether to remove the entry.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.ToolBarActivity;

public class ClipboardDetailActivity extends ToolBarActivity {
	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.tv_detail) public TextView tv_detail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepare();
		initView();
	}

	@OnClick({ R.id.btn_delete })
	public void onDeleteClick() {
		setResult(Activity.RESULT_OK);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}

	public final void initView() {
		setContentView(R.layout.activity_clipboard_detail);
		ButterKnife.bind(this);
		setupToolbar(toolbar, getString(R.string.clipboard_detail_title));

		String detail = getIntent().getStringExtra("clip_detail");
		// Without the extra, the text view keeps its layout default.
		if (detail != null) {
			tv_detail.setText(detail);
		}
	}

	public final void prepare() {
	}
}
