/*
 * Lists one cached media folder in a grid that switches between browsing and an edit mode. In
 * browse mode a tap opens SafePhotoDetailActivity for that file, and an OK result from it makes
 * reloadFiles re-read the folder from MediaCacheManager. A long press or the edit menu item calls
 * setEditMode, which shows the edit bar, relabels the menu item and turns on selection in the
 * adapter. Delete and move first ask through ConfirmDialogHelper, then hand the selected files to
 * MediaCacheManager and drop them from the adapter. setEditMode needs the menu that
 * onCreateOptionsMenu stores.
 */
package com.torsavio.security.clean.ui.privatePhoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;

import java.util.List;

import unnamed.ConfirmDialogHelper;
import unnamed.MediaCacheManager;
import unnamed.MediaFile;
import unnamed.MediaFolder;
import unnamed.SafePhotoAdapter;

public class SafePhotoMoreFromHomeActivity extends AppCompatActivity {

    /**
     * Tags the detail screen launch so onActivityResult reacts only to that screen's result.
     */
    private static final int REQUEST_CODE_DETAIL = 1000;

    public String fileType;
    public int folderIndex;
    public SafePhotoAdapter adapter;

    public boolean editMode = false;

    public View editBar;
    public View deleteButton;
    public View moveButton;

    public Menu menu;

    /**
     * Reads the folder list again for the current type, takes the folder at folderIndex and gives
     * its files to the adapter; an unknown type leaves the grid unchanged.
     */
    public void reloadFiles() {
        List<MediaFolder> folders;
        if (TextUtils.equals(fileType, "Photo")) {
            folders = MediaCacheManager.getInstance().getFilePhotos();
        } else if (TextUtils.equals(fileType, "Video")) {
            folders = MediaCacheManager.getInstance().getMetaVideos();
        } else {
            return;
        }
        List<MediaFile> files = folders.get(folderIndex).files;
        adapter.setFiles(files);
    }

    /**
     * Uses the stored menu to swap the edit item's title between Edit and Cancel, so it must run
     * only after onCreateOptionsMenu has stored that menu.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            menu.findItem(R.id.menu_safe_edit).setTitle(R.string.common_cancel);
            editBar.setVisibility(View.VISIBLE);
        } else {
            menu.findItem(R.id.menu_safe_edit).setTitle(R.string.common_edit);
            editBar.setVisibility(View.GONE);
        }
        adapter.setSelectMode(this.editMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_DETAIL) {
            // Only an OK result from the detail screen triggers a reload; any other result leaves
            // the grid as it is.
            if (resultCode == RESULT_OK) {
                // reload files
                reloadFiles();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode first, and a second back press closes the screen.
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_activity_photo_more);

        Intent intent = getIntent();
        fileType = intent.getStringExtra("INTENT_EXTRA_KEY_FILE_TYPE");
        if (TextUtils.isEmpty(fileType)) {
            fileType = "Photo";
        }
        Toolbar toolbar = findViewById(R.id.toolbar_tabs);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title shows the add-photo string for "Photo" and the add-video string for every
            // other type, including unknown ones.
            if (TextUtils.equals(fileType, "Photo")) {
                actionBar.setTitle(R.string.safe_action_add_photo);
            } else {
                actionBar.setTitle(R.string.safe_action_add_video);
            }
        }
        List<MediaFolder> albums;
        if (TextUtils.equals(fileType, "Photo")) {
            albums = MediaCacheManager.getInstance().getFilePhotos();
        } else if (TextUtils.equals(fileType, "Video")) {
            albums = MediaCacheManager.getInstance().getMetaVideos();
        } else {
            return;
        }

        // Stored in a field so that reloadFiles and the detail intent refer to the same folder as
        // the initial list.
        folderIndex = intent.getIntExtra("INTENT_EXTRA_KEY_FOLDER_INDEX", 0);

        // A null initial selection means no file starts out selected.
        adapter = new SafePhotoAdapter(this, fileType, albums.get(folderIndex).files, null, new SafePhotoAdapter.Listener() {
            @Override
            public void onSelectedCountChanged(int count) {
                if (count > 0) {
                    deleteButton.setClickable(true);
                    moveButton.setClickable(true);
                } else {
                    deleteButton.setClickable(false);
                    moveButton.setClickable(false);
                }
            }

            @Override
            public void onAllSelectedChanged(boolean allSelected) {
                // Only the not-all-selected case is handled, turning off both actions;
                // onSelectedCountChanged turns them back on when it reports a positive count.
                if (!allSelected) {
                    deleteButton.setClickable(false);
                    moveButton.setClickable(false);
                }
            }

            @Override
            public void onItemLongClick() {
                // A long press only enters edit mode; leaving it goes through the menu item or
                // back.
                if (!editMode) {
                    setEditMode(true);
                }
            }

            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(SafePhotoMoreFromHomeActivity.this,
                        SafePhotoDetailActivity.class);
                i.putExtra("INTENT_EXTRA_KEY_FILE_TYPE", fileType);
                i.putExtra("INTENT_EXTRA_KEY_FOLDER_INDEX", folderIndex);
                // The detail screen gets type, folder and position, so it can find the same file
                // in the cache.
                i.putExtra("INTENT_EXTRA_KEY_FILE_INDEX", position);
                startActivityForResult(i, REQUEST_CODE_DETAIL);
            }
        });
        // The screen opens in browse mode, so taps open the detail screen instead of selecting.
        adapter.setSelectMode(false);

        RecyclerView recyclerView = findViewById(R.id.rv_photos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        editBar = findViewById(R.id.ll_edit_bar);
        // The edit bar stays hidden until setEditMode(true) shows it.
        editBar.setVisibility(View.GONE);

        deleteButton = findViewById(R.id.ll_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is captured at tap time, and the confirm callback works on that
                // same list, so the cache and the grid lose the same files.
                final List<MediaFile> selectedFiles = adapter.getSelectedFiles();
                if (!selectedFiles.isEmpty()) {
                    ConfirmDialogHelper.confirmDelete(SafePhotoMoreFromHomeActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            // The cache is updated before the adapter, so a later reloadFiles no
                            // longer returns the deleted files.
                            MediaCacheManager.getInstance().deleteFiles(selectedFiles);
                            adapter.removeFiles(selectedFiles);
                        }
                    });
                }
            }
        });

        moveButton = findViewById(R.id.ll_move);
        moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<MediaFile> selectedFiles = adapter.getSelectedFiles();
                if (!selectedFiles.isEmpty()) {
                    ConfirmDialogHelper.confirmRestore(SafePhotoMoreFromHomeActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            // Restored files are also taken out of this grid, as with delete.
                            MediaCacheManager.getInstance().restoreFiles(selectedFiles);
                            adapter.removeFiles(selectedFiles);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_safe_album_more, menu);
        // Kept so setEditMode can retitle the edit item later.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_safe_edit) {
            // Each tap on the edit item flips the mode, and its title reads Cancel while edit mode
            // is on.
            if (!editMode) {
                setEditMode(true);
            } else {
                setEditMode(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
