/*
 * Contract for a string-keyed bitmap store: two lookups, an insertion that reports success, and
 * listing of the stored keys.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {
    Bitmap getBitmap(String key);
    Bitmap peekBitmap(String key);
    boolean putBitmap(String key, Bitmap bitmap);
    Collection<String> getKeys();
}
