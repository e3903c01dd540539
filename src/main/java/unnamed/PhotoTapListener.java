/*
 * Callback that receives the tapped image view and the tap's x and y.
 */
package unnamed;

import android.widget.ImageView;

public interface PhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
