/*
 * Two-outcome callback; each outcome gets the permission ids mapped to their descriptions.
 */
package unnamed;

import java.util.LinkedHashMap;

public interface PermissionResultCallback {
    void onGranted(LinkedHashMap<Integer, String> priDescMap);

    void onDenied(LinkedHashMap<Integer, String> priDescMap);
}
