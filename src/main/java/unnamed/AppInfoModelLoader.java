package unnamed;

/**
 * Pass-through model loader: the model (an ApplicationInfo) is its own data.
 */
public class AppInfoModelLoader<T> {
    public T load(T model) {
        return model;
    }
}
