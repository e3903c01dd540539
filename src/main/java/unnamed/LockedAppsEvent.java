package unnamed;

import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;

import java.util.List;

/** EventBus event: the apps the lock list shows. */
public class LockedAppsEvent {
    public List<CommLockInfo> apps;
}
