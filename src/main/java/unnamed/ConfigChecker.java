package unnamed;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Tells whether the locale, density or UI mode changed since the last call (labels and icons then differ). */
public class ConfigChecker {
    private final Configuration last = new Configuration();
    private int lastDensity;

    public boolean hasChanged(Resources res) {
        int changes = last.updateFrom(res.getConfiguration());
        int density = res.getDisplayMetrics().densityDpi;
        boolean densityChanged = density != lastDensity;
        lastDensity = density;
        return densityChanged || (changes & (ActivityInfo.CONFIG_LOCALE | ActivityInfo.CONFIG_UI_MODE)) != 0;
    }
}
