/*
 * loadPowerSamples collects the running apps from AppEventHub and sums each package's foreground
 * time from daily usage buckets covering the last 24 hours. samples then turns those figures into
 * percentage shares, sorted from largest to smallest. samples is static and needs no Context.
 */
package com.torsavio.security.clean.ui.saver;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.torsavio.security.clean.memorymodel.RunningAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppEventHub;
import unnamed.PowerSample;

/**
 * Estimates which running apps drain the battery: each app's share of the foreground time of the
 * last 24 hours (usage access), or, without usage data, its share of the apps' memory.
 */
public class BatteryInfo {
    static final long DAY_MS = 24 * 60 * 60 * 1000L;
    public final Context context;

    public BatteryInfo(Context context) {
        // The application context is kept, so the helper holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    public List<PowerSample> loadPowerSamples() {
        List<RunningAppInfo> apps = AppEventHub.listRunningApps(context);
        Map<String, Long> foreground = new HashMap<>();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Without usage access the query can come back empty, and every app then falls back to its
        // memory share.
        List<UsageStats> stats = usm == null ? null : usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DAY_MS, now);
        if (stats != null) {
            for (UsageStats s : stats) {
                Long t = foreground.get(s.getPackageName());
                // A package can appear in several daily buckets, so its times are added together.
                foreground.put(s.getPackageName(), (t == null ? 0 : t) + s.getTotalTimeInForeground());
            }
        }
        return samples(apps, foreground);
    }

    static List<PowerSample> samples(List<RunningAppInfo> apps, Map<String, Long> foreground) {
        // Foreground times of 30 and 10 minutes give shares of 75 and 25. With no foreground time
        // at all, memory sizes of 200 and 600 give 25 and 75. If memory is also zero, each app
        // gets 100 / count. An empty app list never reaches that division.
        double fgTotal = 0, memTotal = 0;
        for (RunningAppInfo app : apps) {
            Long t = foreground.get(app.packageName);
            fgTotal += t == null ? 0 : t;
            memTotal += app.memSize;
        }
        List<PowerSample> samples = new ArrayList<>();
        for (RunningAppInfo app : apps) {
            Long t = foreground.get(app.packageName);
            double share = fgTotal > 0 ? (t == null ? 0 : t) / fgTotal
                    : memTotal > 0 ? app.memSize / memTotal : 1.0 / apps.size();
            samples.add(new PowerSample(app, share * 100));
        }
        // Sorted in descending order, so the heaviest drain comes first.
        Collections.sort(samples, (a, b) -> Double.compare(b.percent, a.percent));
        return samples;
    }
}
