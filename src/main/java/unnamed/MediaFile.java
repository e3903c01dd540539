package unnamed;

import java.io.File;

/** One photo or video: its path, "Photo" or "Video", its folder and its time in milliseconds. */
public class MediaFile {
    public String path;
    public String type;
    public String folder;
    public long modified;

    public MediaFile(String path, String type, long modified) {
        this.path = path;
        this.type = type;
        this.modified = modified;
        this.folder = new File(path).getParent();
    }
}
