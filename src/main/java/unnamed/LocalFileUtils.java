package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Deletes files and folders and reads text files. */
public class LocalFileUtils {
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteFile(child);
        file.delete();
    }

    /** The file's text, or "" when it can't be read. */
    public static String readText(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
