/*
 * Contract for a handler of an activity's results and key presses, which also exposes a timestamp.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

public interface ActivityHandler {
    long getTimestamp();

    ActivityResult onActivityResult(int requestCode, int resultCode, Intent intent);

    boolean onKeyDown(@NonNull Activity activity, int keyCode);
}
