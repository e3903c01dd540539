package unnamed;

import java.io.File;
import java.io.IOException;

/** Puts the verified bundle in place of the installed one. */
public class InstallStep extends UpdateStep {
    @Override
    void run() throws Exception {
        File target = new File(context.getFilesDir(), "basebundle");
        LocalFileUtils.deleteFile(target);
        if (!params.unzipDir.renameTo(target)) throw new IOException("cannot install " + target);
        params.logger.log("installed base bundle " + params.version);
    }
}
