/*
 * Keeps a per-session cache of installed applications and their AppEntry records, and fills in
 * each entry's data in stages on a Handler bound to the supplied Looper. resume() registers
 * package broadcasts, reloads the installed list and starts the chain: SessionHandler creates
 * entries six per message, loads icons two per message, then queries storage sizes one package at
 * a time, with each stage re-posting itself until done and then starting the next. rebuild() posts
 * a request and blocks up to 500 ms for the filtered, sorted list that handleRebuildList builds on
 * the handler thread; a list finished after that goes to backgroundHandler instead. entriesMap is
 * the lock for installedApps and the entries, entryList has its own lock for snapshots, and
 * rebuildLock guards the rebuild request fields.
 */
package unnamed;

import android.app.usage.StorageStats;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.format.Formatter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AppSession {
    /**
     * Static, so every construction replaces the context, package manager and flags shared by all
     * sessions.
     */
    public static Context appContext;
    public static PackageManager packageManager;
    /**
     * Flags passed to getInstalledApplications and getApplicationInfo when packages are loaded or
     * added.
     */
    public static int packageFlags;

    /**
     * Set by rebuild() and cleared by handleRebuildList when it takes the request; both steps hold
     * rebuildLock.
     */
    public boolean rebuildRequested;
    public AppFilter rebuildFilter;
    public Comparator<AppEntry> rebuildComparator;
    public ArrayList<AppEntry> rebuiltList;
    /**
     * Handed to the thread blocked in rebuild(); null until a rebuild finishes while that caller
     * is still waiting.
     */
    public ArrayList<AppEntry> rebuildResult;
    /**
     * Sessions with a pending rebuild; handleMessage drains this list at the start of every
     * message, whatever its type.
     */
    public final ArrayList<AppSession> rebuildingSessions = new ArrayList<>();
    public PackageReceiver receiver;
    public final ConfigChecker configChecker = new ConfigChecker();
    /**
     * Held weakly, so the session does not keep the callback object reachable.
     */
    public WeakReference<SessionCallback> callbackRef;
    public final SessionHandler sessionHandler;
    public final BackgroundHandler backgroundHandler = new BackgroundHandler();
    /**
     * Entries keyed by package name; also the monitor for installedApps, computingPackage and the
     * load stages.
     */
    public final HashMap<String, AppEntry> entriesMap = new HashMap();
    /**
     * Entries in creation order; locked on its own when changed or copied, always inside
     * entriesMap where both are held.
     */
    public final ArrayList<AppEntry> entryList = new ArrayList<>();
    public List<ApplicationInfo> installedApps = new ArrayList<>();
    /**
     * Id for the next new entry, starting at 1 and raised by one per entry created.
     */
    public long nextEntryId = 1;
    public final Object rebuildLock = new Object();
    /**
     * False while a rebuild() caller is waiting for its result; set back to true once that wait
     * ends, so a later result is posted to backgroundHandler.
     */
    public boolean rebuildAsync;
    public boolean resumed = false;
    /**
     * Package whose size query is in progress; while it is set, MSG_LOAD_SIZES returns without
     * starting another query.
     */
    public String computingPackage;

    /**
     * The callback is only held through a weak reference, and sessionHandler runs its stages on
     * MainLooper.
     */
    public AppSession(SessionCallback callback, Context context, Looper MainLooper, int PackageFlags){
        this.callbackRef = new WeakReference<>(callback);
        this.appContext = context;
        this.packageManager = this.appContext.getPackageManager();
        this.packageFlags = PackageFlags;
        sessionHandler = new SessionHandler(MainLooper);
        synchronized (entriesMap){
            try {
                entriesMap.wait(1);
            }catch (InterruptedException ex){

            }
        }
    }

    /**
     * Records a newly installed package in installedApps only; its AppEntry is created later by
     * the MSG_LOAD_ENTRIES pass.
     */
    public void addPackage(String pkgName){
        try {
            ApplicationInfo info;
            synchronized (entriesMap) {
                Logger.v("Session", "addPackage acquired lock");
                Logger.debug("Session", "Adding package " + pkgName);
                // Broadcasts that arrive while paused are ignored; resume() reloads the full list
                // anyway.
                if (!resumed) {
                    Logger.v("Session", "addPackage release lock: not resumed");
                    return;
                }
                // A package already in installedApps is left alone, so duplicate ADDED broadcasts
                // are harmless.
                int idx = indexOfPackage(pkgName);
                if (idx >= 0) {
                    Logger.debug("Session", "Package already exists!");
                    Logger.v("Session", "addPackage release lock: already exists");
                    return;
                }
                // Throws NameNotFoundException if the package is already gone; the catch below
                // then leaves every list unchanged.
                info = packageManager.getApplicationInfo(pkgName, packageFlags);
                boolean enabled = info.enabled;
                installedApps.add(info);
                // Only one entry-loading pass is queued at a time; a pass already waiting will
                // also see the new package.
                if (!sessionHandler.hasMessages(SessionHandler.MSG_LOAD_ENTRIES)) {
                    Logger.info("Session", "MSG_LOAD_ENTRIES 1");
                    sessionHandler.sendEmptyMessage(SessionHandler.MSG_LOAD_ENTRIES);
                }
                if (!backgroundHandler.hasMessages(2)) {
                    backgroundHandler.sendEmptyMessage(2);
                }
                Logger.v("Session", "addPackage releasing lock");
            }
        }catch (PackageManager.NameNotFoundException ex){

        }
    }

    /**
     * Stops package updates and drops a queued rebuild message; entries and installedApps stay
     * cached for the next resume().
     */
    public void pause(){
        // Runs even when already paused, so a pending MSG_REBUILD_LIST is removed in either case.
        sessionHandler.removeMessages(SessionHandler.MSG_REBUILD_LIST);
        if (!resumed) {
            return;
        }

        resumed = false;
        if (receiver != null) {
            // One unregister call removes both filters registered for this receiver.
            receiver.unregisterReceivers();
            receiver = null;
        }
    }

    public void notifyState(boolean state){
        if(backgroundHandler != null)
            backgroundHandler.dispatchState(this,state);
    }

    /**
     * Delegates to resume() or pause() and then stores the flag.
     */
    public void setResumed(boolean b) {
        if (b) {
            resume();
        } else {
            pause();
        }
        resumed = b;
    }
    /**
     * Reloads the installed list, syncs cached entries with it and starts the staged loading; a
     * second call while resumed only logs.
     */
    public void resume(){
        if (resumed) {
            Logger.warn("Session", "doResumeIfNeededLocked already resumed...");
            return;
        }

        Logger.info("Session", "doResumeIfNeededLocked ");

        resumed = true;
        // The receiver is created once per resume and discarded by pause(), so broadcasts are only
        // handled while resumed.
        if (receiver == null) {
            receiver = new PackageReceiver();
            receiver.registerReceivers();
        }
       if(Build.VERSION.SDK_INT >= 26)
       {
           // Only when nothing is cached yet, launcher activities are read, skipping this app and
           // the system settings package; a lookup failure for one package is printed and the rest
           // continue.
           if(installedApps != null && installedApps.size() == 0)
           {
               final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
               mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
               List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
               for (ResolveInfo info: apps) {
                   if(info.activityInfo.packageName.equals(appContext.getPackageName()))
                   {
                       continue;
                   }

                   if (info.activityInfo.packageName.equals("com.android.settings"))
                   {
                       continue;
                   }
                   try {
                       ApplicationInfo app = packageManager.getApplicationInfo(info.activityInfo.packageName, 0);
                       installedApps.add(app);
                   }catch (Exception ex)
                   {
                       ex.printStackTrace();
                   }
               }

           }
       }
       // The package manager's full installed list, read with packageFlags, becomes the list that
       // indexOfPackage and the loading stages use.
       installedApps = packageManager.getInstalledApplications(packageFlags);
        if(installedApps == null)
            installedApps = new ArrayList<ApplicationInfo>();
        Logger.info("Session", "mApplications size is " + installedApps.size());
       synchronized (entriesMap)
       {
            // When configChecker reports a change for the current resources, all entries are
            // dropped and recreated by MSG_LOAD_ENTRIES; otherwise each kept entry is marked
            // sizeStale so MSG_LOAD_SIZES queries it again.
            if (configChecker.hasChanged(appContext.getResources()))
            {
                entriesMap.clear();
                entryList.clear();
            }else{
                for(int i = 0; i < entryList.size(); i++){
                    AppEntry entry = entryList.get(i);
                    entry.sizeStale = true;
                }
            }
            // Points each surviving entry at the freshly read ApplicationInfo for its package.
            for(int i = 0; i < installedApps.size(); i++) {
                ApplicationInfo applicationInfo = installedApps.get(i);
                boolean baseEnabled = applicationInfo.enabled;
                AppEntry entry = entriesMap.get(applicationInfo.packageName);
                if(entry != null)
                {
                    // Entries for packages no longer installed are dropped after this loop.
                    entry.appInfo = applicationInfo;
                }
            }
            // Walks backwards so removing index i does not shift entries still to be checked.
            for(int i = entryList.size() - 1; i >= 0; i--) {
                AppEntry entry = entryList.get(i);
                if (indexOfPackage(entry.appInfo.packageName) < 0) {
                    entriesMap.remove(entry.appInfo.packageName);
                    synchronized (entryList) {
                        entryList.remove(i);
                    }
                }
            }
       }
        // Cleared so a size query left over from before the pause cannot block MSG_LOAD_SIZES.
        computingPackage = null;
        if (!sessionHandler.hasMessages(SessionHandler.MSG_LOAD_ENTRIES)){
            Logger.v("Session", "doResumeIfNeededLocked send msg to load entries...");
            Logger.info("Session", "MSG_LOAD_ENTRIES 2");
            sessionHandler.sendEmptyMessage(SessionHandler.MSG_LOAD_ENTRIES);
        }
    }

    /**
     * Returns a copy of entryList made under its lock, so the caller can iterate while the handler
     * keeps adding or removing entries.
     */
    public ArrayList<AppEntry> getAllApps(){
        Logger.info("Session", "Sessions getAllApps -- thread current id" + Thread.currentThread().getName());
        long id = System.currentTimeMillis();
        synchronized (entryList)
        {
            Logger.info("Session", "Sessions getAllApps -- thread current id" + Thread.currentThread().getName() + " cost = " +(System.currentTimeMillis() - id));
            return new ArrayList<AppEntry>(entryList);
        }
    }

    /**
     * Must run with entriesMap held: looks up the package's entry, creating and appending one with
     * the next id when missing, and otherwise swaps in the given ApplicationInfo if it differs.
     * Example: with nextEntryId at 1, the first new entry gets id 1 and the counter becomes 2.
     */
    public AppEntry getOrCreateEntry(ApplicationInfo app)
    {
        AppEntry entry = entriesMap.get(app.packageName);
        Logger.v("Session","Looking up entry of pkg " + app.packageName + ": " + entry);
        if (entry == null) {
            Logger.debug("Session","Creating AppEntry for " + app.packageName);
            entry = new AppEntry(appContext, app, nextEntryId++);
            entriesMap.put(app.packageName, entry);
            synchronized (entryList)
            {
                entryList.add(entry);
            }
        } else if (entry.appInfo != app) {
            entry.appInfo = app;
        }
        return entry;
    }
    /**
     * Runs on the handler thread for each session drained from rebuildingSessions; takes the
     * pending request, builds the list without holding rebuildLock, and publishes it only if no
     * newer request arrived meanwhile.
     */
    public void handleRebuildList() {
        Logger.info("Session", "session handleRebuildList -- thread current id" + Thread.currentThread().getName());
        AppFilter filter;
        Comparator<AppEntry> comparator;
        synchronized (rebuildLock) {
            // A session queued twice is rebuilt once; the second call finds the request already
            // taken and returns.
            if (!rebuildRequested) {
                return;
            }
            filter = rebuildFilter;
            comparator = rebuildComparator;
            // Clearing the request here lets a rebuild() call made during the build set it again,
            // which the check after sorting detects.
            rebuildRequested = false;
            rebuildFilter = null;
            rebuildComparator = null;
        }

        // The filter is prepared before any accept() call.
        if (filter != null) {
            filter.prepare();
        }

        final List<ApplicationInfo> apps;
        synchronized (entriesMap)
        {
            // Copied under the lock so the loop does not see adds and removes from the broadcast
            // receiver.
            apps = new ArrayList<>(installedApps);
        }
        final ArrayList<AppEntry> filteredApps = new ArrayList<>();
        Logger.debug("Session", "Rebuilding...");
        for (int i = 0; i < apps.size(); i++) {
            ApplicationInfo info = apps.get(i);
            if (filter == null || filter.accept(info)) {
                AppEntry entry;
                // The lock is taken per package rather than for the whole loop, so other threads
                // can change entries between packages.
                synchronized (entriesMap) {
                    Logger.v("Session", "session handleRebuildList get lock mEntriesMap -- thread current id" + Thread.currentThread().getName());
                    Logger.v("Session", "rebuild acquired lock");
                    entry = getOrCreateEntry(info);
                    entry.loadLabel(appContext);
                    entry.init(appContext);
                    Logger.v("Session", "Using " + info.packageName + ": " + entry);
                    // This app's own package never appears in the result, even when the filter
                    // accepts it.
                    if (!info.packageName.equals(appContext.getPackageName())) {
                        filteredApps.add(entry);
                    }
                    Logger.v("Session", "rebuild releasing lock");
                }
            }
        }

        // A null comparator gives the natural ordering of AppEntry.
        Collections.sort(filteredApps, comparator);

        synchronized (rebuildLock) {
            Logger.info("Session", "session handleRebuildList get lock mRebuildSync -- thread current id" + Thread.currentThread().getName());
            // If rebuild() was called again during the build, this result is dropped; the newer
            // request is served by the next handled message.
            if (!rebuildRequested) {
                rebuiltList = filteredApps;
                // The waiting caller receives the list through rebuildResult; if it has already
                // timed out, backgroundHandler gets message 1 carrying this session, unless such a
                // message is still pending.
                if (!rebuildAsync) {
                    Logger.info("Session", "notify rebuild result.");
                    rebuildResult = filteredApps;
                    rebuildLock.notifyAll();
                } else {
                    if (!backgroundHandler.hasMessages(1, this)) {
                        Message message = backgroundHandler.obtainMessage(1, this);
                        backgroundHandler.sendMessage(message);
                    }
                }
            }
        }
        // Lowers the priority of the thread running this method, which is the handler's Looper
        // thread, after every rebuild.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * Linear search of installedApps from the end; returns the last matching index or -1. The
     * callers here run it while holding entriesMap.
     */
    public int indexOfPackage(String pkgName) {
        for (int i = installedApps.size() - 1; i >= 0; i--) {
            if (installedApps.get(i).packageName.equals(pkgName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A changed package is removed and read again, so it gets a new AppEntry with a new id when
     * the entries are next loaded.
     */
    public void updatePackage(String pkgName) {
        removePackage(pkgName);
        addPackage(pkgName);
    }

    /**
     * Queues a rebuild for this session and blocks the calling thread for at most 500 ms; returns
     * the sorted list, or null if the handler has not finished by then.
     */
    public ArrayList<AppEntry> rebuild(AppFilter filter, Comparator<AppEntry> comparator){
        Logger.info("Session", "session rebuild -- thread current id:" + Thread.currentThread().getName());
        synchronized (rebuildLock)
        {
            Logger.info("Session", "session rebuild -- get lock mRebuildSync");
            synchronized (rebuildingSessions)
            {
                Logger.info("Session", "session rebuild -- get lock mRebuildingSessions");
                // Adding to rebuildingSessions is what makes the next handled message run
                // handleRebuildList; MSG_REBUILD_LIST only makes sure such a message exists.
                rebuildingSessions.add(this);
                rebuildRequested = true;
                rebuildAsync = false;
                rebuildFilter = filter;
                rebuildComparator = comparator;
                rebuildResult = null;
                if (!sessionHandler.hasMessages(SessionHandler.MSG_REBUILD_LIST)) {
                    // Scheduling a new rebuild
                    Message message = sessionHandler.obtainMessage(SessionHandler.MSG_REBUILD_LIST);
                    sessionHandler.sendMessage(message);
                }
            }

            // Example: a call at uptime 10000 gives up at 10500; each wait uses the remaining
            // time, so an interrupt or an early notify never stretches the total.
            long deadline = SystemClock.uptimeMillis() + 500;
            while (rebuildResult == null) {
                long now = SystemClock.uptimeMillis();
                if (now >= deadline) {
                    break;
                }
                try {
                    // wait() releases rebuildLock, which handleRebuildList needs in order to
                    // publish its result.
                    rebuildLock.wait(deadline - now);
                } catch (InterruptedException e) {
                }
            }

            // From here on, a result that completes late is sent to backgroundHandler rather than
            // to rebuildResult.
            rebuildAsync = true;
            Logger.info("Session", "session rebuild -- get lock mRebuildingSessions mRebuildResult = null " + (rebuildResult == null));
            if(rebuildResult != null)
                Logger.info("Session", "mRebuildResult size is " + rebuildResult.size());
            return rebuildResult;
        }
    }

    /**
     * Drops the package's entry and its installedApps record; an unknown package changes nothing
     * and posts no message. Unlike addPackage it runs whether or not the session is resumed.
     */
    public void removePackage(String pkgName) {
        synchronized (entriesMap) {
            Logger.v("Session", "removePackage acquired lock");
            final int idx = indexOfPackage(pkgName);
            Logger.debug("Session", "removePackage: " + pkgName + " @ " + idx);
            if (idx >= 0) {
                AppEntry entry = entriesMap.get(pkgName);
                Logger.debug("Session", "removePackage: " + entry);
                // An installed package may have no entry yet if MSG_LOAD_ENTRIES has not reached
                // it.
                if (entry != null) {
                    entriesMap.remove(pkgName);
                    synchronized (entryList) {
                        entryList.remove(entry);
                    }
                }
                // The record is read before removal so its enabled flag can still be checked.
                ApplicationInfo info = installedApps.get(idx);

                installedApps.remove(idx);
                if (!info.enabled) {

                    boolean stillEnabled = false;
                    for (int i = 0; i < installedApps.size(); i++) {
                        ApplicationInfo otherInfo = installedApps.get(i);
                        if (otherInfo.enabled) {
                            stillEnabled = true;
                            break;
                        }
                    }
                }
                // Background message 2 is posted at most once while one is pending, the same as in
                // addPackage.
                if (!backgroundHandler.hasMessages(2)) {
                    backgroundHandler.sendEmptyMessage(2);
                }
            }
            Logger.v("Session", "removePackage releasing lock");
        }
    }

    /**
     * Runs the staged loading on the session's Looper; any message first runs pending rebuilds,
     * then continues the stage named by msg.what.
     */
    public class SessionHandler extends Handler
    {

        private final static int MSG_REBUILD_LIST = 1;
        private final static int MSG_LOAD_ENTRIES = 2;
        private final static int MSG_LOAD_ICONS = 3;
        private final static int MSG_LOAD_SIZES = 4;
        /**
         * True from the first load step that sends background message 6 with 1 until the size
         * stage sends message 6 with 0, so that pair is sent once per loading cycle.
         */
        public boolean messageQueued;
        /**
         * Receives size results from the hidden size query used before API 26; updates the entry
         * and advances MSG_LOAD_SIZES to the next package.
         */
        public final IPackageStatsObserver.Stub statsObserver = new IPackageStatsObserver.Stub() {
            @Override
            public void onGetStatsCompleted(final PackageStats stats, final boolean succeeded) {
                synchronized (entriesMap) {
                    Logger.v("Session", "onGetStatsCompleted acquired lock");

                    boolean isExternal = false;
                    // Results for a package whose entry has been removed are not stored but can
                    // still advance the size chain.
                    final AppEntry entry = entriesMap.get(stats.packageName);
                    if (entry != null) {
                        synchronized (entry) {
                            entry.sizeStale = false;
                            entry.sizeRequestTime = 0;
                            // Example: external code 10 and OBB 5 give 15; external data 20 and
                            // media 0 give 20; code 30 plus data 40 give 70; with cache 8 the
                            // total is 15 + 20 + 70 + 8 = 113.
                            final long externalCodeSize = stats.externalCodeSize + stats.externalObbSize;
                            final long externalDataSize = stats.externalDataSize + stats.externalMediaSize;
                            final long newTotalSize = externalCodeSize + externalDataSize + codeAndDataSizeOf(stats) + stats.cacheSize;

                            // Fields and formatted texts are rewritten only when a value changed,
                            // and only then is background message 4 sent with the package name.
                            if (entry.totalSize != newTotalSize
                                    || entry.cacheSize != stats.cacheSize
                                    || entry.codeSize != stats.codeSize
                                    || entry.dataSize != stats.dataSize
                                    || entry.externalCodeSize != externalCodeSize
                                    || entry.externalDataSize != externalDataSize
                                    || entry.externalCacheSize != stats.externalCacheSize) {
                                entry.totalSize = newTotalSize;
                                entry.cacheSize = stats.cacheSize;
                                entry.codeSize = stats.codeSize;
                                entry.dataSize = stats.dataSize;
                                entry.externalCodeSize = externalCodeSize;
                                entry.externalDataSize = externalDataSize;
                                entry.externalCacheSize = stats.externalCacheSize;
                                entry.totalSizeText = formatSizeOf(entry.totalSize);
                                entry.codeAndDataSize = codeAndDataSizeOf(stats);
                                entry.codeAndDataSizeText = formatSizeOf(entry.codeAndDataSize);
                                entry.externalSize = externalSizeOf(stats);
                                entry.externalSizeText = formatSizeOf(entry.externalSize);
                                Logger.warn("Session", "Set size of " + entry.label + " " + entry + ": " + entry.totalSizeText);
                                isExternal = true;
                            }
                        }
                        if (isExternal) {
                            Message message = backgroundHandler.obtainMessage(4, stats.packageName);
                            backgroundHandler.sendMessage(message);
                        }

                    }
                    // Only the result for the package being measured, or any result when nothing
                    // is being measured, clears computingPackage and queues the next size step.
                    if (computingPackage ==  null || computingPackage.equals(stats.packageName)) {
                        computingPackage = null;
                        sendEmptyMessage(MSG_LOAD_SIZES);
                    }
                    Logger.v("Session", "onGetStatsCompleted releasing lock");
                }
            }
        };

        public SessionHandler(Looper looper) {
            super(looper);
        }

        /**
         * Same lookup-or-create as the outer getOrCreateEntry, sharing its map, list and id
         * counter; called with entriesMap held.
         */
        public AppEntry getOrCreateEntry(ApplicationInfo app)
        {
            AppEntry entry = entriesMap.get(app.packageName);
            Logger.v("Session","Looking up entry of pkg " + app.packageName + ": " + entry);
            if (entry == null) {
                Logger.debug("Session","Creating AppEntry for " + app.packageName);
                entry = new AppEntry(appContext, app, nextEntryId++);
                entriesMap.put(app.packageName, entry);
                synchronized (entryList)
                {
                    entryList.add(entry);
                }
            } else if (entry.appInfo != app) {
                entry.appInfo = app;
            }

            return entry;
        }
        /**
         * Negative sizes, such as the -2 returned by the helpers below for null stats, give null
         * instead of text.
         */
        public final String formatSizeOf(long size) {
            if (size >= 0) {
                return Formatter.formatFileSize(appContext, size);
            }
            return null;
        }
        /**
         * Sum of all five external fields, or -2 when stats is null.
         */
        public final long externalSizeOf(PackageStats stats) {
            if (stats != null) {
                return stats.externalCodeSize + stats.externalDataSize
                        + stats.externalCacheSize + stats.externalMediaSize
                        + stats.externalObbSize;
            } else {
                return -2L;
            }
        }

        /**
         * Code plus data bytes, or -2 when stats is null.
         */
        public final long codeAndDataSizeOf(PackageStats stats) {
            if (stats != null) {
                return stats.codeSize + stats.dataSize;
            } else {
                return -2L;
            }
        }
        @Override
        public void handleMessage(Message msg) {
            ArrayList<AppSession> rebuildingSessions = null;
            // Pending rebuild sessions are copied and the shared list cleared under its lock, then
            // rebuilt outside it so rebuild() is not blocked.
            synchronized (AppSession.this.rebuildingSessions) {
                if (AppSession.this.rebuildingSessions.size() > 0) {
                    rebuildingSessions = new ArrayList<>(AppSession.this.rebuildingSessions);
                    AppSession.this.rebuildingSessions.clear();
                }
            }
            if (rebuildingSessions != null) {
                Logger.info("Session", "rebuildingSessions size is " + rebuildingSessions.size());
                for (int i = 0; i < rebuildingSessions.size(); i++) {
                    rebuildingSessions.get(i).handleRebuildList();
                }

            }

            switch(msg.what)
            {
                // A rebuild message has nothing more to do; its work ran in the block above.
                case MSG_REBUILD_LIST:break;
                // Creates entries for at most six packages that have none, then re-posts itself so
                // other messages can run between batches. Example: 14 missing entries take passes
                // of 6, 6 and 2; the third pass creates fewer than six and moves on to icons.
                case MSG_LOAD_ENTRIES:
                    Long starttime = System.currentTimeMillis();
                    int numDone = 0;
                    synchronized (entriesMap)
                    {
                        Logger.v("Session", "MSG_LOAD_ENTRIES acquired lock");
                        // Each pass scans from index 0, skipping packages that already have
                        // entries.
                        for (int i = 0; i < installedApps.size() && numDone < 6; i++) {
                            if (! messageQueued) {
                                messageQueued = true;
                                Message message = backgroundHandler.obtainMessage(6, 1);
                                backgroundHandler.sendMessage(message);
                            }
                            ApplicationInfo applicationInfo = installedApps.get(i);
                            AppEntry entry = entriesMap.get(applicationInfo.packageName);
                            if (entry == null) {
                                numDone++;
                                getOrCreateEntry(applicationInfo);
                            }

                        }
                        Logger.v("Session", "MSG_LOAD_ENTRIES releasing lock");
                    }
                    // With exactly six left, one extra pass finds none and then moves on to icons.
                    if (numDone >= 6) {
                        Logger.info("Session", "MSG_LOAD_ENTRIES 3");
                        sendEmptyMessage(MSG_LOAD_ENTRIES);
                    } else {
                        if (! backgroundHandler.hasMessages(7)) {
                            backgroundHandler.sendEmptyMessage(7);
                        }
                        // Background message 7 is posted at most once while pending, then the icon
                        // stage begins.
                        sendEmptyMessage(MSG_LOAD_ICONS);

                    }
                    break;
                // Loads at most two icons per message, counting entries whose loadIcon returned
                // true, and keeps re-posting while two were loaded.
                case MSG_LOAD_ICONS:
                    numDone = 0;
                    synchronized (entriesMap) {
                        Logger.v("Session", "MSG_LOAD_ICONS acquired lock");
                        for (int i = 0; i < entryList.size() && numDone < 2; i++) {
                            AppEntry entry = entryList.get(i);
                            // An entry is tried when it has no icon or iconLoaded is false; the
                            // entry's own lock is held during loading.
                            if (entry.icon == null || !entry.iconLoaded) {
                                synchronized (entry) {
                                    if (entry.loadIcon(appContext, packageManager)) {
                                        if (! messageQueued) {
                                            messageQueued = true;
                                            Message message = backgroundHandler.obtainMessage(6, 1);
                                            backgroundHandler.sendMessage(message);
                                        }
                                        numDone++;
                                    }

                                }
                            }
                        }
                        Logger.v("Session", "MSG_LOAD_ICONS releasing lock");
                    }
                    // Background message 3 is posted if any icon was loaded in this pass and none
                    // is pending.
                    if (numDone > 0) {
                        if (! backgroundHandler.hasMessages(3)) {
                            backgroundHandler.sendEmptyMessage(3);
                        }
                    }
                    if (numDone >= 2) {
                        sendEmptyMessage(MSG_LOAD_ICONS);
                    } else {
                        sendEmptyMessage(MSG_LOAD_SIZES);

                    }
                    break;
                // Starts a size query for the first entry that needs one; this message then ends,
                // and the next size step is queued when that query's result is handled.
                case MSG_LOAD_SIZES:
                    synchronized (entriesMap) {
                        Logger.v("Session", "MSG_LOAD_SIZES acquired lock");
                        // A query is still in progress; its result handler queues the next size
                        // step.
                        if (computingPackage != null) {
                            Logger.v("Session", "MSG_LOAD_SIZES releasing: currently computing");
                            return;
                        }
                        long now = SystemClock.uptimeMillis();
                        for (int i = 0; i < entryList.size(); i++) {
                            AppEntry entry = entryList.get(i);
                                // Needs a size when the total is still -1 or resume() marked it
                                // stale.
                                if (entry.totalSize == -1L || entry.sizeStale) {
                                    // Retries only after 20 * 1000 = 20000 ms. Example: requested
                                    // at 100000, the entry is skipped at 115000 because 100000 is
                                    // not below 95000, and queried again at 125000.
                                    if (entry.sizeRequestTime == 0 || entry.sizeRequestTime < (now - 20 * 1000)) {
                                        if (! messageQueued) {
                                            messageQueued = true;
                                            Message message = backgroundHandler.obtainMessage(6, 1);
                                            backgroundHandler.sendMessage(message);
                                        }
                                        // The request time is stamped before the query so a slow
                                        // or missing reply is not retried within 20 seconds.
                                        entry.sizeRequestTime = now;
                                        computingPackage = entry.appInfo.packageName;
                                        if (computingPackage != null) {
                                        if(Build.VERSION.SDK_INT >= 26)
                                        {
                                            try {
                                                // The result arrives synchronously here, so the
                                                // entry is updated in place and MSG_LOAD_SIZES is
                                                // re-sent for the next package. If the query returns
                                                // null or an empty list, or throws, computingPackage
                                                // is cleared after the catch and the next package
                                                // is tried.
                                                List<StorageStats> stats = StorageStatsHelper.queryStats(appContext, computingPackage);

                                                // Only the first StorageStats in the list is used.
                                                if(stats != null)
                                                {
                                                    if(stats.size() > 0){
                                                        StorageStats statsTemp = stats.get(0);
                                                        long packageName = statsTemp.getAppBytes();
                                                        long cacheSize = statsTemp.getCacheBytes();
                                                        long dataSize = statsTemp.getDataBytes();


                                                        entry.sizeStale = false;
                                                        entry.sizeRequestTime = 0;

                                                        // Example: 40 app bytes and 25 data bytes (cache is
                                                        // inside data) give a total of 65.
                                                        long newTotalSize = statsTemp.getAppBytes() + statsTemp.getDataBytes();
                                                        // On this path the external fields reuse the app,
                                                        // data and cache byte counts.
                                                        long externalCodeSize = statsTemp.getAppBytes();
                                                        long externalDataSize = statsTemp.getDataBytes();
                                                        long externalCacheSize = statsTemp.getCacheBytes();
                                                        boolean isExternal = false;
                                                        if (entry.totalSize != newTotalSize
                                                                || entry.cacheSize != statsTemp.getCacheBytes()
                                                                || entry.codeSize != statsTemp.getAppBytes()
                                                                || entry.dataSize != statsTemp.getDataBytes()
                                                                || entry.externalCodeSize != externalCodeSize
                                                                || entry.externalDataSize != externalDataSize
                                                                || entry.externalCacheSize != externalCacheSize) {
                                                            entry.totalSize = newTotalSize;
                                                            entry.cacheSize = statsTemp.getCacheBytes();
                                                            entry.codeSize = statsTemp.getAppBytes();
                                                            entry.dataSize = statsTemp.getDataBytes();
                                                            entry.externalCodeSize = externalCodeSize;
                                                            entry.externalDataSize = externalDataSize;
                                                            entry.externalCacheSize = externalCacheSize;
                                                            entry.totalSizeText = formatSizeOf(entry.totalSize);
                                                            entry.codeAndDataSize = statsTemp.getAppBytes() + statsTemp.getDataBytes();
                                                            entry.codeAndDataSizeText = formatSizeOf(entry.codeAndDataSize);
                                                            entry.externalSize = statsTemp.getAppBytes() + statsTemp.getDataBytes();
                                                            entry.externalSizeText = formatSizeOf(entry.externalSize);

                                                            Logger.warn("Session", "Set size of " + entry.label + " " + entry + ": " + entry.totalSizeText);
                                                            isExternal = true;
                                                        }

                                                        // As with the observer, background message 4 carries
                                                        // the package name only when a value changed.
                                                        if (isExternal) {
                                                            Message message = backgroundHandler.obtainMessage(4, computingPackage);
                                                            backgroundHandler.sendMessage(message);
                                                        }

                                                        if (computingPackage == null || computingPackage.equals(computingPackage))
                                                        {
                                                            computingPackage = null;
                                                            sendEmptyMessage(MSG_LOAD_SIZES);
                                                        }
                                                    }
                                                }
                                            }catch (Exception ex)
                                            {
                                                Logger.warn("Session", "NoSuchMethodException");
                                                ex.printStackTrace();
                                            }
                                            // Ensures the chain continues after a failed or empty
                                            // query, since no observer callback follows on this
                                            // path.
                                            if (computingPackage != null) {
                                                computingPackage = null;
                                                sendEmptyMessage(MSG_LOAD_SIZES);
                                            }
                                        }
                                        else {
                                            // Older releases only expose the size query through hidden PackageManager methods
                                            try {
                                                // Reflection looks up the method on the runtime
                                                // class of packageManager; the result arrives later
                                                // through statsObserver.
                                                Method getPackageSizeInfo = null;
                                                Class demo = packageManager.getClass();
                                                // API 24 and up use the per-user method, 17 to 23
                                                // the user-id variant, and older releases the
                                                // two-argument form.
                                                if(Build.VERSION.SDK_INT >= 24)
                                                {
                                                    // myUserId is static, so the receiver passed to
                                                    // invoke is ignored.
                                                    int userId = (Integer) UserHandle.class.getDeclaredMethod("myUserId").invoke(packageManager);
                                                    getPackageSizeInfo = demo.getDeclaredMethod("getPackageSizeInfoAsUser", String.class, int.class, IPackageStatsObserver.class);
                                                    getPackageSizeInfo.invoke(packageManager, computingPackage, userId, statsObserver);
                                                }else if(Build.VERSION.SDK_INT > 16)
                                                {
                                                    int userId = (Integer) UserHandle.class.getDeclaredMethod("myUserId").invoke(packageManager);
                                                    getPackageSizeInfo = demo.getDeclaredMethod("getPackageSizeInfo", String.class, int.class, IPackageStatsObserver.class);
                                                    getPackageSizeInfo.invoke(packageManager, computingPackage, userId, statsObserver);
                                                }else {
                                                    getPackageSizeInfo = demo.getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                                                    getPackageSizeInfo.invoke(packageManager, computingPackage, statsObserver);
                                                }
                                            }catch (Exception ex)
                                            {
                                                Logger.warn("Session", "NoSuchMethodException");
                                                ex.printStackTrace();
                                            }


                                        }
                                        }


                                    }
                                    Logger.v("Session", "MSG_LOAD_SIZES releasing: now computing");
                                    return;
                            }

                        }
                        if (! backgroundHandler.hasMessages(5)) {
                            backgroundHandler.sendEmptyMessage(5);
                            messageQueued = false;
                            Message message = backgroundHandler.obtainMessage(6, 0);
                            backgroundHandler.sendMessage(message);
                        }
                        Logger.v("Session", "MSG_LOAD_SIZES releasing lock");
                    }

                    break;
            }
        }

    }

    /**
     * Forwards package install, removal, change and external-storage broadcasts to the session's
     * add, remove and update methods.
     */
    public class PackageReceiver extends BroadcastReceiver {

        public void registerReceivers() {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            // Package broadcasts carry a package: URI, so this filter needs the scheme to match
            // them; the external-storage broadcasts carry no data and need the separate filter
            // below.
            filter.addDataScheme("package");
            appContext.registerReceiver(this, filter);
            // Register for events related to sdcard installation.
            IntentFilter sdFilter = new IntentFilter();
            sdFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
            sdFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
            appContext.registerReceiver(this, sdFilter);
        }

        public void unregisterReceivers() {
            appContext.unregisterReceiver(this);
        }

        @Override public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            Logger.info("Session", "onReceive---------" + actionStr);
            if (Intent.ACTION_PACKAGE_ADDED.equals(actionStr)) {
                Uri data = intent.getData();
                // The scheme-specific part of the URI is the package name, e.g.
                // package:com.example.app gives com.example.app.
                String pkgName = data.getEncodedSchemeSpecificPart();
                addPackage(pkgName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(actionStr)) {
                Uri data = intent.getData();
                String pkgName = data.getEncodedSchemeSpecificPart();
                removePackage(pkgName);
            } else if (Intent.ACTION_PACKAGE_CHANGED.equals(actionStr)) {
                Uri data = intent.getData();
                String pkgName = data.getEncodedSchemeSpecificPart();
                updatePackage(pkgName);
            } else {
                // Only the AVAILABLE broadcast with a non-empty package list leads to updates;
                // UNAVAILABLE changes nothing here.
                if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(actionStr) ||
                        Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(actionStr)) {
                    String[] pkgList = intent.getStringArrayExtra(
                            Intent.EXTRA_CHANGED_PACKAGE_LIST);
                    if (pkgList != null && (pkgList.length > 0)
                            && Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(actionStr)) {
                        for (String pkgName : pkgList) {
                            updatePackage(pkgName);
                        }
                    }
                }
            }
        }
    }
}
