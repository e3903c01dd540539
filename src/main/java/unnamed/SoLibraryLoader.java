package unnamed;

import android.content.Context;

import com.he.loader.Library;

import java.io.File;

/** Loads the engine's native libraries from the downloaded ones when installed, else from the APK. */
public class SoLibraryLoader implements Library.Loader {
    private final Context context;

    public SoLibraryLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadLibrary(String name) {
        File file = SoDownloader.getInstalledFile(context, "lib" + name + ".so");
        if (file.exists()) System.load(file.getAbsolutePath());
        else System.loadLibrary(name);
    }
}
