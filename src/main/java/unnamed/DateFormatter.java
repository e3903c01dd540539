/*
 * Holds the vault's file helpers (make folders, delete, list a whole tree, copy, read and write
 * text) and the date text of a folder header. The methods share no state. mkdirs and delete report
 * no outcome, and readText and writeText absorb I/O errors. Only copy passes an IOException on to
 * its caller.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** File helpers of the vault, and the date of a folder header. */
public class DateFormatter {

    /** "yyyy-MM-dd" of a time in milliseconds; empty for an unknown time (0). */
    public static String format(long millis) {
        // Negative times also give "". The date uses the device's default locale and time zone,
        // and a new formatter is made on each call.
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    public static void mkdirs(String path) {
        new File(path).mkdirs();
    }

    public static void delete(File file) {
        file.delete();
    }

    /** Every file under the folder, at any depth. */
    public static List<File> listFiles(File dir) {
        List<File> result = new ArrayList<>();
        // listFiles gives null for a non-folder or an unreadable folder, and that case adds
        // nothing. Folders themselves are never added, only files, depth-first in listing order.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    result.addAll(listFiles(child));
                } else {
                    result.add(child);
                }
            }
        }
        return result;
    }

    public static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream. The target is
            // overwritten, not appended to.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length up front. If the file shrinks while it is
            // read, the loop stops at the end of the stream and decodes only the bytes read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            // Decodes the bytes as UTF-8. Because an I/O failure also returns "", callers cannot
            // tell a failure from an empty file.
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeText(String text, String path, boolean append) {
        // With append true the text goes at the end of the file; with false the file is replaced.
        // On failure the error is only printed.
        try (FileWriter writer = new FileWriter(path, append)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
