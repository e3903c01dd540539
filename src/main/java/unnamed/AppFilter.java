package unnamed;

import android.content.pm.ApplicationInfo;

/** Chooses the apps of an AppSession rebuild; prepare runs once before accept is asked. */
public interface AppFilter {
    void prepare();

    boolean accept(ApplicationInfo info);
}
