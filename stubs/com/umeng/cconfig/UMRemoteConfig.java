// Stand-in for the Umeng remote-config SDK: values come from a Java properties file on this machine,
// the file named by the system property remote.config.file, else remote_config.properties in the
// app's files dir (known after init). The file is read on each call; a key it lacks gives null.
package com.umeng.cconfig;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();
    private File filesDir;
    private RemoteConfigSettings settings;

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public String getConfigValue(String key) {
        String path = System.getProperty("remote.config.file");
        File file = path != null ? new File(path) : filesDir != null ? new File(filesDir, "remote_config.properties") : null;
        if (file == null || !file.isFile()) return null;
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        } catch (IOException e) {
            return null;
        }
        return props.getProperty(key);
    }
}
