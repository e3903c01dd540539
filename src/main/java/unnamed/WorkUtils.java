package unnamed;

import androidx.work.WorkInfo;

import java.util.Collections;
import java.util.List;

public class WorkUtils {
    /** The work queued under the tag; empty when WorkManager cannot answer. */
    public static List<WorkInfo> getWorkInfos(String tag) {
        try {
            return WorkScheduler.workManager().getWorkInfosByTag(tag).get();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /** True when none of the work is enqueued or running. */
    public static boolean isNotRunning(List<WorkInfo> infos) {
        for (WorkInfo info : infos) {
            if (!info.getState().isFinished()) return false;
        }
        return true;
    }
}
