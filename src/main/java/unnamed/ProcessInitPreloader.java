/*
 * A single-method hook handed a ContextWrapper, for preloading work during process initialization.
 */
package unnamed;

import android.content.ContextWrapper;

public interface ProcessInitPreloader {
    void preloadOnProcessInit(ContextWrapper context);
}
