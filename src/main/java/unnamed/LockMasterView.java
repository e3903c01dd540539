/*
 * The screen that receives the synced app list from LockMasterPresenter on the main thread.
 */
package unnamed;

import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;

import java.util.List;

public interface LockMasterView {
    void showLockedApps(List<CommLockInfo> apps);
}
