/*
 * Robolectric tests of the private photo and video vault. A fake MediaStore provider holds
 * in-memory images and video tables, and media() creates a real file under external storage
 * together with its row. Through MediaCacheManager and its screens the tests hide, restore, delete
 * and play those files. Hiding adds a .wehf suffix to the file's path: photos are moved under
 * photoDir, videos stay beside the original. Hiding also removes the MediaStore row and lists the
 * file in getFilePhotos or getMetaVideos. Restoring moves the file back and broadcasts a media
 * scan. setUp resets the provider and the manager before each test, and confirm() accepts the
 * dialogs the screens show.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoAddActivity;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoDetailActivity;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoHomeActivity;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoMoreFromHomeActivity;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /** MediaStore's images and video tables with the two columns the vault reads. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * In-memory database created together with the provider, so each registration starts with
         * empty tables.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String t : new String[]{"images", "video"}) {
                // date_modified is in seconds, as MediaStore keeps it. The test rows use
                // 1700000000.
                db.execSQL("create table " + t + " (_id integer primary key, _data text, date_modified integer)");
            }
            return true;
        }

        static String table(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
            // Projection, selection, arguments and order are passed straight to the table, with no
            // grouping.
            return db.query(table(uri), p, s, a, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended, in the way MediaStore item URIs
            // are formed.
            return Uri.withAppendedPath(uri, "" + db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return db.delete(table(uri), s, a);
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    File sdcard;

    @Before
    public void setUp() {
        // Registers the fake provider under the media authority, so the app's MediaStore queries,
        // inserts and deletes all reach it.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Drops the manager left by an earlier test so that its lists do not carry over.
        MediaCacheManager.instance = null;
        MediaCacheManager.setContext(RuntimeEnvironment.getApplication());
        sdcard = Environment.getExternalStorageDirectory();
    }

    /**
     * Writes a file whose content is its own relative path, creating its parent folders first. It
     * then adds a row for the file to the given table with a fixed modification time, so the vault
     * finds it both on disk and in the gallery.
     */
    File media(String path, Uri table) throws Exception {
        File file = new File(sdcard, path);
        file.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(file)) {
            w.write(path);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("date_modified", 1700000000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
        return file;
    }

    /**
     * Number of rows in a table, used to check that hiding removed the gallery entry.
     */
    int rows(Uri table) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void hidesPickedGalleryPhotos() throws Exception {
        File photo = media("DCIM/Camera/a.jpg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ActivityController<SafePhotoAddActivity> controller = Robolectric.buildActivity(SafePhotoAddActivity.class,
                new Intent().putExtra("INTENT_EXTRA_KEY_FILE_TYPE", "Photo")).setup();
        SafePhotoAddActivity activity = controller.get();
        // The gallery list fills asynchronously. The loop polls up to 100 times, 20 ms apart
        // (about 2 s), and idles the main looper each time to deliver the result, stopping once an
        // item appears.
        for (int i = 0; i < 100 && activity.adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.adapter.getItemCount());
        // Selects everything, then presses the bottom action bar button, which hides the selection
        // and finishes the screen with RESULT_OK.
        activity.findViewById(R.id.select_all_toggle_btn).performClick();
        activity.findViewById(R.id.bottom_action_bar_btn_ll).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(photo.exists());
        // A hidden photo keeps its full original path below photoDir plus .wehf, for example
        // photoDir + …/DCIM/Camera/a.jpg.wehf.
        String hidden = MediaCacheManager.getInstance().photoDir + photo.getAbsolutePath() + ".wehf";
        assertTrue(new File(hidden).exists());
        assertEquals(0, rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertEquals(hidden, MediaCacheManager.getInstance().getFilePhotos().get(0).files.get(0).path);
    }

    @Test
    public void restoreReturnsFilesAndUpdatesTheLists() throws Exception {
        MediaCacheManager store = MediaCacheManager.getInstance();
        File photo = media("Pictures/b.png", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        File video = media("Movies/c.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // The row's date_modified of 1700000000 seconds comes back in milliseconds, as
        // 1700000000000.
        assertEquals(1700000000000L, store.loadPhotosFromMediaStore().get(0).date);
        // Hides one photo from the cached gallery list and one freshly loaded video. hideFiles
        // returns how many files it hid, 2 here.
        assertEquals(2, store.hideFiles(java.util.Arrays.asList(
                store.getMediaPhotos().get(0).files.get(0), store.loadVideosFromMediaStore().get(0).files.get(0))));

        // The video is hidden in place: only the .wehf suffix is added to its path.
        assertTrue(new File(video.getPath() + ".wehf").exists());
        MediaFile hiddenVideo = store.getMetaVideos().get(0).files.get(0);
        assertEquals(video.getPath() + ".wehf", hiddenVideo.path);
        MediaFile hiddenPhoto = store.getFilePhotos().get(0).files.get(0);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // restoreFiles takes hidden entries and returns how many it restored.
        assertEquals(2, store.restoreFiles(java.util.Arrays.asList(hiddenPhoto, hiddenVideo)));
        assertTrue(photo.exists() && video.exists());
        assertFalse(new File(hiddenPhoto.path).exists());
        assertTrue(store.getMetaVideos().isEmpty());
        assertTrue(store.getFilePhotos().isEmpty());
        // Restoring sends a media-scanner broadcast so the restored files appear in the gallery
        // again.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, app.getBroadcastIntents().get(0).getAction());

        // A MediaFile built by hand from a plain path can also be hidden. Deleting its hidden
        // entry then leaves nothing at the original path and no entry in the list.
        store.hideFiles(Collections.singletonList(new MediaFile(photo.getPath(), "Photo", 0)));
        store.deleteFiles(Collections.singletonList(store.getFilePhotos().get(0).files.get(0)));
        assertTrue(store.getFilePhotos().isEmpty());
        assertFalse(photo.exists());
    }

    /** Hides the given gallery photos and returns the store. */
    MediaCacheManager hidden(String... paths) throws Exception {
        for (String path : paths) {
            media(path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        MediaCacheManager store = MediaCacheManager.getInstance();
        // Only the first gallery folder is hidden, so callers pass paths in a single folder, as
        // every caller here does with DCIM.
        store.hideFiles(store.loadPhotosFromMediaStore().get(0).files);
        return store;
    }

    /**
     * Presses the positive button of the latest dialog, then runs the main looper so the confirmed
     * action has finished. The cast needs the screen to use the androidx AlertDialog.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeListsHiddenFoldersAndRestoresTheSelection() throws Exception {
        hidden("DCIM/d.jpg");
        SafePhotoHomeActivity home = Robolectric.buildActivity(SafePhotoHomeActivity.class).setup().get();
        // The home screen's first fragment is the photo list.
        PhotoListFragment photos = (PhotoListFragment) home.fragments.get(0);
        assertEquals(1, photos.adapter.getItemCount());
        // Enters selection mode, selects every hidden item, and restores the selection once the
        // dialog is confirmed.
        home.setSelectMode(true);
        photos.adapter.selectAll();
        photos.getView().findViewById(R.id.photo_list_restore).performClick();
        confirm();
        assertTrue(new File(sdcard, "DCIM/d.jpg").exists());
        assertEquals(0, photos.adapter.getItemCount());
    }

    @Test
    public void detailDeletesTheFileOnScreen() throws Exception {
        MediaCacheManager store = hidden("DCIM/e.jpg", "DCIM/f.jpg");
        // Path of the second hidden file, the one the detail screen opens at file index 1.
        String second = store.getFilePhotos().get(0).files.get(1).path;
        SafePhotoDetailActivity detail = Robolectric.buildActivity(SafePhotoDetailActivity.class, new Intent()
                .putExtra("INTENT_EXTRA_KEY_FOLDER_INDEX", 0).putExtra("INTENT_EXTRA_KEY_FILE_INDEX", 1)).setup().get();
        // The title shows position/count counted from 1, so index 1 of 2 files reads 2/2.
        assertEquals("2/2", detail.getSupportActionBar().getTitle().toString());
        detail.findViewById(R.id.delete_rl).performClick();
        confirm();
        assertFalse(new File(second).exists());
        // The deleted file also leaves the folder's list, which keeps one entry, and the screen
        // ends with RESULT_OK.
        assertEquals(1, store.getFilePhotos().get(0).files.size());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void detailPlaysAHiddenVideoThroughTheFileProvider() throws Exception {
        media("Movies/v.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        MediaCacheManager store = MediaCacheManager.getInstance();
        store.hideFiles(store.loadVideosFromMediaStore().get(0).files);
        // Only the file type is passed, and the test then plays the first hidden video.
        SafePhotoDetailActivity detail = Robolectric.buildActivity(SafePhotoDetailActivity.class, new Intent()
                .putExtra("INTENT_EXTRA_KEY_FILE_TYPE", "Video")).setup().get();
        // First page of the view pager. Clicking its first child starts playback.
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(R.id.safe_photo_detail_view_pager)).getChildAt(0);
        page.getChildAt(0).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        // The player gets a content URI rather than a file path, with the generic video type.
        assertEquals("content", play.getData().getScheme());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void folderScreenMovesFilesOut() throws Exception {
        hidden("DCIM/g.jpg", "DCIM/h.jpg");
        SafePhotoMoreFromHomeActivity folder = Robolectric.buildActivity(SafePhotoMoreFromHomeActivity.class).setup().get();
        // Both hidden photos from the one DCIM folder are listed.
        assertEquals(2, folder.adapter.getItemCount());
        folder.setEditMode(true);
        folder.adapter.selectAll();
        // The move button, once confirmed, puts the selected files back at their original paths
        // and empties the list.
        folder.findViewById(R.id.ll_move).performClick();
        confirm();
        assertTrue(new File(sdcard, "DCIM/g.jpg").exists() && new File(sdcard, "DCIM/h.jpg").exists());
        assertEquals(0, folder.adapter.getItemCount());
    }
}
