/*
 * Accepts only regular files whose names end in .so; directories and files with other names are
 * rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/** The .so files of an install folder. */
public class SoFileFilter implements FileFilter {
    public final SoDownloader downloader;

    public SoFileFilter(SoDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean accept(File file) {
        // The suffix match is case-sensitive, so a name ending in .SO is rejected.
        return file.isFile() && file.getName().endsWith(".so");
    }
}
