/*
 * A config with no settings of its own; it makes Downloaders and passes itself to them.
 */
package unnamed;

public class DownloadConfig {
    public Downloader createDownloader() {
        return new Downloader(this);
    }
}
