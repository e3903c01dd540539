/*
 * Lazily fills an installed app's label, install date and icon, each loader returning early once
 * its value exists; the size fields are public and written elsewhere. Sorting compares labels, so
 * call loadLabel first, since an unloaded label compares as the text null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.text.Collator;
import java.text.DateFormat;
import java.util.Date;

/**
 * One installed app of an AppSession: label, icon, install date and the sizes that StorageStats or
 * the package-size query give (-1 while unknown). Sorted by label.
 */
public class AppEntry implements Comparable<AppEntry> {
    /**
     * Built once for the default locale, so labels sort by that locale's rules.
     */
    private static final Collator COLLATOR = Collator.getInstance();

    public final long id;
    public ApplicationInfo appInfo;
    public String label;
    public Drawable icon;
    public boolean iconLoaded;
    public String date;
    public long installTime;
    public boolean sizeStale = true;
    public long sizeRequestTime;
    /**
     * -1 means not yet measured, since 0 would be a real size.
     */
    public long totalSize = -1;
    public long cacheSize;
    public long codeSize;
    public long dataSize;
    public long externalCodeSize;
    public long externalDataSize;
    public long externalCacheSize;
    public String totalSizeText;
    public long codeAndDataSize;
    public String codeAndDataSizeText;
    public long externalSize;
    public String externalSizeText;

    public AppEntry(Context context, ApplicationInfo appInfo, long id) {
        this.appInfo = appInfo;
        this.id = id;
    }

    public void loadLabel(Context context) {
        // A label once set is never reloaded, even after a locale change.
        if (label == null) {
            CharSequence text = appInfo.loadLabel(context.getPackageManager());
            label = text != null ? text.toString() : appInfo.packageName;
        }
    }

    /** Reads the install date. */
    public void init(Context context) {
        if (date != null) {
            return;
        }
        try {
            // If the package is gone, date stays null, so the next call tries again.
            installTime = context.getPackageManager().getPackageInfo(appInfo.packageName, 0).firstInstallTime;
            date = DateFormat.getDateInstance().format(new Date(installTime));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /** Loads the icon once; true when it was loaded now. */
    public boolean loadIcon(Context context, PackageManager pm) {
        // Reloads whenever icon is null even if iconLoaded is set, so clearing icon forces a fresh
        // load.
        if (icon != null && iconLoaded) {
            return false;
        }
        icon = appInfo.loadIcon(pm);
        iconLoaded = true;
        return true;
    }

    @Override
    public int compareTo(AppEntry other) {
        return COLLATOR.compare(String.valueOf(label), String.valueOf(other.label));
    }
}
