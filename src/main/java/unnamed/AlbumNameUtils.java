package unnamed;

import java.io.File;

public class AlbumNameUtils {
    /** The folder's own name, the last segment of its path. */
    public static String getDisplayName(String path) {
        return path == null ? "" : new File(path).getName();
    }
}
