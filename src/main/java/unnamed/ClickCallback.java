/*
 * Receives one map of string results, in insertion order, per call.
 */
package unnamed;

import java.util.LinkedHashMap;

public interface ClickCallback {
    void onResult(LinkedHashMap<String, String> results);
}
