/*
 * Adjusts a count according to the given l value.
 */
package unnamed;

import com.ss.android.socialbase.downloader.network.l;

public interface CountAdjustPolicy {
    int adjust(int count, l quality);
}
