/*
 * Holds how many bytes of a download have arrived so far and how many are expected in all.
 */
package unnamed;

public class DownloadProgress {
    public final long curBytes;
    public final long totalBytes;

    public DownloadProgress(long curBytes, long totalBytes) {
        this.curBytes = curBytes;
        this.totalBytes = totalBytes;
    }
}
