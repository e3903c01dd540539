/*
 * Tracks a set of outstanding permission names and turns the result for each permission into an
 * onGranted or onDenied call, posted to a Looper (the main looper unless another one is given).
 * Callers first add the pending names and then report each result. onGranted is posted only after
 * the last pending name has been removed, while a denial posts onDenied for that permission at
 * once. The mutating methods are synchronized on the instance, and the callbacks run later on the
 * looper's thread, outside that lock. A return value of true means a callback was posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionResultHandler {
    public static final String logTag;
    /**
     * A set, so adding the same name twice still needs only one result to clear it.
     */
    public final Set<String> pendingPermissions = new HashSet(1);
    public Looper looper;

    public PermissionResultHandler() {
        this.looper = Looper.getMainLooper();
    }

    public abstract void onDenied(String permission);

    public abstract void onGranted();

    public PermissionResultHandler(@NonNull Looper looper) {
        this.looper = looper;
    }

    public final synchronized void addPendingPermissions(@NonNull String[] strArr) {
        Collections.addAll(this.pendingPermissions, strArr);
    }

    public final synchronized boolean onPermissionResult(@NonNull final String permission, int grantResult) {
        // 0 is PackageManager.PERMISSION_GRANTED; every other value is treated as a denial.
        if (grantResult == 0) {
            return dispatchResult(permission, PermissionState.GRANTED);
        }
        return dispatchResult(permission, PermissionState.DENIED);
    }

    public final synchronized boolean dispatchResult(@NonNull final String permission, PermissionState permissionState) {
        // Removing a name that was never added has no effect, so results for unknown permissions
        // can still trigger callbacks.
        this.pendingPermissions.remove(permission);
        switch (permissionState) {
            case GRANTED:
                // For example, with pending {A, B}: a grant for A leaves {B} and returns false,
                // then a grant for B empties the set, posts onGranted and returns true.
                if (!this.pendingPermissions.isEmpty()) {
                    return false;
                }
                new Handler(this.looper).post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionResultHandler.this.onGranted();
                    }
                });
                return true;
            case DENIED:
                // A denial leaves the other pending names in the set, so a later grant can still
                // post onGranted once the set empties.
                new Handler(this.looper).post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionResultHandler.this.onDenied(permission);
                    }
                });
                return true;
            case NOT_FOUND:
                // By default a missing permission is logged and then handled like a grant; a
                // subclass can override shouldIgnorePermissionNotFound to return false and turn it
                // into a denial.
                if (!shouldIgnorePermissionNotFound(permission)) {
                    new Handler(this.looper).post(new Runnable() {
                        @Override
                        public void run() {
                            PermissionResultHandler.this.onDenied(permission);
                        }
                    });
                    return true;
                } else if (!this.pendingPermissions.isEmpty()) {
                    return false;
                } else {
                    new Handler(this.looper).post(new Runnable() {
                        @Override
                        public void run() {
                            PermissionResultHandler.this.onGranted();
                        }
                    });
                    return true;
                }
            default:
                // Any other state posts nothing and returns false.
                return false;
        }
    }

    public synchronized boolean shouldIgnorePermissionNotFound(String permission) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Permission not found: ");
        stringBuilder.append(permission);
        Log.d(logTag, stringBuilder.toString());
        // The base version logs at debug level and always returns true.
        return true;
    }

    static {
        logTag = "f";
    }
}
