/*
 * Shows one media album's files in a four-column grid, already in selection mode, so the user can
 * pick files to add. File indexes chosen earlier arrive through the intent, and on confirm the
 * chosen indexes go back to the caller with the folder index as an OK result. The adapter reports
 * each selection change through its listener, which makes the confirm view clickable, refreshes
 * the count label and keeps the toggle icon and allSelected flag in step. The toggle button drives
 * the adapter the other way, through selectAll and unselectAll.
 */
package com.torsavio.security.clean.ui.privatePhoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumNameUtils;
import unnamed.MediaCacheManager;
import unnamed.MediaFile;
import unnamed.MediaFolder;
import unnamed.SafePhotoAdapter;

public class SafePhotoMoreFromAddActivity extends AppCompatActivity {

    public String fileType;

    public List<MediaFile> files;
    public SafePhotoAdapter adapter;

    public View confirmView;
    public TextView countText;
    public AppCompatImageView toggleButton;
    public boolean allSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_activity_add_photo_more);

        Intent intent = getIntent();
        // A missing or empty type falls back to "Photo", so only a non-empty type that is neither
        // "Photo" nor "Video" reaches the early return below.
        fileType = intent.getStringExtra("INTENT_EXTRA_KEY_FILE_TYPE");
        if (TextUtils.isEmpty(fileType)) {
            fileType = "Photo";
        }
        Toolbar toolbar = findViewById(R.id.toolbar_tabs);
        setSupportActionBar(toolbar);
        List<MediaFolder> albums;
        if (TextUtils.equals(fileType, "Photo")) {
            albums = MediaCacheManager.getInstance().getMediaPhotos();
        } else if (TextUtils.equals(fileType, "Video")) {
            albums = MediaCacheManager.getInstance().getMediaVideos();
        } else {
            // An unknown type stops here, after the toolbar is set but before the adapter, grid
            // and buttons are built.
            return;
        }
        // Defaults to the first album. The same index is put back into the result so the caller
        // can tell which folder the returned file indexes refer to.
        final int folderIndex = intent.getIntExtra("BUNDLE_EXTRA_KEY_FOLDER_INDEX", 0);
        files = albums.get(folderIndex).files;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AlbumNameUtils.getDisplayName(albums.get(folderIndex).path));
        }
        // These are indexes into this album's file list that start out selected; a missing list
        // becomes empty, so the count label starts at zero.
        ArrayList<Integer> currentList = intent.getIntegerArrayListExtra(
                "BUNDLE_EXTRA_KEY_FILE_INDEX_LIST");
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        adapter = new SafePhotoAdapter(this, fileType, files, currentList, new SafePhotoAdapter.Listener() {
            @Override
            public void onSelectedCountChanged(int count) {
                // Confirm only responds to taps while at least one file is selected.
                if (count > 0) {
                    confirmView.setClickable(true);
                } else {
                    confirmView.setClickable(false);
                }
                updateCountText(count);
            }

            @Override
            public void onAllSelectedChanged(boolean allSelected) {
                SafePhotoMoreFromAddActivity.this.allSelected = allSelected;
                if (toggleButton != null) {
                    toggleButton.setImageResource(allSelected
                            ? R.drawable.safe_ic_selected : R.drawable.safe_ic_unselect);
                }
            }

            @Override
            public void onItemLongClick() {
            }

            @Override
            public void onItemClick(int position) {
            }
        });
        // Selection mode is on from the start, so taps change the selection and the empty click
        // handlers above are enough.
        adapter.setSelectMode(true);

        RecyclerView recyclerView = findViewById(R.id.rv_photos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emptiness check repeats here because the click listener is attached after
                // the adapter was created.
                if (!adapter.getSelectedFiles().isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_EXTRA_KEY_FOLDER_INDEX", folderIndex);
                    intent.putIntegerArrayListExtra("BUNDLE_EXTRA_KEY_FILE_INDEX_LIST",
                            adapter.getSelectedIndexes());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        countText = findViewById(R.id.tv_selected_count);
        // The label starts from the preselected indexes, e.g. three incoming indexes show the add
        // label formatted with 3.
        updateCountText(currentList.size());

        toggleButton = findViewById(R.id.iv_toggle);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This flag flips on every tap. The adapter's all-selected callback also keeps it
                // in step when items are picked one by one.
                allSelected = !allSelected;
                if (allSelected) {
                    adapter.selectAll();
                    toggleButton.setImageResource(R.drawable.safe_ic_selected);
                } else {
                    adapter.unselectAll();
                    toggleButton.setImageResource(R.drawable.safe_ic_unselect);
                }
            }
        });
    }

    public final void updateCountText(int count) {
        // The count is passed as a format argument to the string resource, so the wording lives in
        // resources.
        countText.setText(getResources().getString(R.string.safe_action_add_with_count, count));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes without calling setResult, so the caller gets RESULT_CANCELED and
        // its current selection stays as it was.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
