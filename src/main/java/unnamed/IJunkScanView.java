/*
 * Callbacks of the scanning screen: the type being scanned, the running total size, and
 * completion.
 */
package unnamed;

import com.torsavio.security.clean.data.junk.base.JunkType;

public interface IJunkScanView {
    void onScanCompleted(long size);

    void updateJunkType(JunkType type);

    void showTotalSize(long size);
}
