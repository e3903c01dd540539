package unnamed;

import android.content.Intent;

/** A vendor screen the app can send the user to (for a permission or setting). */
public interface DevicePlan {
    Intent buildIntent();
}
