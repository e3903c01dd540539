package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unzips archives and copies files. */
public class FileUtils {
    public static void unzip(String zipPath, String outDir) throws IOException {
        File out = new File(outDir).getCanonicalFile();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File target = new File(out, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(out.getPath() + File.separator)) throw new IOException("bad zip entry " + entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(target)) {
                    copy(zip, os);
                }
            }
        }
    }

    /** Copies from to to, appending when append is set. */
    public static void copyFile(File from, File to, boolean append) throws IOException {
        to.getParentFile().mkdirs();
        try (InputStream is = new FileInputStream(from); OutputStream os = new FileOutputStream(to, append)) {
            copy(is, os);
        }
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) > 0; ) os.write(buffer, 0, n);
    }
}
