/*
 * Builds a temporary directory tree of large empty files and checks how the static
 * LargeFileScanner singleton buckets them by type once a scan finishes. The scanner's state is
 * shared across calls, so it is stopped and checked empty before startScan runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LargeFileScannerTest {

    /**
     * RandomAccessFile.setLength sizes the file without writing content, so files of MIN_SIZE
     * bytes take little real disk space.
     */
    static void sparse(File root, String path, long size) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
    }

    @Test
    public void groupsFilesOverTheThresholdByType() throws Exception {
        File root = Files.createTempDirectory("storage").toFile();
        long big = LargeFileScanner.MIN_SIZE;
        sparse(root, "Movies/a.MP4", big);
        sparse(root, "Docs/deep/b.pdf", big + 1);
        sparse(root, "c.bin", big + 2);
        // One byte under MIN_SIZE, while a.MP4 at exactly MIN_SIZE is counted, so the threshold is
        // inclusive.
        sparse(root, "Music/d.mp3", big - 1);
        // Clears any result left in the shared singleton, so a stale scan cannot satisfy the
        // assertions below.
        LargeFileScanner.stopScan();
        assertNull(LargeFileScanner.scanResult());

        LargeFileScanner.startScan(root);
        // Read with no waiting, so the test relies on startScan having reached status 2 by the
        // time it returns.
        assertEquals(2, LargeFileScanner.INSTANCE.getScanStatus().get());
        LargeFileScanner.LargeFileScanData data = LargeFileScanner.scanResult();
        assertEquals(big, data.getTypeResults().get(0).getSizeCounter().get());
        assertEquals(big + 1, data.getTypeResults().get(3).getSizeCounter().get());
        assertEquals(big + 2, data.getTypeResults().get(4).getSizeCounter().get());
        assertEquals(0, data.getTypeResults().get(2).getSizeCounter().get());
        // The uppercase extension still lands in bucket 0, and that bucket's file map holds the
        // file itself.
        assertEquals("a.MP4", data.getFileMaps().get(0).values().iterator().next().getName());
    }
}
