package unnamed;

import java.util.ArrayList;

/** What an AppSession reports, on the main thread, through BackgroundHandler. */
public interface SessionCallback {
    void onRebuildComplete(ArrayList<AppEntry> apps);

    void onPackageListChanged();

    void onPackageIconChanged();

    void onPackageSizeChanged(String packageName);

    void onAllSizesComputed();

    void onLoadEntriesCompleted();
}
