/*
 * Runs one scan on the calling thread. The scan builds a fresh map of JunkInfo rows per type and
 * reports progress to a Listener after each group of types. It then swaps the new map into the
 * shared result under the instance lock. clean later walks a copy of that map, deletes the checked
 * rows or stops their apps, and removes those rows from the shared lists. Sizes come from
 * recursive file lengths.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.torsavio.security.clean.data.junk.base.JunkType;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The junk scan over external storage and the running apps, and the result of the last scan.
 * <ul>
 * <li>APP_CACHE: Android/data/&lt;installed package&gt;/cache, and this app's own caches;</li>
 * <li>APP_RESIDUAL: Android/data and Android/obb folders of packages that are not installed;</li>
 * <li>AD_CACHE: folders named as ad caches (AD_DIRS);</li>
 * <li>OBSOLETE_APK: .apk files that don't parse or whose version is already installed;</li>
 * <li>GALLERY_THUMB: DCIM/.thumbnails and Pictures/.thumbnails;</li>
 * <li>TMP_LOG: .tmp, .temp and .log files;</li>
 * <li>RAM_JUNK: running apps (AppEventHub).</li>
 * </ul>
 */
public class JunkManager {
    /**
     * Compared exactly with lowercased folder names, so every entry must be lowercase. A folder
     * named "AdCache" matches; "adcache2" does not.
     */
    static final String[] AD_DIRS = {"adcache", ".adcache", "ad_cache", "splashad", "splash_ad", "tt_ad", "ttcache", "gdtdownload", "kwad"};
    /**
     * walk lists folders down to this depth, with the storage root at depth 0, so a folder at
     * depth 9 is never listed.
     */
    static final int MAX_DEPTH = 8;

    public interface Listener {
        void onTypeScanned(JunkType type, long totalSize);
    }

    /**
     * Created once by getInstance and kept for the life of the process.
     */
    static JunkManager instance;
    public final Context context;
    /**
     * Guarded by the instance lock. scan replaces the map's contents, and clean removes rows from
     * its lists.
     */
    public final Map<JunkType, List<JunkInfo>> result = new EnumMap<>(JunkType.class);

    public static synchronized JunkManager getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from pinning an activity.
            instance = new JunkManager(context.getApplicationContext());
        }
        return instance;
    }

    JunkManager(Context context) {
        this.context = context;
    }

    public synchronized boolean hasJunk() {
        return getJunkSize() > 0;
    }

    public synchronized long getJunkSize() {
        long total = 0;
        for (List<JunkInfo> list : result.values()) {
            for (JunkInfo info : list) total += info.size;
        }
        return total;
    }

    public synchronized Map<JunkType, List<JunkInfo>> getResult() {
        // A shallow copy: the map is new, but the lists inside it are the shared ones, which is
        // why clean's removals reach result.
        return new EnumMap<>(result);
    }

    /**
     * Scans every type in order, on the calling thread, and keeps the result.
     */
    public long scan(Listener listener) {
        File root = Environment.getExternalStorageDirectory();
        Map<JunkType, List<JunkInfo>> found = new EnumMap<>(JunkType.class);
        // Every type gets an empty list first, so add and report can call get without a null
        // check.
        for (JunkType t : JunkType.values()) found.put(t, new ArrayList<>());
        PackageManager pm = context.getPackageManager();

        for (String area : new String[]{"data", "obb"}) {
            File[] dirs = new File(root, "Android/" + area).listFiles();
            if (dirs == null) continue;
            for (File dir : dirs) {
                if (!dir.isDirectory()) continue;
                // Folder names under Android/data and Android/obb are taken as package names. For
                // example, Android/data/com.example.x with no such package installed becomes one
                // APP_RESIDUAL row for the whole folder.
                boolean installed = isInstalled(pm, dir.getName());
                if (!installed) {
                    add(found, JunkType.APP_RESIDUAL, dir, dir.getName());
                } else if (area.equals("data") && !dir.getName().equals(context.getPackageName())) {
                    add(found, JunkType.APP_CACHE, new File(dir, "cache"), dir.getName());
                }
            }
        }
        add(found, JunkType.APP_CACHE, context.getCacheDir(), context.getPackageName());
        add(found, JunkType.APP_CACHE, context.getExternalCacheDir(), context.getPackageName());
        // report adds up every type found so far, so the listener gets a running total, not the
        // size of that one type. For example, with 30 MB of caches and 10 MB of residuals, both
        // APP_CACHE and APP_RESIDUAL report 40 MB.
        report(listener, found, JunkType.APP_CACHE);
        report(listener, found, JunkType.APP_RESIDUAL);

        // One walk fills AD_CACHE, OBSOLETE_APK and TMP_LOG at once, so the two reports after it
        // carry a total that already includes the temp and log files.
        walk(pm, found, root, 0);
        report(listener, found, JunkType.AD_CACHE);
        report(listener, found, JunkType.OBSOLETE_APK);

        // Thumbnails are added here rather than during the walk, because walk skips folders named
        // .thumbnails.
        add(found, JunkType.GALLERY_THUMB, new File(root, "DCIM/.thumbnails"), null);
        add(found, JunkType.GALLERY_THUMB, new File(root, "Pictures/.thumbnails"), null);
        report(listener, found, JunkType.GALLERY_THUMB);
        report(listener, found, JunkType.TMP_LOG);

        for (RunningAppInfo app : AppEventHub.listRunningApps(context)) {
            // memSize is multiplied by 1024 to give the stored size; for example, 2048 becomes
            // 2,097,152.
            found.get(JunkType.RAM_JUNK).add(new JunkInfo(JunkType.RAM_JUNK, app.appName, null, app.packageName, app.memSize * 1024L));
        }
        // The new map replaces the old one in one step under the lock, so hasJunk and getJunkSize
        // never see a half-built result.
        synchronized (this) {
            result.clear();
            result.putAll(found);
        }
        // RAM_JUNK is reported after the swap, so its total is the sum over the whole new result.
        report(listener, found, JunkType.RAM_JUNK);
        return getJunkSize();
    }

    static void report(Listener listener, Map<JunkType, List<JunkInfo>> found, JunkType type) {
        if (listener == null) return;
        long total = 0;
        for (List<JunkInfo> list : found.values()) {
            for (JunkInfo info : list) total += info.size;
        }
        listener.onTypeScanned(type, total);
    }

    /**
     * NameNotFoundException is read as "not installed"; any other exception propagates to the
     * caller.
     */
    static boolean isInstalled(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A null file or a size of 0 (a missing file or an empty folder) adds no row. The row's name
     * is the package when one is given, otherwise the file name.
     */
    static void add(Map<JunkType, List<JunkInfo>> found, JunkType type, File file, String pkg) {
        if (file == null) return;
        long size = sizeOf(file);
        if (size > 0) {
            found.get(type).add(new JunkInfo(type, pkg != null ? pkg : file.getName(), file.getAbsolutePath(), pkg, size));
        }
    }

    /**
     * Walks the storage, leaving out Android/ (covered above), for ad folders, APKs and temp/log
     * files.
     */
    void walk(PackageManager pm, Map<JunkType, List<JunkInfo>> found, File dir, int depth) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable folder, and that ends the branch.
        if (files == null || depth > MAX_DEPTH) return;
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.US);
            if (f.isDirectory()) {
                // Only the top-level Android folder is skipped, and the match ignores case. Deeper
                // folders named android are still walked.
                if (depth == 0 && name.equals("android")) continue;
                // An ad folder becomes one row and is not descended into, so the files inside it
                // are not counted again as APKs or temp files.
                if (isAdDir(name)) {
                    add(found, JunkType.AD_CACHE, f, null);
                } else if (!name.equals(".thumbnails")) {
                    walk(pm, found, f, depth + 1);
                }
            } else if (name.endsWith(".apk")) {
                if (isObsoleteApk(pm, f)) add(found, JunkType.OBSOLETE_APK, f, null);
            } else if (name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith(".log")) {
                add(found, JunkType.TMP_LOG, f, null);
            }
        }
    }

    static boolean isAdDir(String name) {
        for (String ad : AD_DIRS) {
            if (ad.equals(name)) return true;
        }
        return false;
    }

    /**
     * An archive that won't parse counts as obsolete. An APK whose package is not installed is
     * kept. Otherwise it is obsolete when the installed versionCode is at least the file's: with
     * 42 installed, files at version 40 or 42 are obsolete and a file at 43 is not.
     */
    static boolean isObsoleteApk(PackageManager pm, File apk) {
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (archive == null) return true;
        try {
            PackageInfo installed = pm.getPackageInfo(archive.packageName, 0);
            return installed.versionCode >= archive.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A missing path is not a file and lists null, so it yields 0. A folder adds up its children
     * recursively.
     */
    public static long sizeOf(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += sizeOf(f);
        }
        return size;
    }

    /**
     * Children are deleted first because File.delete fails on a folder that is not empty. The
     * results of delete are not checked.
     */
    static void deleteTree(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) deleteTree(f);
        }
        file.delete();
    }

    /**
     * Deletes the checked items (stops the checked apps) and drops them from the result. Cache
     * folders are emptied and kept. Returns the bytes cleaned.
     */
    public long clean() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long cleaned = 0;
        // Walks the map copy from getResult while removing rows from the shared lists. Each inner
        // loop walks its own copy of a list, so a removal doesn't disturb it.
        for (List<JunkInfo> list : getResult().values()) {
            for (JunkInfo info : new ArrayList<>(list)) {
                if (!info.isChecked()) continue;
                if (info.type == JunkType.RAM_JUNK) {
                    // Running apps are stopped, not deleted, and their size still counts as
                    // cleaned.
                    am.killBackgroundProcesses(info.packageName);
                } else if (info.type == JunkType.APP_CACHE) {
                    // A cache folder itself stays; only its contents are deleted.
                    File[] files = new File(info.path).listFiles();
                    if (files != null) for (File f : files) deleteTree(f);
                } else {
                    deleteTree(new File(info.path));
                }
                // Adds the size recorded at scan time, not a measure of what the deletion actually
                // freed.
                cleaned += info.size;
                synchronized (this) {
                    list.remove(info);
                }
            }
        }
        return cleaned;
    }
}
