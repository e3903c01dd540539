/*
 * A process-wide singleton runs the running-app scan and the boost, each on its own new thread. It
 * reports progress to registered listeners by posting to the main looper. The scan builds its list
 * with listRunningApps and replays it as per-app callbacks. The boost copies the given list, stops
 * the recommended apps through boost, stores the freed bytes in lastFreed and then signals
 * completion. The context comes from attach, from a listener that is a Context, or from the
 * current application as a fallback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.torsavio.security.clean.memorymodel.RunningAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Running-app scan and boost. The apps are what the platform shows: the running-process list
 * (only this app's own processes from Android 7 on) and, with usage access, the packages used in
 * the last hour. Installed non-system apps other than this one are listed, largest memory first;
 * the boost stops them with killBackgroundProcesses.
 */
public class AppEventHub {
    /**
     * instance, INSTANCE and shared all refer to this one object, so any of them can be used.
     */
    public static final AppEventHub instance = new AppEventHub();
    public static final AppEventHub INSTANCE = instance;
    public static final AppEventHub shared = instance;

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000. It is both the usage query window and
     * the last-use cutoff.
     */
    static final long RECENT_USE_MS = 60 * 60 * 1000L;

    /**
     * Copy-on-write lets post's loop on the main thread iterate while listeners are added or
     * removed from other threads, without a ConcurrentModificationException.
     */
    public final List<AppListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * worker posted it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    /** Bytes freed by the last boost. */
    public long lastFreed;
    /** The apps chosen on the boost scanning page, for BoostFragment. */
    public volatile List<RunningAppInfo> lastApps;

    public static AppEventHub getInstance() {
        return instance;
    }

    public AppEventHub attach(Context context) {
        // Stores the application context so the singleton does not keep the given activity or
        // service alive.
        this.context = context.getApplicationContext();
        return this;
    }

    @SuppressLint("PrivateApi")
    Context context() {
        // Falls back lazily to the current application through ActivityThread when nothing was
        // attached; later calls reuse the cached value.
        if (context == null) {
            context = ActivityThread.currentApplication();
        }
        return context;
    }

    public void addListener(AppListener listener) {
        // A listener that is also a Context attaches it, so registering an activity is enough to
        // give the hub a context.
        if (listener instanceof Context) {
            attach((Context) listener);
        }
        // Duplicates are ignored, so a listener added twice still gets each callback once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppListener listener) {
        listeners.remove(listener);
    }

    public void setListener(AppListener listener) {
        // Every listener is cleared first, so the given one becomes the only receiver.
        listeners.clear();
        addListener(listener);
    }

    public ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the activity manager service is unavailable, and callers must handle
        // that.
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public void start() {
        startScan();
    }

    public void startScan() {
        // The context is resolved on the caller's thread before the worker starts, so the worker
        // uses one fixed context.
        final Context ctx = context();
        new Thread(() -> {
            // Posts queue on the main looper in order, so listeners see onStart, then each app's
            // pair of calls, then the finishing pair.
            post(AppListener::onStart);
            // listRunningApps runs on the worker because it queries processes, usage stats and
            // per-package memory.
            for (RunningAppInfo app : listRunningApps(ctx)) {
                post(l -> {
                    l.onAppFound(app);
                    l.onAppAdded(app);
                });
            }
            post(l -> {
                l.onAppsLoaded();
                l.onFinish();
            });
        }, "AppEventHub-scan").start();
    }

    public void startBoost(List<RunningAppInfo> apps) {
        // Copied so later changes to the caller's list do not affect the running boost.
        final List<RunningAppInfo> targets = new ArrayList<>(apps);
        final Context ctx = context();
        new Thread(() -> {
            post(AppListener::onBoostStart);
            // lastFreed is written on the worker before the finishing callbacks are posted, so
            // their handlers can read the new value.
            lastFreed = boost(ctx, targets, this::progress);
            post(l -> {
                l.onBoostFinished();
                l.onBoostReady();
            });
        }, "AppEventHub-boost").start();
    }

    /**
     * Adapts boost's progress to listeners, and only BoostProgressListener implementations receive
     * it. end false is reported before an app is stopped and true after.
     */
    void progress(int max, int current, boolean end) {
        post(l -> {
            if (l instanceof BoostProgressListener) {
                if (end) {
                    ((BoostProgressListener) l).onBoostProgressEnd(max, current);
                } else {
                    ((BoostProgressListener) l).onBoostProgressStart(max, current);
                }
            }
        });
    }

    interface Progress {
        void on(int max, int current, boolean end);
    }

    /**
     * Runs call for every listener inside one main-thread message, so a single event reaches all
     * listeners before the next event is handled.
     */
    void post(java.util.function.Consumer<AppListener> call) {
        mainHandler.post(() -> {
            for (AppListener l : listeners) {
                call.accept(l);
            }
        });
    }

    /**
     * Stops the recommended apps of the list and returns the bytes freed: the larger of their
     * summed memory and the rise of available memory.
     */
    static long boost(Context ctx, List<RunningAppInfo> apps, Progress progress) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Available memory is sampled before and after the kills to measure the real change.
        long before = availMem(am);
        long sum = 0;
        // i counts every app, recommended or not, so progress reports positions in the full list.
        // With 5 apps where only the 3rd is recommended, progress receives (5, 3).
        int i = 0;
        for (RunningAppInfo app : apps) {
            i++;
            // Apps without recommend set are skipped and left running.
            if (!app.recommend) {
                continue;
            }
            if (progress != null) progress.on(apps.size(), i, false);
            am.killBackgroundProcesses(app.packageName);
            // memSize is in KB, so multiplying by 1024 gives bytes: 2048 KB adds 2,097,152.
            sum += app.memSize * 1024L;
            if (progress != null) progress.on(apps.size(), i, true);
        }
        // The larger estimate wins. If the summed sizes are 50 MB but available memory rose by 80
        // MB, 80 MB is returned; if available memory fell, the sum is returned.
        return Math.max(sum, availMem(am) - before);
    }

    /**
     * Boosts without progress reporting.
     */
    public static long boost(Context ctx, List<RunningAppInfo> apps) {
        return boost(ctx, apps, null);
    }

    static long availMem(ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    /**
     * The running apps, largest memory (memSize, KB of PSS) first.
     */
    public static List<RunningAppInfo> listRunningApps(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = ctx.getPackageManager();
        // Maps each package name to the ids of its processes.
        Map<String, List<Integer>> pids = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                // A process without a package list is keyed by its process name.
                String[] pkgs = p.pkgList != null ? p.pkgList : new String[]{p.processName};
                for (String pkg : pkgs) {
                    List<Integer> list = pids.get(pkg);
                    // A package shared by several processes collects all of their pids.
                    if (list == null) pids.put(pkg, list = new ArrayList<>());
                    list.add(p.pid);
                }
            }
        }
        UsageStatsManager usm = (UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm != null) {
            long now = System.currentTimeMillis();
            // Daily buckets can include use older than the hour, hence the last-used check below.
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - RECENT_USE_MS, now);
            if (stats != null) {
                for (UsageStats s : stats) {
                    // Recently used packages with no visible process are added with an empty pid
                    // list, so they are listed with 0 KB of memory.
                    if (s.getLastTimeUsed() >= now - RECENT_USE_MS && !pids.containsKey(s.getPackageName())) {
                        pids.put(s.getPackageName(), new ArrayList<>());
                    }
                }
            }
        }
        List<RunningAppInfo> apps = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> e : pids.entrySet()) {
            String pkg = e.getKey();
            // This app itself is left out.
            if (pkg.equals(ctx.getPackageName())) continue;
            ApplicationInfo ai;
            try {
                // Names that are not installed packages, such as a bare process name, are skipped.
                ai = pm.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException ex) {
                continue;
            }
            // System apps are left out.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            int[] pidArray = new int[e.getValue().size()];
            for (int i = 0; i < pidArray.length; i++) pidArray[i] = e.getValue().get(i);
            int memKb = 0;
            // Memory is queried only when there are pids. The total PSS of all the package's
            // processes is summed into memKb.
            if (pidArray.length > 0) {
                Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pidArray);
                if (infos != null) {
                    for (Debug.MemoryInfo mi : infos) {
                        if (mi != null) memKb += mi.getTotalPss();
                    }
                }
            }
            apps.add(new RunningAppInfo(pidArray, ai.uid, pkg, String.valueOf(pm.getApplicationLabel(ai)), memKb, null, ai));
        }
        // Ordered by RunningAppInfo's own compareTo.
        Collections.sort(apps);
        return apps;
    }
}
