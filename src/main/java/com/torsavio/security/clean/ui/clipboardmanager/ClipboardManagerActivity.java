/*
 * Lists saved clipboard entries, lets the user select and delete them in bulk, opens one in
 * ClipboardDetailActivity, and links to the recording setting. onCreate loads the list from
 * ClipboardDataManager and drops blank entries before building the adapter and the views. The
 * adapter reports checks and row taps back through OnItemListener. Each deletion path fetches the
 * list again from the manager and resets the select-all state, and onResume chooses between the
 * disabled, empty and list views.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.db.model.security.ClipboardData;
import com.torsavio.security.clean.ui.base.ToolBarActivity;

import java.util.Iterator;
import java.util.List;

import unnamed.AppSettings;
import unnamed.ClipboardAdapter;
import unnamed.ClipboardDataManager;
import unnamed.Logger;

public class ClipboardManagerActivity extends ToolBarActivity implements ClipboardAdapter.OnItemListener {
	public static final String TAG = ClipboardManagerActivity.class.getSimpleName();

	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.dataHeader) public LinearLayout dataHeader;
	@BindView(R.id.iv_selectAll) public ImageView iv_selectAll;
	@BindView(R.id.recycler_view) public RecyclerView recyclerView;
	@BindView(R.id.btn_delete) public Button btn_delete;
	@BindView(R.id.emptyContainer) public LinearLayout emptyContainer;
	@BindView(R.id.tv_clipboard_empty) public TextView tv_clipboard_empty;

	public List<ClipboardData> clipboardList;
	public ClipboardAdapter adapter;
	public Boolean selectAllFlag;
	public int selectedPosition;
	private String selectedData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initView();
		// Restoring comes after initData because initData resets selectedPosition to 0, which
		// would otherwise overwrite the saved value.
		if (savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt("selected_position", 0);
			selectedData = savedInstanceState.getString("selected_data");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selected_position", selectedPosition);
		outState.putString("selected_data", selectedData);
	}

	/**
	 * Tries the remembered index first, then falls back to the first entry whose text matches, and
	 * returns null if none does. For [A, B, A] with selectedPosition 2 and selectedData A, index 2
	 * is returned. After a reload to [A, B], index 2 is out of range, so the scan returns index 0.
	 */
	private ClipboardData findSelectedEntry() {
		if (selectedPosition >= 0 && selectedPosition < clipboardList.size()) {
			ClipboardData atPosition = clipboardList.get(selectedPosition);
			if (atPosition != null && TextUtils.equals(atPosition.getData(), selectedData)) {
				return atPosition;
			}
		}
		for (ClipboardData cData : clipboardList) {
			if (cData != null && TextUtils.equals(cData.getData(), selectedData)) {
				return cData;
			}
		}
		return null;
	}

	@Override
	public void onCheckedChanged(boolean[] checkedItems) {
		// Counts checked rows. For flags {true, false, true} over three entries the count is 2, so
		// the select-all icon is cleared and the delete button is enabled.
		int selectedCount = 0;
		for (boolean item : checkedItems) {
			if (item) selectedCount++;
		}
		if (selectedCount < clipboardList.size()) {
			selectAllFlag = false;
			iv_selectAll.setImageResource(R.mipmap.ic_clipboard_not_selected);
		}
		updateDeleteButton(selectedCount);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 1 comes only from onItemClick, so selectedPosition and selectedData name
			// the row that was opened.
			case 1:
				if (Activity.RESULT_OK == resultCode) {
					try {
						// A missing entry or a failed delete is swallowed, and the list
						// stays as it was.
						ClipboardData current = findSelectedEntry();
						current.delete();
						reloadData();
						if (clipboardList.isEmpty()) {
							showEmptyState();
						} else {
							iv_selectAll.setImageResource(R.mipmap.ic_clipboard_not_selected);
						}
					} catch (Exception ignored) {
					}
				}
				break;
			default:
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_clipboard, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.menu_settings:
				if (!isFinishing()) {
					startActivity(new Intent(this, ClipboardSettingActivity.class));
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
				break;
			default:
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.btn_delete)
	public void onDeleteClick(View view) {
		// The adapter removes the checked entries, and reloadData then fetches the list again from
		// ClipboardDataManager for the adapter and the empty check.
		adapter.deleteSelectedItems();
		reloadData();
		if (clipboardList.isEmpty()) {
			showEmptyState();
		} else {
			iv_selectAll.setImageResource(R.mipmap.ic_clipboard_not_selected);
		}
	}

	@OnClick(R.id.iv_selectAll)
	public void onSelectAllClick(View view) {
		// Toggles from the last state. Since reloadData resets the flag to false, the first tap
		// after any deletion selects everything.
		selectAllFlag = !selectAllFlag;
		adapter.setSelectAll(selectAllFlag);
		if (selectAllFlag) {
			iv_selectAll.setImageResource(R.mipmap.ic_clipboard_all_selected);
		} else {
			iv_selectAll.setImageResource(R.mipmap.ic_clipboard_not_selected);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(TAG, "onResume");
		// Runs on every return to this screen, so a change made in ClipboardSettingActivity shows
		// up without recreating the activity.
		updateViewState();
	}

	@Override
	public void onItemClick(int position) {
		// Kept for onActivityResult, which deletes the entry opened here on RESULT_OK.
		this.selectedPosition = position;
		this.selectedData = clipboardList.get(position).getData();
		Intent intent = new Intent(this, ClipboardDetailActivity.class);
		// The detail screen receives only the text, not the position, so the entry to delete is
		// resolved here when the result comes back.
		intent.putExtra("clip_detail", clipboardList.get(position).getData());
		startActivityForResult(intent, 1);
	}

	public final void initView() {
		setContentView(R.layout.activity_clipboard_manager);
		ButterKnife.bind(this);
		setupToolbar(toolbar, getString(R.string.clipboard_manager_title));
		// The adapter comes from initData, so initData has to run before this method, as it does
		// in onCreate.
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		iv_selectAll.setImageResource(R.mipmap.ic_clipboard_not_selected);
		// This must come after ButterKnife.bind, because setting the click listener during binding
		// makes the button clickable again. Done in this order, the button stays disabled until
		// something is checked.
		updateDeleteButton(0);
	}

	public final void initData() {
		clipboardList = ClipboardDataManager.getInstance().getClipboardList();
		removeEmptyData();
		adapter = new ClipboardAdapter(this, clipboardList, this);

		selectAllFlag = false;
		selectedPosition = 0;
	}

	public final void reloadData() {
		clipboardList = ClipboardDataManager.getInstance().getClipboardList();
		removeEmptyData();
		selectAllFlag = false;
		adapter.setData(clipboardList);
		selectedPosition = 0;
	}

	/**
	 * A count of zero gives the disabled color and turns off clicks, and any other count enables
	 * the button.
	 */
	public final void updateDeleteButton(int checkedSize) {
		if (checkedSize == 0) {
			btn_delete.setBackgroundColor(getResources().getColor(R.color.clipboard_delete_disabled));
			btn_delete.setClickable(false);
		} else {
			btn_delete.setBackgroundColor(getResources().getColor(R.color.secondary_text_default_material_light));
			btn_delete.setClickable(true);
		}
	}

	public final void updateViewState() {
		// Disabled recording takes precedence over list contents: the disabled message shows even
		// when entries exist.
		if (!AppSettings.getInstance().isClipboardRecordEnabled()) {
			showDisabledState();
		} else if (clipboardList.isEmpty()) {
			showEmptyState();
		} else {
			showListState();
		}
	}

	/**
	 * Removes, in place, entries whose text is null or empty, so the adapter never shows a blank
	 * row; null entries themselves are kept. Any exception, such as from a list that rejects
	 * removal, is swallowed and leaves the list as far as the loop got.
	 */
	public final void removeEmptyData() {
		try {
			if (clipboardList != null && !clipboardList.isEmpty()) {
				Iterator<ClipboardData> it = clipboardList.iterator();
				if (it != null) {
					while (it.hasNext()) {
						ClipboardData cData = it.next();
						if (cData != null && TextUtils.isEmpty(cData.getData())) {
							it.remove();
						}
					}
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * The disabled and empty states share one container and differ only in the message text.
	 */
	public final void showDisabledState() {
		dataHeader.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		btn_delete.setVisibility(View.GONE);
		tv_clipboard_empty.setText(R.string.clipboard_disabled);
		emptyContainer.setVisibility(View.VISIBLE);
	}

	public final void showEmptyState() {
		dataHeader.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		btn_delete.setVisibility(View.GONE);
		tv_clipboard_empty.setText(R.string.clipboard_empty);
		emptyContainer.setVisibility(View.VISIBLE);
	}

	public final void showListState() {
		dataHeader.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.VISIBLE);
		btn_delete.setVisibility(View.VISIBLE);
		emptyContainer.setVisibility(View.GONE);
	}
}
