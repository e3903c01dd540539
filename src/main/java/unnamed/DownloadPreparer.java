package unnamed;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

/** Clears an earlier update file so the new download takes its name. */
public class DownloadPreparer {
    private static final DownloadPreparer INSTANCE = new DownloadPreparer();

    public static DownloadPreparer getInstance() {
        return INSTANCE;
    }

    public void prepare(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir != null) {
            new File(dir, DownloadHelper.FILE_NAME).delete();
        }
    }
}
