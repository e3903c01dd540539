package com.cyroza.engine.assets;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.cyroza.engine.core.EngineConfig;
import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.util.IoUtils;
import com.cyroza.engine.util.Logger;
import com.cyroza.engine.util.VersionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetsHelper {
    // 解压assets目录下的zip文件
    public static boolean unzipAssets(Context context, String zipFile, String dst, List<String> excludes) {
        // Returns true only if every entry was read. On any exception, including a null excludes
        // list, it logs and returns false, and entries already written stay on disk.
        boolean result;
        InputStream is = null;
        ZipInputStream in = null;

        try {
            File dir = new File(dst);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            is = context.getAssets().open(zipFile);
            in = new ZipInputStream(is);
            ZipEntry entry = in.getNextEntry();
            // One 1 MiB buffer is reused for every entry.
            byte[] buff = new byte[1024 * 1024];

            while (entry != null) {
                if (entry.isDirectory()) {
                    new File(dst + File.separator + entry.getName()).mkdir();
                } else {
                    String path = entry.getName();
                    // Excludes are compared with the exact entry name, such as sdk_conf/sdk.conf,
                    // so separators and case must match the zip.
                    if (!excludes.contains(path)) {
                        File file = new File(dst + File.separator + path);
                        // Needed because a zip may list files without separate directory entries
                        // for their parents.
                        file.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(file);
                        int count;
                        // read returns -1 at the end of the current entry, so this copies only
                        // that entry.
                        while ((count = in.read(buff)) > 0) {
                            out.write(buff, 0, count);
                        }
                        out.close();
                    }
                }
                entry = in.getNextEntry();
            }

            result = true;
        } catch (Exception e) {
            Logger.error("AssetsHelper", "caught exception", e);
            result = false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(is);
        }

        return result;
    }

    /**
     * Extracts the assets zip into the data dir unless sdk.conf exists and AVLA_DATA_VERSION
     * equals the app version. version.conf is never extracted. sdk.conf is skipped when the
     * installed conf.version compares not older than the zip's entry for it.
     */
    public static boolean prepareSdkConf(AppContext engineContext, String assetsZipName) {
        File confFile = new File(engineContext.getConfDir(), "sdk.conf");
        EngineConfig config = engineContext.getConfig();
        String currentAssetsVersion = engineContext.getAppInfo().getVersion();
        String assetsVersion = config.getString("AVLA_DATA_VERSION", "");

        // 判断sdk.conf文件存在且和当前数据版本一致，就不用重新解压文件
        if (confFile.exists() && currentAssetsVersion.equals(assetsVersion)) {
            return true;
        }

        List<String> excludes = new ArrayList<String>();

        // 当前数据版本不低于包内版本时，不覆盖sdk.conf
        String currentDataReleaseTime = (String) engineContext.getDataManager().get("conf.version");
        Map confVersions = readVersionConf(engineContext, assetsZipName);
        // Null when version.conf is absent or unreadable, or has no sdk.conf key.
        String assetsVersionConf = null == confVersions || confVersions.isEmpty() ? null : ((String)confVersions.get("sdk.conf"));
        int cmpResult = VersionUtils.compare(currentDataReleaseTime, assetsVersionConf);
        if (cmpResult >= 0) {
            excludes.add("sdk_conf/sdk.conf");
        }

        excludes.add("sdk_conf/version.conf");

        boolean success = unzipAssets(engineContext.getContext(), assetsZipName, engineContext.getDataDir(), excludes);
        if (!success) {
            Logger.error("AssetsHelper", "caught exception", new Exception("unzip sdk data " + assetsZipName + " failed!"));
        }

        return success;
    }

    /**
     * Reads sdk_conf/version.conf from inside the zip as a JSON object of string values. Returns
     * an immutable empty map when there is no context, no such entry, an IO error or unparsable
     * JSON. If a value fails midway, the keys read so far are returned.
     */
    @SuppressWarnings("unchecked")
    public static Map readVersionConf(AppContext engineContext, String assetsZipName) {
        ContextWrapper wrapper = engineContext.getContext();
        if (null == wrapper) {
            return Collections.emptyMap();
        }
        AssetManager assets = wrapper.getAssets();

        Map result = Collections.emptyMap();

        InputStream is = null;
        ZipInputStream in = null;
        ByteArrayOutputStream output = null;
        String content = null;
        try {
            is = assets.open(assetsZipName);
            in = new ZipInputStream(is);
            ZipEntry entry = null;
            do {
                // getNextEntry closes the previous entry, so skipping entries needs no reads.
                entry = in.getNextEntry();
            } while (null != entry && !entry.getName().equals("sdk_conf/version.conf"));
            if (null == entry) {
                return result;
            }

            byte[] buff = new byte[1024 * 1024];
            output = new ByteArrayOutputStream();
           
            int count;
            while ((count = in.read(buff)) > 0) {
                output.write(buff, 0, count);
            }

            // Decoded with the platform default charset.
            content = output.toString();
        } catch (IOException e) {
            Logger.error("AssetsHelper", "caught exception", e);
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(output);
        }

        if (null == content) {
            return result;
        }

        try {
            JSONObject json = new JSONObject(content);
            Iterator<String> it = json.keys();
            result = new HashMap();
            while (it.hasNext()) {
                String key = it.next();
                result.put(key, json.getString(key));
            }
        }
        catch (JSONException e) {
            Logger.error("AssetsHelper", "caught exception", e);
        }

        return result;
    }
}
