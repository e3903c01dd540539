package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

/** Unzips the new base bundle (the downloaded one, or __dev__.zip for a local test) into a work folder. */
public class UnzipStep extends UpdateStep {
    @Override
    void run() throws Exception {
        params.zip = new File(context.getFilesDir(), params.useLocalTestBundle ? "__dev__.zip" : "basebundle.zip");
        if (!params.zip.isFile()) throw new FileNotFoundException(params.zip.getPath());
        params.unzipDir = new File(context.getFilesDir(), "basebundle_tmp");
        LocalFileUtils.deleteFile(params.unzipDir);
        FileUtils.unzip(params.zip.getPath(), params.unzipDir.getPath());
    }
}
