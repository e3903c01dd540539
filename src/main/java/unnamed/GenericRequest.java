package unnamed;

import android.content.Context;

/** A request of a model class through a given loader and data class, transcoded to Z. */
public class GenericRequest<A, T, Z> extends Request2<A, T, Z, GenericRequest<A, T, Z>> {
    final ModelLoader<A, T> loader;

    public GenericRequest(Context context, ImageRequestManager manager, Class<A> modelClass, ModelLoader<A, T> loader, Class<T> dataClass,
                          Class<Z> transcodeClass, RequestTracker tracker, Lifecycle lifecycle, ImageLoader3.RequestHub hub) {
        super(context, tracker);
        this.loader = loader;
    }

    public void setModel(A model) {
        load(model);
    }
}
