package unnamed;

import android.content.Context;

/** A drawable request of one model class, with the loaders that can fetch it. */
public class TypedRequestBuilder<A> extends DrawableTypeRequest2<A> {
    final Class<A> modelClass;
    final ModelLoader<A, ?> loader;
    final ModelLoader<A, ?> fallbackLoader;

    public TypedRequestBuilder(Class<A> modelClass, ModelLoader<A, ?> loader, ModelLoader<A, ?> fallbackLoader, Context context,
                               ImageRequestManager manager, RequestTracker tracker, Lifecycle lifecycle, ImageLoader3.RequestHub hub) {
        super(context, tracker);
        this.modelClass = modelClass;
        this.loader = loader;
        this.fallbackLoader = fallbackLoader;
    }
}
