/*
 * Scans two WeChat folders on external storage, sorts each file into one of seven groups by its
 * path, and deletes the checked files of chosen groups. find builds fresh groups, and walk fills
 * them recursively using classify. scan keeps the result in groups, while getJunkSize only sums
 * it. Groups are indexed by type, so the TYPE constants, NAMES and ICONS must stay in the same
 * order. clean locks each group, matching the group's own synchronized methods.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.wechatclean.data.bean.WechatFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds WeChat's files on external storage, under tencent/MicroMsg and
 * Android/data/com.tencent.mm, and sorts them by kind (classify). Cache and junk files start
 * checked, the media unchecked.
 */
public class WeChatJunkScanner {
    public static final int TYPE_CACHE = 0, TYPE_JUNK = 1, TYPE_IMAGE = 2, TYPE_VIDEO = 3, TYPE_VOICE = 4, TYPE_FILE = 5, TYPE_EMOJI = 6;
    static final int[] NAMES = {R.string.wechat_group_cache, R.string.wechat_group_junk, R.string.wechat_group_images,
            R.string.wechat_group_videos, R.string.wechat_group_voice, R.string.wechat_group_files, R.string.wechat_group_emoji};
    static final int[] ICONS = {R.mipmap.ic_wechat_cache_junk, R.mipmap.ic_wechat_cache_junk, R.drawable.ic_large_image,
            R.drawable.ic_large_video, R.drawable.ic_large_audio, R.drawable.ic_large_doc, R.drawable.ic_large_other};

    static WeChatJunkScanner instance;
    public final Context context;
    /**
     * Volatile, so a scan on a worker thread publishes its new list to other threads; scan
     * replaces the reference rather than editing the old list.
     */
    public volatile List<WechatFileGroup> groups = new ArrayList<>();

    public static synchronized WeChatJunkScanner getInstance(Context context) {
        // Keeps the application context, so the singleton does not hold an activity.
        if (instance == null) instance = new WeChatJunkScanner(context.getApplicationContext());
        return instance;
    }

    WeChatJunkScanner(Context context) {
        this.context = context;
    }

    /** Cache and junk bytes of the files there now (scans on the calling thread; groups stay). */
    public long getJunkSize() {
        long size = 0;
        for (WechatFileGroup g : find()) {
            if (g.type == TYPE_CACHE || g.type == TYPE_JUNK) size += g.getTotalSize();
        }
        return size;
    }

    /** Scans on the calling thread; one group per kind, kept as groups. */
    public List<WechatFileGroup> scan() {
        groups = find();
        return groups;
    }

    List<WechatFileGroup> find() {
        List<WechatFileGroup> found = new ArrayList<>();
        // Creates one empty group per type, in type order, so found.get(type) in walk lands on the
        // right group.
        for (int t = 0; t < NAMES.length; t++) found.add(new WechatFileGroup(t, context.getString(NAMES[t]), ICONS[t]));
        File ext = Environment.getExternalStorageDirectory();
        walk(new File(ext, "tencent/MicroMsg"), "", found);
        walk(new File(ext, "Android/data/com.tencent.mm"), "", found);
        return found;
    }

    void walk(File dir, String rel, List<WechatFileGroup> found) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder, which is then skipped.
        if (files == null) return;
        for (File f : files) {
            // rel starts empty, so paths begin with a slash, e.g. /cache/a.dat, which lets
            // top-level folders match the /name/ tests in classify.
            String path = rel + "/" + f.getName();
            if (f.isDirectory()) {
                walk(f, path, found);
            } else {
                int type = classify(path);
                if (type >= 0) {
                    found.get(type).files.add(new WechatFile(f.getAbsolutePath(), f.getName(), f.length(), f.lastModified(),
                            type == TYPE_CACHE || type == TYPE_JUNK));
                }
            }
        }
    }

    /**
     * The kind of a file from its path below a WeChat root, or -1 for files kept (databases,
     * settings).
     */
    public static int classify(String relPath) {
        // Order matters: the junk tests come first, so /cache/x.log is junk, not cache.
        String p = relPath.toLowerCase(Locale.US);
        if (p.endsWith(".tmp") || p.endsWith(".log") || p.contains("/xlog/") || p.contains("/crash/") || p.contains("/checkresupdate/")) return TYPE_JUNK;
        if (p.contains("/cache/") || p.contains("/sns/") || p.contains("/avatar/")) return TYPE_CACHE;
        // && binds tighter than ||, so every file under /image2/ counts, but under /weixin/ only
        // image extensions do. For example, /weixin/a.png is an image, while /weixin/a.txt falls
        // through every test to -1.
        if (p.contains("/image2/") || p.contains("/weixin/") && isImage(p)) return TYPE_IMAGE;
        if (p.contains("/video/") || p.contains("/weixin/") && p.endsWith(".mp4")) return TYPE_VIDEO;
        if (p.contains("/voice2/")) return TYPE_VOICE;
        if (p.contains("/download/")) return TYPE_FILE;
        if (p.contains("/emoji/")) return TYPE_EMOJI;
        return -1;
    }

    static boolean isImage(String p) {
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif");
    }

    /** Deletes the checked files of the groups and drops them; returns the bytes deleted. */
    public static long clean(List<WechatFileGroup> groups) {
        long size = 0;
        for (WechatFileGroup g : groups) {
            synchronized (g) {
                // Iterates a copy so files can be removed from the live list; a file whose delete
                // fails stays in the group and is not counted.
                for (WechatFile f : new ArrayList<>(g.files)) {
                    if (f.checked && new File(f.path).delete()) {
                        size += f.size;
                        g.files.remove(f);
                    }
                }
            }
        }
        return size;
    }
}
