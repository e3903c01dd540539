/*
 * One fragment per media type, set by the INTENT_EXTRA_KEY_FILE_TYPE argument, lists folder groups
 * from MediaCacheManager through MediaGridAdapter and serves as that adapter's selection listener.
 * It must be hosted by SafePhotoHomeActivity, since it casts its activity to that type to redraw
 * every tab or to turn on select mode. The activity switches select mode through setSelectMode,
 * and act then deletes or restores the chosen files after a confirm dialog. Results of the add,
 * detail and folder screens refresh all tabs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoAddActivity;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoDetailActivity;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoHomeActivity;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoMoreFromHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the vault: the hidden photos or videos grouped by folder. Adds from the gallery,
 * opens a file or a whole folder, and in select mode deletes or restores the chosen files.
 */
public class PhotoListFragment extends Fragment implements MediaGridAdapter.SelectionListener {
    /**
     * "Photo" selects photos and their texts; any other value gives the video list.
     */
    public String type;
    public MediaGridAdapter adapter;
    public TextView emptyText;
    public View addButton;
    public View editBar;

    /**
     * The type travels in the arguments, so it is still there when the fragment is recreated.
     */
    public static PhotoListFragment newInstance(String type) {
        PhotoListFragment fragment = new PhotoListFragment();
        Bundle args = new Bundle();
        args.putString("INTENT_EXTRA_KEY_FILE_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is null for a fragment not built through newInstance, and this call would
        // then throw.
        type = getArguments().getString("INTENT_EXTRA_KEY_FILE_TYPE");
        View root = inflater.inflate(R.layout.fragment_photo_list, container, false);
        adapter = new MediaGridAdapter(getActivity(), type, this);
        RecyclerView list = root.findViewById(R.id.photo_list_rv);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        emptyText = root.findViewById(R.id.photo_list_empty);
        emptyText.setText(TextUtils.equals(type, "Photo") ? R.string.safe_empty_photo : R.string.safe_empty_video);
        addButton = root.findViewById(R.id.photo_list_add);
        // Request code 1; onActivityResult refreshes every tab when the add screen returns
        // RESULT_OK.
        addButton.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), SafePhotoAddActivity.class)
                .putExtra("INTENT_EXTRA_KEY_FILE_TYPE", type), 1));
        editBar = root.findViewById(R.id.photo_list_edit_bar);
        root.findViewById(R.id.photo_list_delete).setOnClickListener(v -> act(true));
        root.findViewById(R.id.photo_list_restore).setOnClickListener(v -> act(false));
        // Runs after the adapter exists; before onCreateView, refresh does nothing because the
        // adapter is still null.
        refresh();
        return root;
    }

    public void act(boolean delete) {
        final List<MediaFile> selected = adapter.getSelectedMedia();
        // With nothing selected, not even the dialog is shown.
        if (selected.isEmpty()) {
            return;
        }
        // Runs only after the user confirms: the store is changed first, then the adapter rows are
        // removed, then every tab is refreshed through the activity.
        Runnable action = () -> {
            if (delete) {
                MediaCacheManager.getInstance().deleteFiles(selected);
            } else {
                MediaCacheManager.getInstance().restoreFiles(selected);
            }
            adapter.removeItems(selected);
            ((SafePhotoHomeActivity) getActivity()).refreshFragments();
        };
        if (delete) {
            ConfirmDialogHelper.confirmDelete(getActivity(), action);
        } else {
            ConfirmDialogHelper.confirmRestore(getActivity(), action);
        }
    }

    public void refresh() {
        // The activity may call this before onCreateView, while the adapter and views are still
        // null; it does nothing then.
        if (adapter == null) {
            return;
        }
        MediaCacheManager store = MediaCacheManager.getInstance();
        adapter.setGroups(TextUtils.equals(type, "Photo") ? store.getFilePhotos() : store.getMetaVideos());
    }

    public void setSelectMode(boolean selectMode) {
        // Same guard as refresh, since addButton and editBar are also set only in onCreateView.
        if (adapter == null) {
            return;
        }
        adapter.setSelectionMode(selectMode);
        // In select mode the add button is hidden and the delete and restore bar is shown, and the
        // reverse outside it.
        addButton.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        editBar.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3, the folder screen, refreshes even without RESULT_OK; e.g. coming back from the
        // detail screen (code 2) with RESULT_CANCELED refreshes nothing.
        if (resultCode == Activity.RESULT_OK || requestCode == 3) {
            ((SafePhotoHomeActivity) getActivity()).refreshFragments();
        }
    }

    @Override
    public void onItemClick(int group, int index) {
        // Passes the adapter's group and item positions to the detail screen under request code 2.
        startActivityForResult(new Intent(getActivity(), SafePhotoDetailActivity.class)
                .putExtra("INTENT_EXTRA_KEY_FILE_TYPE", type)
                .putExtra("INTENT_EXTRA_KEY_FOLDER_INDEX", group)
                .putExtra("INTENT_EXTRA_KEY_FILE_INDEX", index), 2);
    }

    @Override
    public void onGroupSelectionClick(int group, ArrayList<Integer> items) {
        // Opens the whole folder by its group position under request code 3; the item list passed
        // in is not forwarded.
        startActivityForResult(new Intent(getActivity(), SafePhotoMoreFromHomeActivity.class)
                .putExtra("INTENT_EXTRA_KEY_FILE_TYPE", type)
                .putExtra("INTENT_EXTRA_KEY_FOLDER_INDEX", group), 3);
    }

    @Override
    public void onSelectionCountChanged(int count) {
    }

    @Override
    public void onItemLongClick() {
        ((SafePhotoHomeActivity) getActivity()).setSelectMode(true);
    }

    @Override
    public void onEmptyStateChanged(boolean notEmpty) {
        // notEmpty false shows the empty text, true hides it.
        emptyText.setVisibility(notEmpty ? View.GONE : View.VISIBLE);
    }
}
