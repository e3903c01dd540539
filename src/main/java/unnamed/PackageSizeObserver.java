/*
 * Binder callback for one package: it adds a size string to the activity's sizes list and
 * completes the emitter, so the stream waiting on it can go on to the next step.
 */
package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.torsavio.security.clean.ui.scan.rtp.RTPShowPassActivity;

import io.reactivex.ObservableEmitter;

/** Receives one package's size from the hidden getPackageSizeInfo (before Android O). */
public class PackageSizeObserver extends IPackageStatsObserver.Stub {
    private final RTPShowPassActivity activity;
    private final ObservableEmitter<Object> emitter;

    public PackageSizeObserver(RTPShowPassActivity activity, ObservableEmitter<Object> emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // A failed or empty result counts as 0; integer division by 1000 twice gives decimal
        // megabytes, e.g. 5,500,000 bytes shows as 5MB and anything below 1,000,000 bytes as 0MB.
        long total = succeeded && stats != null ? stats.codeSize + stats.dataSize + stats.cacheSize : 0;
        activity.sizes.add(total / 1000L / 1000L + "MB");
        emitter.onComplete();
    }
}
