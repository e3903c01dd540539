/*
 * Returns 1 when the l value ranks at or below MODERATE, count minus one at GOOD (4 becomes 3),
 * and otherwise count unchanged.
 */
package unnamed;

import com.ss.android.socialbase.downloader.network.l;

public class NetworkSpeedPolicy implements CountAdjustPolicy {
    public NetworkSpeedPolicy() {}

    @Override
    public int adjust(int count, l quality) {
        if(quality.ordinal() <= l.MODERATE.ordinal()) {
            return 1;
        } else {
            return quality == l.GOOD?count - 1:count;
        }
    }
}
