/*
 * Lets the user pick photos or videos from the device and passes the picked items to
 * MediaCacheManager.hideFiles, then finishes with RESULT_OK. onCreate reads the file type from the
 * intent, builds a MediaGridAdapter in selection mode, and wires up the confirm and select-all
 * controls. onResume starts LoadPhotosTask, which queries media off the main thread and hands the
 * resulting groups to the adapter. Tapping a group opens SafePhotoMoreFromAddActivity with request
 * code 1003, and its result is written back into the adapter. The returnedFromPicker flag makes
 * the next onResume skip one reload.
 */
package com.torsavio.security.clean.ui.privatePhoto.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.MediaCacheManager;
import unnamed.MediaGridAdapter;

public class SafePhotoAddActivity extends AppCompatActivity {
    /**
     * Holds the intent's value, or "Photo" when that value is missing or empty; LoadPhotosTask
     * only loads anything for "Photo" or "Video".
     */
    public String fileType;
    public MediaGridAdapter adapter;
    public View confirmButton;
    public AppCompatImageView selectToggle;
    /**
     * Select-all toggle state; in the shown listeners only the toggle's click handler changes it,
     * so selecting items one by one does not update it.
     */
    public boolean allSelected = false;
    /**
     * Set whenever a result for request 1003 arrives, whatever the result code, and cleared by the
     * next onResume; onActivityResult runs before onResume, so it suppresses exactly one reload.
     */
    public boolean returnedFromPicker = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1003 is the request code that onGroupSelectionClick uses to start the picker screen.
        if (requestCode == 1003) {
            returnedFromPicker = true;
            if (resultCode == Activity.RESULT_OK) {
                // The picker's folder index and indices are copied into the adapter only on
                // RESULT_OK; a cancelled picker leaves the earlier selection but still skips the
                // reload.
                int folderIndex = data.getIntExtra("BUNDLE_EXTRA_KEY_FOLDER_INDEX", 0);
                ArrayList<Integer> selectedIndices = data.getIntegerArrayListExtra("BUNDLE_EXTRA_KEY_FILE_INDEX_LIST");
                adapter.setSelectedItems(folderIndex, selectedIndices);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo_select);

        Toolbar toolbar = findViewById(R.id.safe_photo_add_toolbar);
        setSupportActionBar(toolbar);

        // Determine the media type to display (photo or video)
        Intent intent = getIntent();
        // The same value is forwarded to the picker screen and to LoadPhotosTask, so every part of
        // this screen agrees on one type.
        this.fileType = intent.getStringExtra("INTENT_EXTRA_KEY_FILE_TYPE");
        if (TextUtils.isEmpty(this.fileType)) {
            this.fileType = "Photo";
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            if (TextUtils.equals(this.fileType, "Photo")) {
                ab.setTitle(R.string.title_photo);
            } else {
                ab.setTitle(R.string.title_video);
            }
        }

        // Initialize the adapter with the media type and selection listener
        MediaGridAdapter.SelectionListener listener = new MediaGridAdapter.SelectionListener() {
            @Override
            public void onSelectionCountChanged(int selectedCount) {
                // The confirm button is clickable only while at least one item is selected; for
                // example, a count of 0 disables it and a count of 3 enables it.
                if (selectedCount > 0) {
                    SafePhotoAddActivity.this.confirmButton.setClickable(true);
                } else {
                    SafePhotoAddActivity.this.confirmButton.setClickable(false);
                }
            }

            @Override
            public void onItemClick(int fragment, int position) {
                // No special action needed for item click in select activity
            }

            @Override
            public void onItemLongClick() {
                // No special action needed for long click in select activity
            }

            @Override
            public void onGroupSelectionClick(int parentIndex, ArrayList<Integer> selectedIndices) {
                // Sends the current type, the group index and that group's already-selected
                // indices, so the picker screen starts from the same selection; its choice comes
                // back through onActivityResult.
                Intent intent = new Intent(SafePhotoAddActivity.this, SafePhotoMoreFromAddActivity.class);
                intent.putExtra("INTENT_EXTRA_KEY_FILE_TYPE", SafePhotoAddActivity.this.fileType);
                intent.putExtra("BUNDLE_EXTRA_KEY_FOLDER_INDEX", parentIndex);
                intent.putIntegerArrayListExtra("BUNDLE_EXTRA_KEY_FILE_INDEX_LIST", selectedIndices);
                SafePhotoAddActivity.this.startActivityForResult(intent, 1003);
            }

            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                // Both the confirm button and the select-all toggle follow the flag passed in:
                // they are clickable when it is true and not clickable when it is false.
                if (isEmpty) {
                    SafePhotoAddActivity.this.confirmButton.setClickable(true);
                    SafePhotoAddActivity.this.selectToggle.setClickable(true);
                } else {
                    SafePhotoAddActivity.this.confirmButton.setClickable(false);
                    SafePhotoAddActivity.this.selectToggle.setClickable(false);
                }
            }
        };
        // confirmButton and selectToggle are assigned further down, so the listener relies on the
        // adapter not reporting any change before onCreate finishes.
        this.adapter = new MediaGridAdapter(this, this.fileType, listener);
        this.adapter.setSelectionMode(true);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);

        this.confirmButton = findViewById(R.id.bottom_action_bar_btn_ll);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the main thread with the adapter's current selection, then returns
                // RESULT_OK to the caller and closes the screen.
                MediaCacheManager.getInstance().hideFiles(SafePhotoAddActivity.this.adapter.getSelectedMedia());
                SafePhotoAddActivity.this.setResult(Activity.RESULT_OK);
                SafePhotoAddActivity.this.finish();
            }
        });

        this.selectToggle = findViewById(R.id.select_all_toggle_btn);
        this.selectToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, then either selects every item or clears the selection,
                // and swaps the icon to match.
                SafePhotoAddActivity.this.allSelected = !SafePhotoAddActivity.this.allSelected;
                if (SafePhotoAddActivity.this.allSelected) {
                    SafePhotoAddActivity.this.adapter.selectAll();
                    SafePhotoAddActivity.this.selectToggle.setImageResource(R.drawable.circle_select_on);
                } else {
                    SafePhotoAddActivity.this.adapter.clearSelection();
                    SafePhotoAddActivity.this.selectToggle.setImageResource(R.drawable.circle_select_off);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload media unless returning from the folder picker
        if (!this.returnedFromPicker) {
            // onResume runs on the first start and after every return to this screen, so the list
            // is requeried each time except right after the picker.
            new LoadPhotosTask(this, this.fileType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.returnedFromPicker = false;
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a running query does not keep a closed
     * screen alive; the type is copied when the task is built.
     */
    public static final class LoadPhotosTask extends AsyncTask {
        public final WeakReference<SafePhotoAddActivity> activityRef;
        public final String fileType;

        public LoadPhotosTask(SafePhotoAddActivity activity, String fileType) {
            this.activityRef = new WeakReference<>(activity);
            this.fileType = fileType;
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Chooses the query by type; any other type returns null, and that null is then passed
            // to setGroups.
            if (TextUtils.equals(this.fileType, "Photo")) {
                return MediaCacheManager.getInstance().loadPhotosFromMediaStore();
            }
            if (TextUtils.equals(this.fileType, "Video")) {
                return MediaCacheManager.getInstance().loadVideosFromMediaStore();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            SafePhotoAddActivity activity = this.activityRef.get();
            // Skips the update if the activity has been collected or is finishing; otherwise the
            // result is cast to a raw List and given to the adapter.
            if (activity != null && !activity.isFinishing()) {
                SafePhotoAddActivity.getAdapter(this.activityRef.get()).setGroups((List) result);
            }
        }

        @Override
        public void onPreExecute() {
            SafePhotoAddActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.isFinishing();
            }
        }
    }

    /**
     * Static accessors that read or write the activity's fields directly.
     */
    public static MediaGridAdapter getAdapter(SafePhotoAddActivity activity) {
        return activity.adapter;
    }

    public static String getFileType(SafePhotoAddActivity activity) {
        return activity.fileType;
    }

    public static View getConfirmButton(SafePhotoAddActivity activity) {
        return activity.confirmButton;
    }

    public static AppCompatImageView getSelectToggle(SafePhotoAddActivity activity) {
        return activity.selectToggle;
    }

    public static boolean isAllSelected(SafePhotoAddActivity activity) {
        return activity.allSelected;
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setAllSelected(SafePhotoAddActivity activity, boolean selected) {
        activity.allSelected = selected;
        return selected;
    }
}
