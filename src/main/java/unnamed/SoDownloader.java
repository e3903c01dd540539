/*
 * Downloads a zipped set of native libraries, installs them under a folder per version name in app
 * storage, checks their MD5 values, and makes the folder loadable. download() returns early when
 * the ok.txt marker exists. Otherwise it clears old installs and starts a download whose success
 * listener runs unzipCopyInstallVerify. That method unzips, copies and verifies the files, and
 * only on success writes the marker, calls injectSoDirectory and reports success. The callback
 * given to download is kept in a field because the listener reports through it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.pangolin.so.InstallStatusCallback;
import com.bytedance.pangolin.so.MiniAppSoDownloadService;
import com.he.loader.Library;
import com.tt.miniapphost.AppBrandLogger;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载器，下载so并解压、校验、安装、加载
 */
public class SoDownloader {
    /**
     * Fixed at construction from the version name and DownloadPathSegment.get(); its last path
     * segment becomes the cached file name.
     */
    public String url;
    /**
     * Set by download() before anything starts; both the listener and unzipCopyInstallVerify
     * report through it.
     */
    public InstallStatusCallback callback;

    public SoDownloader(String versionName) {
        url = "https://sf3-ttcdn-tos.pstatp.com/obj/developer/androidsdk/pangolin/" + versionName + "/" + DownloadPathSegment.get() + "/result.zip";
        AppBrandLogger.d("SoDownloader", "downloadUrl:" + url);
    }

    /**
     * 获取so下载后路径，so以版本号隔离目录
     */
    public static File getInstalledFile(Context context, String fileName) {
        // Every version name gets its own folder: for version name V, libfoo.so resolves to
        // filesDir/appbrand_so_installed/V/libfoo.so.
        return new File(context.getFilesDir(), "appbrand_so_installed/" + MiniAppSoDownloadService.miniappVersionName + "/" + fileName);
    }

    public static File getInstalledDir(Context context) {
        return new File(context.getFilesDir(), "appbrand_so_installed/" + MiniAppSoDownloadService.miniappVersionName + "/");
    }

    /**
     * 增加so路径到父classloader中
     */
    public void injectSoDirectory(Context context) {
        // The SoLibraryLoader is registered on every SDK level; only API 21 and 22 also get the
        // class loader's native library directories changed.
        Library.setLoader(new SoLibraryLoader(context));
        // 增加搜索路径
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == 22 || sdk == 21) { // 5.0/5.1 直接读取classloader获取目录
            File soInstalledFile = getInstalledDir(context);
            PathClassLoader pathClassLoader = (PathClassLoader) context.getClassLoader();
            Object pathList = null;
            try {
                // Reads BaseDexClassLoader's pathList field by reflection. Any of the caught
                // failures is logged and leaves pathList null, which skips the next step.
                Class<?> baseDexClassLoaderClass = Class.forName("dalvik.system.BaseDexClassLoader");
                Field pathListField = baseDexClassLoaderClass.getDeclaredField("pathList");
                pathListField.setAccessible(true);
                pathList = pathListField.get(pathClassLoader);
            } catch (ClassNotFoundException e) {
                AppBrandLogger.e("SoLoader", e);
            } catch (NoSuchFieldException e) {
                AppBrandLogger.e("SoLoader", e);
            } catch (IllegalAccessException e) {
                AppBrandLogger.e("SoLoader", e);
            }

            if (pathList != null) {
                try {
                    Field nativeLibraryDirectoriesField = pathList.getClass().getDeclaredField("nativeLibraryDirectories");
                    nativeLibraryDirectoriesField.setAccessible(true);

                    File[] nativeLibraryDirectories = (File[]) nativeLibraryDirectoriesField.get(pathList);

                    // The existing directories are copied into a list, the install folder is
                    // appended after them, and the new array replaces the field value.
                    ArrayList<File> dirs = new ArrayList<File>(Arrays.asList(nativeLibraryDirectories));
                    dirs.add(soInstalledFile);
                    File[] newOnes = dirs.toArray(new File[dirs.size()]);
                    nativeLibraryDirectoriesField.set(pathList, newOnes);
                } catch (NoSuchFieldException e) {
                    AppBrandLogger.e("SoLoader", e);
                } catch (IllegalAccessException e) {
                    AppBrandLogger.e("SoLoader", e);
                }
            }
        }
        AppBrandLogger.d("SoDownloader", "inject so complete");
    }

    /**
     * 触发去下载
     */
    public void download(InstallStatusCallback callback) {
        this.callback = callback;

        Application app = MiniAppSoDownloadService.sApplication;
        // The name is everything after the final slash, which is result.zip for this URL.
        int startPosition = url.lastIndexOf("/") + 1;
        final String fileName = url.substring(startPosition);

        final ContextWrapper application = app;
        // 如果已经安装过了
        if (getInstalledFile(application, "ok.txt").exists()) {
            AppBrandLogger.d("SoDownloader", "has installed so,no continue download");
            callback.onSuccess(0);
        } else {
            AppBrandLogger.d("SoDownloader", "delete all old so");
            // Deletes the whole appbrand_so_installed root, which removes the folders for every
            // version name, not just the current one.
            LocalFileUtils.deleteFile(new File(application.getFilesDir(), "appbrand_so_installed/"));

            File file = new File(application.getCacheDir(), "appbrand_so_download_cache/");
            file.mkdirs();

            EventReporter.report("mp_pangolin_start_download", new JSONObject());

            // The listener reports both progress and download failure with stage code 1.
            FileDownloadManager.getInstance().download(url, file.getAbsolutePath(), fileName, new FileDownloadManager.DownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    AppBrandLogger.d("SoDownloader", "onDownloadSuccess");
                    EventReporter.reportResult("mp_pangolin_network_download_result", "success");
                    unzipCopyInstallVerify(SoDownloader.this, application, fileName);
                }

                @Override
                public void onDownloadProgress(int percent) {
                    AppBrandLogger.d("SoDownloader", "downloading:" + percent);
                    // 下载进度
                    SoDownloader.this.callback.onProgress(1, percent);
                }

                @Override
                public void onDownloadFailed(Throwable throwable) {
                    AppBrandLogger.d("SoDownloader", "downloadFailed");
                    // 下载异常
                    SoDownloader.this.callback.onFailed(1, Log.getStackTraceString(throwable));
                    EventReporter.reportResultWithMessage("mp_pangolin_network_download_result", "failed", Log.getStackTraceString(throwable));
                }
            });
        }
    }

    /**
     * 解压、拷贝、校验、回调结果
     */
    private void unzipCopyInstallVerify(final SoDownloader downloader, final ContextWrapper context, final String fileName) {
        // The failure code passed to onFailed identifies the stage: 2 for unzip, 3 for copy and 4
        // for verification.
        File zipFile = new File(context.getCacheDir(), "appbrand_so_download_cache/" + fileName);
        File unZipOutFolder = new File(context.getCacheDir(), "appbrand_so_download_unzip_cache/");
        try {
            // Extracts into a separate unzip cache folder. Any exception here ends the install
            // with code 2 before anything is copied.
            FileUtils.unzip(zipFile.getAbsolutePath(), new File(context.getCacheDir(), "appbrand_so_download_unzip_cache/").getAbsolutePath());
        } catch (Exception e) {
            AppBrandLogger.eWithThrowable("SoDownloader", "UNZIP FAILED", e);
            downloader.callback.onFailed(2, "unzip failed");
            EventReporter.reportResultWithMessage("mp_pangolin_install_result", "failed", "unzip:" + e.getMessage());
            return;
        }

        // Each extracted entry is copied into the versioned install folder under its own name. A
        // failure on any file stops with code 3, and files copied before it stay in place.
        File[] soFiles = unZipOutFolder.listFiles();
        try {
            for (File soFile : soFiles) {
                FileUtils.copyFile(soFile, getInstalledFile(context, soFile.getName()), false);
            }
        } catch (Throwable e) {
            EventReporter.reportResultWithMessage("mp_pangolin_install_result", "failed", "copy:" + e.getMessage());
            downloader.callback.onFailed(3, Log.getStackTraceString(e));
            return;
        }

        // verifyPass stays false when verify.json does not parse, so a malformed manifest fails
        // the install.
        boolean verifyPass = false;
        File installFolder = getInstalledDir(context);
        String jsonString = LocalFileUtils.readText(installFolder.getAbsolutePath() + "/verify.json");
        JSONObject jsonobj = null;
        try {
            jsonobj = new JSONObject(jsonString);
        } catch (JSONException e) {
            AppBrandLogger.e("SoDownloader", "MD5 file not json!");
        }
        if (jsonobj != null) {
            File[] soFileList = null;
            if (installFolder.exists() && installFolder.isDirectory()) {
                // Only the files accepted by SoFileFilter are hashed and compared.
                soFileList = installFolder.listFiles(new SoFileFilter(downloader));
            }

            verifyPass = true;
            for (File soFile : soFileList) {
                String targetMd5 = null;

                try {
                    // Hashes the file in 8192-byte chunks until read returns 0 or less, then
                    // hex-encodes the digest. If hashing throws, targetMd5 stays null and cannot
                    // equal an entry present in the manifest.
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    if (md5 != null) {
                        FileInputStream is = new FileInputStream(soFile);
                        try {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = is.read(buffer, 0, buffer.length)) > 0) {
                                md5.update(buffer, 0, read);
                            }
                        } finally {
                            is.close();
                        }
                        targetMd5 = HexUtils.toHexString(md5.digest());
                    }
                } catch (Exception e) {
                    AppBrandLogger.stacktrace(6, "CharacterUtils", e.getStackTrace());
                }

                try {
                    // A file name missing from verify.json makes get throw, and the loop skips
                    // that file without failing verification. An entry that differs from the hash
                    // sets verifyPass to false and ends the loop.
                    CharSequence expectMd5 = (CharSequence) jsonobj.get(soFile.getName());
                    if (!TextUtils.equals(expectMd5, targetMd5)) {
                        verifyPass = false;
                        break;
                    }
                } catch (JSONException e) {
                    AppBrandLogger.e("SoDownloader", "jsonobj not found target name");
                    continue;
                }
            }
        } else {
            AppBrandLogger.e("SoDownloader", "jsonobj null");
        }

        if (!verifyPass) {
            AppBrandLogger.i("SoDownloader", "md5 verify failed");
            // 删除目录
            LocalFileUtils.deleteFile(installFolder);
            EventReporter.reportResultWithMessage("mp_pangolin_install_result", "failed", "verify");
            downloader.callback.onFailed(4, "verify failed,delete all");
        } else {
            // install over之后才写一个文件，这个文件才是真正报成功
            File okFile = getInstalledFile(context, "ok.txt");
            try {
                okFile.createNewFile();
            } catch (IOException e) {
                AppBrandLogger.e("SoDownloader", e);
            }
            // 注入so目录
            downloader.injectSoDirectory(context);
            EventReporter.reportResult("mp_pangolin_install_result", "success");
            MiniAppProcessManager.getInstance().killAllProcess();
            downloader.callback.onSuccess(1);
            AppBrandLogger.i("SoDownloader", "install all complete");
        }
    }
}
