/*
 * Captures the current mini-app host activity, compresses and saves the image to a file, and
 * replies with the file's path under the key snapshot.
 */
package unnamed;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.io.File;

public final class SnapshotHandler implements RequestTask {
    public final SnapshotReceiver receiver;

    public SnapshotHandler(SnapshotReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void takeSnapshot() {
        // Start time for the duration logged after the reply is sent.
        long time = System.currentTimeMillis();

        MiniappHostBase hostBase = AppbrandContext.getInst().getCurrentActivity();

        File file = SnapshotUtils.saveToFile(hostBase, SnapshotUtils.compress(SnapshotUtils.capture(hostBase)));

        // If no file comes back, the reply still goes out, with a null entity; the second argument
        // is always true.
        CrossProcessDataEntity entity = null;
        if (file != null) {
            CrossProcessDataEntity.a_2 entityBuilder = CrossProcessDataEntity.a_2.b();
            entityBuilder.c("snapshot", file.getAbsolutePath());

            entity = entityBuilder.a();
        }

        receiver.reply(entity, true);
        AppBrandLogger.d("InnerMiniAppProcessCallHandler", "getSnapShot duration:", System.currentTimeMillis() - time);
    }
}
