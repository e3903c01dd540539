package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The files of one folder and the time of its newest file. */
public class MediaFolder {
    public String path;
    public long date;
    public List<MediaFile> files = new ArrayList<>();
}
