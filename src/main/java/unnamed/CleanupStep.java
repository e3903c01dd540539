package unnamed;

/** Removes the work folder and the consumed zip (a local test bundle stays). */
public class CleanupStep extends UpdateStep {
    @Override
    void run() {
        if (params.unzipDir != null) LocalFileUtils.deleteFile(params.unzipDir);
        if (params.zip != null && !params.useLocalTestBundle && params.error == null) params.zip.delete();
    }

    @Override
    boolean alwaysRuns() {
        return true;
    }
}
