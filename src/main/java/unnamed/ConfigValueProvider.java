/*
 * Looks up one config value as text for the given mini-app id.
 */
package unnamed;

import android.content.Context;

public interface ConfigValueProvider {
    String getAppConfigValue(Context context, String appid);
}
