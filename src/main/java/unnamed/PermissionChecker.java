/*
 * Callback contract that checks a permission, identified by a string code, for an activity and
 * returns a boolean.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface PermissionChecker extends BaseCallback {

    boolean checkPermission(@NonNull Activity activity, String code);

}
