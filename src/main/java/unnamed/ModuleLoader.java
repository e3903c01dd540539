package unnamed;

import android.content.Context;

/** Loads the app's modules in the main process. */
public class ModuleLoader {
    public static final ModuleLoader INSTANCE = new ModuleLoader();

    public static ModuleLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        ConfigManager.init(context);
    }
}
