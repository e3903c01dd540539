package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The model loaders registered by model class. */
public class ModelLoaderRegistry {
    static final Map<Class<?>, ModelLoader<?, ?>> LOADERS = new HashMap<>();

    public static synchronized <T> void register(Class<T> modelClass, ModelLoader<T, ?> loader) {
        LOADERS.put(modelClass, loader);
    }
}
