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
}
