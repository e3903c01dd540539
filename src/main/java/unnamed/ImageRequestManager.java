package unnamed;

import android.content.Context;

/**
 * Glide-3 style entry for image requests: with(context), then using(loader, dataClass),
 * from(modelClass) and as(resourceClass) give the request that loads and decodes the model.
 */
public class ImageRequestManager {
    public final Context context;

    public ImageRequestManager(Context context) {
        this.context = context;
    }

    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(context);
    }

    public ImageRequestManager using(AppInfoModelLoader<?> loader, Class<?> dataClass) {
        return this;
    }

    public ImageRequestManager from(Class<?> modelClass) {
        return this;
    }

    public TranscodeRequest as(Class<?> resourceClass) {
        return new TranscodeRequest();
    }

    public com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> load(String url) {
        return com.bumptech.glide.Glide.with(context).load(url);
    }

    public static ImageRequestManager get(Context context) {
        return new ImageRequestManager(context.getApplicationContext());
    }

    /** The loader registered for the model class, if any. */
    @SuppressWarnings("unchecked")
    public static <T> ModelLoader<T, ?> getModelLoader(Class<T> modelClass, Context context) {
        synchronized (ModelLoaderRegistry.class) {
            return (ModelLoader<T, ?>) ModelLoaderRegistry.LOADERS.get(modelClass);
        }
    }

    /** For the models Glide loads itself (strings, URIs, files, resource ids), a loader handing the model on. */
    public static <T> ModelLoader<T, ?> getFallbackLoader(Class<T> modelClass, Context context) {
        if (modelClass != String.class && modelClass != android.net.Uri.class && modelClass != java.io.File.class && modelClass != Integer.class) return null;
        ModelLoader<T, T> loader = (model, width, height) -> new pk<T>() {
            public T a(com.bumptech.glide.Priority priority) { return model; }
            public void cleanup() { }
            public String getId() { return String.valueOf(model); }
            public void cancel() { }
        };
        return loader;
    }

    public void clearMemory() {
        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    public void trimMemory(int level) {
        com.bumptech.glide.Glide.get(context).trimMemory(level);
    }
}
