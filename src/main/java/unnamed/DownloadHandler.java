/*
 * An interface with no members, which DownloadManager implements.
 */
package unnamed;

public interface DownloadHandler {
}
