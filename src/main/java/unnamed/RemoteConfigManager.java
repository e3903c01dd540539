package unnamed;

import com.umeng.cconfig.UMRemoteConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Remote settings through the analytics SDK's remote config; test values from an asset stand in where it has none. */
public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    private final Properties testData = new Properties();

    public static RemoteConfigManager getInstance() { return INSTANCE; }

    public String getString(String key, String def) {
        String value = UMRemoteConfig.getInstance().getConfigValue(key);
        if (value == null) value = testData.getProperty(key);
        return value != null ? value : def;
    }

    /** Reads the asset of that name (Java properties), where the app ships one. */
    public void loadTestData(String assetName) {
        try (InputStream in = PreferenceHelper.appContext().getAssets().open(assetName)) {
            testData.load(in);
        } catch (IOException ignored) {
        }
    }
}
