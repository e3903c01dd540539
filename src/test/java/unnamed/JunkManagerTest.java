/*
 * Scans files written to external storage plus one running process with JunkManager, checks the
 * bytes found per junk type and the total, then unchecks one item and cleans to see what is
 * deleted and what remains. The files cover the cache and private files of an installed app, files
 * of an uninstalled one, an APK, thumbnails, a log beside a plain text file and an ad folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.torsavio.security.clean.data.junk.base.JunkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JunkManagerTest {

    /**
     * Writes size zero bytes, creating parent folders first.
     */
    static File write(File root, String path, int size) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /**
     * Registers the package so its Android/data folder is treated as an installed app's, not as
     * residue.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void sortsStorageJunkByTypeAndCleansOnlyTheCheckedItems() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        install("com.example.installed");
        File cache = write(root, "Android/data/com.example.installed/cache/c.bin", 100);
        // Files outside an installed app's cache are not junk, so these 70 bytes appear in no
        // total.
        File kept = write(root, "Android/data/com.example.installed/files/keep.bin", 70);
        write(root, "Android/data/com.example.gone/files/r.bin", 200);
        write(root, "Download/old.apk", 50);
        write(root, "DCIM/.thumbnails/t.jpg", 30);
        // Only the .log file counts as temporary; notes.txt beside it is kept.
        write(root, "Documents/trace.log", 10);
        File doc = write(root, "Documents/notes.txt", 10);
        write(root, "splashad/ad.bin", 40);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.installed", 4242, new String[]{"com.example.installed"});
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This running process is what RAM_JUNK reports.
        shadowOf(am).setProcesses(Collections.singletonList(process));

        JunkManager manager = new JunkManager(context);
        // The file types add up to 100 + 200 + 50 + 30 + 10 + 40 = 430 bytes; the returned total
        // adds the RAM junk size to that.
        long total = manager.scan(null);
        Map<JunkType, List<JunkInfo>> result = manager.getResult();
        assertEquals(100, sum(result.get(JunkType.APP_CACHE)));
        assertEquals(200, sum(result.get(JunkType.APP_RESIDUAL)));
        assertEquals(50, sum(result.get(JunkType.OBSOLETE_APK)));
        assertEquals(30, sum(result.get(JunkType.GALLERY_THUMB)));
        assertEquals(10, sum(result.get(JunkType.TMP_LOG)));
        assertEquals(40, sum(result.get(JunkType.AD_CACHE)));
        assertEquals("com.example.installed", result.get(JunkType.RAM_JUNK).get(0).packageName);
        assertEquals(430 + sum(result.get(JunkType.RAM_JUNK)), total);

        // Unchecking the residual item keeps its 200 bytes on disk, and that is the junk size left
        // afterwards.
        result.get(JunkType.APP_RESIDUAL).get(0).setChecked(false);
        manager.clean();
        assertFalse(cache.exists());
        // Cleaning removes the cache file but keeps its folder, while the ad folder goes entirely.
        assertTrue(cache.getParentFile().exists());
        assertTrue(kept.exists());
        assertTrue(doc.exists());
        assertTrue(new File(root, "Android/data/com.example.gone/files/r.bin").exists());
        assertFalse(new File(root, "splashad").exists());
        // Cleaning also stops the app's background process.
        assertEquals("com.example.installed", shadowOf(am).getBackgroundPackage());
        assertEquals(200, manager.getJunkSize());
    }

    static long sum(List<JunkInfo> list) {
        long s = 0;
        for (JunkInfo i : list) s += i.getSize();
        return s;
    }
}
