/*
 * Gives callers a SharedPreferences store to read and write settings through.
 */
package unnamed;

import android.content.SharedPreferences;

public interface ConfigProvider {
    SharedPreferences getStorage();
}
