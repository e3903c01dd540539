/*
 * Three steps meant to run in order: capture draws the window's decor view into a full-size
 * bitmap, compress shrinks it, and saveToFile writes it to the cache directory as a JPEG at
 * quality 80. Each step returns null when handed null, so a failure anywhere flows through to a
 * null file.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** A picture of an activity's window, scaled to at most 720 px wide, kept as a JPEG in the cache dir. */
public class SnapshotUtils {
    public static Bitmap capture(Activity activity) {
        if (activity == null) return null;
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has zero size, and createBitmap throws on a zero dimension, so
        // null is returned instead.
        if (root.getWidth() == 0 || root.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 720) return bitmap;
        // The height keeps the aspect ratio: 1440×2560 becomes 720×1280 (2560*720/1440), and the
        // integer division truncates any remainder.
        return Bitmap.createScaledBitmap(bitmap, 720, bitmap.getHeight() * 720 / bitmap.getWidth(), true);
    }

    public static File saveToFile(Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) return null;
        File file = new File(activity.getCacheDir(), "snapshot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
