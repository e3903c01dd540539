package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ActivityChecks {
    /** True when the activity is gone, finishing or destroyed, so no UI work should start on it. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The package's launcher icon drawn into a bitmap. */
    public static Bitmap getAppIcon(Context context, PackageManager pm, PackageInfo info) {
        Drawable icon = info.applicationInfo.loadIcon(pm);
        if (icon instanceof BitmapDrawable) return ((BitmapDrawable) icon).getBitmap();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
