package unnamed;

import android.os.Build;

/** The ABI folder of the native libraries to download: 64-bit ARM where the device has it. */
public class DownloadPathSegment {
    public static String get() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if ("arm64-v8a".equals(abi)) return abi;
        }
        return "armeabi-v7a";
    }
}
