/*
 * Hides and restores the user's photos and videos, and keeps cached folder lists of both hidden
 * and visible media. Hidden photos are moved under photoDir with their original absolute path plus
 * '.wehf', and are found again by listing that directory. Hidden videos are renamed in place with
 * '.wehf' appended, and their new paths are tracked in a JSON array stored at videoDir/.meta.
 * Visible media come from MediaStore queries. setContext must run before the first getInstance
 * because the constructor reads appContext. hideFiles, restoreFiles and deleteFiles each update
 * the meta file and then reload the hidden lists through reloadAll.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MediaCacheManager {

    public static Context appContext;

    public static volatile MediaCacheManager instance;

    public static final String TAG = "hi2";

    /**
     * Directory that holds hidden photos; restoreFiles strips this prefix to recover the original
     * path.
     */
    public String photoDir = null;

    /**
     * Holds only the .meta file; hidden videos stay in their own folders.
     */
    public String videoDir = null;

    /**
     * Cached folder lists, null until first loaded: filePhotos and metaVideos are hidden media,
     * while mediaPhotos and mediaVideos come from MediaStore.
     */
    public List<MediaFolder> filePhotos = null;
    public List<MediaFolder> metaVideos = null;

    public List<MediaFolder> mediaPhotos = null;
    public List<MediaFolder> mediaVideos = null;


    /**
     * Uses a dot-prefixed directory named after the package on external storage when it is
     * mounted, otherwise the app's internal files directory, and creates it along with both
     * subdirectories.
     */
    public MediaCacheManager() {
        String baseDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/." + appContext.getPackageName();
        } else {
            baseDir = appContext.getFilesDir().getAbsolutePath();
        }
        DateFormatter.mkdirs(baseDir);

        photoDir = baseDir + "/.photos";
        DateFormatter.mkdirs(photoDir);

        videoDir = baseDir + "/.videos";
        DateFormatter.mkdirs(videoDir);
    }

    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static MediaCacheManager getInstance() {
        if (instance == null) {
            synchronized (MediaCacheManager.class) {
                if (instance == null) {
                    instance = new MediaCacheManager();
                }
            }
        }
        return instance;
    }

    public static void setContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Removes MediaStore rows whose DATA column matches any of the given paths, using an escaped
     * SQL list such as ('/a.jpg', '/b.jpg'). Null or empty paths do nothing.
     */
    public static void deleteMediaFiles(Uri uri, List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            StringBuilder pathList = new StringBuilder();
            pathList.append("(");
            for (String path : paths) {
                if (pathList.length() > 1) {
                    pathList.append(", ");
                }
                DatabaseUtils.appendEscapedSQLString(pathList, path);
            }
            pathList.append(")");
            Log.e(TAG, "Delete: " + pathList.toString());
            appContext.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + " in " + pathList.toString(), null);
        }
    }

    /**
     * Broadcasts a media-scan request so that a restored file reappears in MediaStore.
     */
    public static void scanFile(String path) {
        appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    /**
     * LinkedHashMap keeps folders in first-seen order, so with newest-first input the folder
     * holding the newest file comes first. Each folder's date is the latest modified time among
     * its files.
     */
    public static List<MediaFolder> groupByFolder(List<MediaFile> mediaFiles) {
        Map<String, MediaFolder> folderMap = new LinkedHashMap<>();
        for (MediaFile mf : mediaFiles) {
            MediaFolder mediaFolder = folderMap.get(mf.folder);
            if (mediaFolder == null) {
                mediaFolder = new MediaFolder();
                folderMap.put(mf.folder, mediaFolder);
                mediaFolder.path = mf.folder;
            }
            mediaFolder.files.add(mf);
            mediaFolder.date = Math.max(mediaFolder.date, mf.modified);
        }

        return new ArrayList<MediaFolder>(folderMap.values());
    }

    /**
     * Puts the new paths ahead of the existing ones and rewrites the file; duplicates are kept.
     */
    public final void addToMeta(List<String> listIn) {
        JSONArray outList = new JSONArray();
        for (String in : listIn) {
            outList.put(in);
        }
        JSONArray oldList = readMeta();
        if (oldList != null && oldList.length() > 0) {
            for (int i = 0; i < oldList.length(); i++) {
                outList.put(oldList.optString(i));
            }
        }
        writeMeta(outList);
    }

    /**
     * Deletes hidden files permanently. Only video paths are removed from the meta file, because
     * hidden photos are found by listing photoDir rather than through the meta file.
     */
    public final void deleteFiles(List<MediaFile> files) {
        List<String> deletedList = new ArrayList<>();
        for (MediaFile file : files) {
            if (TextUtils.equals(file.type, "Photo")) {
                File mf = new File(file.path);
                DateFormatter.delete(mf);
            } else if (TextUtils.equals(file.type, "Video")) {
                File mf = new File(file.path);
                DateFormatter.delete(mf);
                deletedList.add(file.path);
            }
        }
        removeFromMeta(deletedList);
        reloadAll();
    }

    /**
     * Drops every entry equal to one of the given paths; without a readable meta file nothing is
     * written.
     */
    public final void removeFromMeta(List<String> pathToRemoves) {
        JSONArray oldList = readMeta();
        if (oldList == null) {
            return;
        }
        JSONArray outList = new JSONArray();
        for (int i = 0; i < oldList.length(); i++) {
            String str = oldList.optString(i);
            if (!pathToRemoves.contains(str)) {
                outList.put(str);
            }
        }

        writeMeta(outList);
    }

    /**
     * Each listed file becomes a Photo with its real modified time, and the result replaces
     * filePhotos.
     */
    public final List<MediaFolder> loadPhotosFromDisk() {
        //load from file system
        List<File> photoFileList = DateFormatter.listFiles(new File(photoDir));
        List<MediaFile> photos = new ArrayList<>();

        for (File file : photoFileList) {
            photos.add(new MediaFile(file.getAbsolutePath(), "Photo", file.lastModified()));
        }
        filePhotos = groupByFolder(photos);
        return filePhotos;
    }

    /**
     * The meta file stores only paths, so modified times and therefore folder dates are 0. Without
     * a readable meta file this returns null and leaves metaVideos as it was.
     */
    public final List<MediaFolder> loadVideosFromMeta() {
        JSONArray jsonArray = readMeta();
        if (jsonArray == null) {
            return null;
        }

        List<MediaFile> videos = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String path = jsonArray.optString(i);
            videos.add(new MediaFile(path, "Video", 0));
        }
        metaVideos = groupByFolder(videos);
        return metaVideos;
    }

    /**
     * Results are newest first; DATE_MODIFIED is in seconds and is scaled to milliseconds. A null
     * cursor returns null and leaves mediaPhotos unchanged, so getMediaPhotos tries again on its
     * next call.
     */
    public final List<MediaFolder> loadPhotosFromMediaStore() {

        final Cursor cursor = appContext
                .getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return null;
        }
        List<MediaFile> mediaFileList = new ArrayList<>();

        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            long modified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)) * 1000;
            mediaFileList.add(new MediaFile(path, "Photo", modified));
        }
        cursor.close();

        mediaPhotos = groupByFolder(mediaFileList);
        return mediaPhotos;

    }

    /**
     * Same steps as loadPhotosFromMediaStore, applied to the video table.
     */
    public final List<MediaFolder> loadVideosFromMediaStore() {

        final Cursor cursor = appContext
                .getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                        MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return null;
        }
        List<MediaFile> mediaFileList = new ArrayList<>();

        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            long modified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)) * 1000;
            mediaFileList.add(new MediaFile(path, "Video", modified));
        }
        cursor.close();

        mediaVideos = groupByFolder(mediaFileList);
        return mediaVideos;

    }

    /**
     * The getters load lazily on first use. getMetaVideos, getMediaPhotos and getMediaVideos can
     * still return null when their source is unavailable.
     */
    public final List<MediaFolder> getFilePhotos() {
        if (filePhotos == null) {
            loadPhotosFromDisk();
        }
        return filePhotos;
    }

    public final List<MediaFolder> getMetaVideos() {
        if (metaVideos == null) {
            loadVideosFromMeta();
        }

        return metaVideos;
    }

    public final List<MediaFolder> getMediaPhotos() {

        if (mediaPhotos == null) {
            loadPhotosFromMediaStore();
        }
        return mediaPhotos;
    }

    public final List<MediaFolder> getMediaVideos() {

        if (mediaVideos == null) {
            loadVideosFromMediaStore();
        }
        return mediaVideos;
    }

    /**
     * Photos move to photoDir plus the original path plus '.wehf', so /sdcard/DCIM/a.jpg becomes
     * photoDir followed by /sdcard/DCIM/a.jpg.wehf. When the rename fails the file is copied and
     * the source deleted, and a copy error skips that file. Videos are only renamed in place and
     * are skipped if that fails. Meta and caches are updated before the MediaStore rows of moved
     * files are removed. Returns the number of files moved.
     */
    public final int hideFiles(List<MediaFile> files) {
        List<String> photoToDeletes = new ArrayList<>();
        List<String> videoToDeletes = new ArrayList<>();
        List<String> listNeedBackup = new ArrayList<>();
        int photoCount = 0;
        int videoCount = 0;
        for (MediaFile file : files) {
            if (TextUtils.equals(file.type, "Photo")) {
                String newPath = photoDir + file.path + ".wehf";
                File newFile = new File(newPath);
                DateFormatter.mkdirs(newFile.getParentFile().getAbsolutePath());
                File oldFile = new File(file.path);
                if (oldFile.renameTo(new File(newPath))) {
                    photoToDeletes.add(file.path);
                } else {
                    try {
                        DateFormatter.copy(oldFile, new File(newPath));
                        DateFormatter.delete(oldFile);
                        photoToDeletes.add(file.path);
                    } catch (IOException e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                photoCount++;
            } else if (TextUtils.equals(file.type, "Video")) {
                String newPath = file.path + ".wehf";
                File newFile = new File(newPath);
                DateFormatter.mkdirs(newFile.getParentFile().getAbsolutePath());
                if (new File(file.path).renameTo(new File(newPath))) {
                    videoToDeletes.add(file.path);
                    listNeedBackup.add(newPath);
                    videoCount++;
                }
            }
        }
        addToMeta(listNeedBackup);
        reloadAll();
        deleteMediaFiles(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoToDeletes);
        deleteMediaFiles(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoToDeletes);
        return photoCount+videoCount;
    }

    /**
     * Returns null when the file is missing or does not parse as a JSON array.
     */
    public final JSONArray readMeta() {
        String metaFilePath = videoDir + "/.meta";
        File file = new File(metaFilePath);
        if (!file.exists()) {
            return null;
        }

        String jsonStr = DateFormatter.readText(file);
        try {
            return new JSONArray(jsonStr);
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Refreshes only the hidden lists; the MediaStore caches keep their old values.
     */
    public final void reloadAll() {
        loadPhotosFromDisk();
        loadVideosFromMeta();
    }

    /**
     * Reverses hideFiles. A hidden photo path loses the photoDir prefix and the five-character
     * '.wehf' suffix, so photoDir plus /sdcard/DCIM/a.jpg.wehf returns to /sdcard/DCIM/a.jpg;
     * videos just lose the suffix. Each restored file is rescanned, only renamed videos are
     * removed from meta, and the number of restored files is returned.
     */
    public final int restoreFiles(List<MediaFile> files) {
        List<String> listNeedRemove = new ArrayList<>();
        int photoCount = 0;
        int videoCount = 0;
        for (MediaFile file : files) {
            if (TextUtils.equals(file.type, "Photo")) {
                String newPath = file.path.substring(photoDir.length(), file.path.length() - ".wehf".length());
                File oldFile = new File(file.path);
                File newFile = new File(newPath);
                DateFormatter.mkdirs(newFile.getParent());
                if (oldFile.renameTo(newFile)) {
                    scanFile(newPath);
                } else {
                    try {
                        DateFormatter.copy(oldFile, newFile);
                        DateFormatter.delete(oldFile);
                        scanFile(newPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                photoCount++;
            } else if (TextUtils.equals(file.type, "Video")) {
                String newPath = file.path.substring(0, file.path.length() - ".wehf".length());
                if (new File(file.path).renameTo(new File(newPath))) {
                    listNeedRemove.add(file.path);
                    scanFile(newPath);
                    videoCount++;
                }
            }
        }
        removeFromMeta(listNeedRemove);
        reloadAll();
        return photoCount+videoCount;
    }

    /**
     * Writes the complete array each time; every caller passes the full list to keep.
     */
    public final void writeMeta(JSONArray jsonArray) {
        String metaFilePath = videoDir + "/.meta";
        DateFormatter.writeText(jsonArray.toString(), metaFilePath, false);
    }
}
