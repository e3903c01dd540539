package unnamed;

import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;

import java.util.List;

/** The apps of the lock list, after AppLoader brought the list up to date. */
public class LockedAppsEvent {
    public final List<CommLockInfo> apps;

    public LockedAppsEvent(List<CommLockInfo> apps) {
        this.apps = apps;
    }
}
