/*
 * Callback taking a cross-process data entity and a finish flag.
 */
package unnamed;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public interface SnapshotReceiver {
    void reply(CrossProcessDataEntity entity, boolean finish);
}
