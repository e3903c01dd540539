package unnamed;

import java.io.File;
import java.io.IOException;

/** The unzipped bundle must name its version in its "basebundlecheck" file. */
public class VerifyStep extends UpdateStep {
    @Override
    void run() throws Exception {
        String version = LocalFileUtils.readText(new File(params.unzipDir, "basebundlecheck").getPath());
        if (version == null || version.trim().isEmpty()) throw new IOException("no basebundlecheck version");
        params.version = version.trim();
    }
}
