/*
 * Owns a SurfaceTexture and its Surface and releases both together, once.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.tt.miniapphost.AppBrandLogger;

public final class SurfaceHolderWrapper {

    public final SurfaceTexture surfaceTexture;
    public final Surface surface;
    /**
     * Cleared only after both releases succeed; isValid also requires the Surface itself to report
     * valid.
     */
    public boolean valid;
    public final String tag;

    public SurfaceHolderWrapper(SurfaceTexture surfaceTexture, Surface surface) {
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
        this.tag = "SurfaceHolder";
        this.valid = true;
    }

    public final boolean isValid() {
        return (this.surface.isValid() && this.valid);
    }

    public final Surface getSurface() {
        return this.surface;
    }

    /**
     * Returns true at once if already released. If either release throws, the error is logged,
     * valid stays true and false is returned, so a later call tries both releases again.
     */
    public final boolean release() {
        boolean ret = true;
        try {
            if (!this.valid) {
                return true;
            }
            this.surface.release();
            this.surfaceTexture.release();
            this.valid = false;
        } catch (Exception e) {
            AppBrandLogger.e(this.tag, "release surface exception:", e);
            ret = false;
        }
        return ret;
    }
}
