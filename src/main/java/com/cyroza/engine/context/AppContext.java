/*
 * Wraps the host's application context in an EngineContext and keeps one EngineConfig over it. It
 * derives the engine's folders from the app's files directory: files/avl for data and
 * files/avl/sdk_conf for the signature library.
 */
package com.cyroza.engine.context;

import android.content.Context;

import com.cyroza.engine.core.EngineConfig;

import java.io.File;
import java.util.Map;

/** The engine's view of the host app: its context, settings store and data folders. */
public class AppContext {
    private final EngineContext context;
    private final EngineConfig config;

    public AppContext(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so construction
        // still works with such a context.
        Context app = context.getApplicationContext();
        this.context = new EngineContext(app != null ? app : context);
        this.config = new EngineConfig(this.context);
    }

    public EngineContext getContext() {
        return context;
    }

    public EngineConfig getConfig() {
        return config;
    }

    public String getDataDir() {
        return new File(context.getFilesDir(), "avl").getPath();
    }

    public File getConfDir() {
        return new File(getDataDir(), "sdk_conf");
    }

    /**
     * Returns every stored setting as a map; AVLEngine reads conf.version from it.
     */
    public Map<String, ?> getDataManager() {
        return config.getAll();
    }

    /**
     * Reads the version name afresh on each call; any lookup failure gives an empty version.
     */
    public AppInfo getAppInfo() {
        String version;
        try {
            version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            version = "";
        }
        return new AppInfo(version);
    }

    public static final class AppInfo {
        private final String version;

        AppInfo(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }
}
