/*
 * Ties image requests to a lifecycle and builds them. The constructor registers this loader and a
 * connectivity monitor as lifecycle listeners. Stop then pauses the shared RequestTracker, start
 * resumes it, destroy clears it, and a regained connection restarts its requests. Typed builders
 * come from as(), which looks up loaders for a model class. Generic requests come from
 * ModelBuilder for a custom loader. Every new request passes through RequestHub, which hands it to
 * the optional listener before returning it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class ImageLoader3 implements LifecycleListener {

    public final Context context;
    public final ImageRequestManager manager;
    public final RequestTracker requestTracker;
    public final Lifecycle lifecycle;
    public final RequestHub requestHub;
    /**
     * May be null. RequestHub checks it before each notification.
     */
    public RequestListener listener;

    /**
     * Delegates with a new RequestTracker and a new ConnectivityMonitorFactory.
     */
    public ImageLoader3(Context context, Lifecycle lifecycle, ModelLoaderRegistry modelLoaderRegistry) {
        this(context, lifecycle, modelLoaderRegistry, new RequestTracker(), new ConnectivityMonitorFactory());
    }

    public ImageLoader3(final Context context, final Lifecycle lifecycle,
                 ModelLoaderRegistry modelLoaderRegistry,
                 final RequestTracker requestTracker,
                 final ConnectivityMonitorFactory factory) {
        // Only the application context is kept. The manager lookup and the connectivity factory
        // below still receive the context as passed in.
        this.context = context.getApplicationContext();
        this.lifecycle = lifecycle;
        this.requestTracker = requestTracker;
        this.manager = ImageRequestManager.get(context);
        this.requestHub = new RequestHub();

        // Reconnection restarts the same tracker that lifecycle callbacks pause and resume.
        final ConnectivityMonitor.ConnectivityListener listener = new TrackerPauseListener(requestTracker);
        final ConnectivityMonitor connectivityMonitor = factory.build(context, listener);

        // On the main thread, adding this loader is posted to the main looper, so it runs after
        // the current task. The connectivity monitor is still added immediately below. Off the
        // main thread, both are added right away, in order.
        if (Util.isOnMainThread()) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    lifecycle.addListener(ImageLoader3.this);
                }
            });
        } else {
            lifecycle.addListener(this);
        }
        lifecycle.addListener(connectivityMonitor);
    }

    /**
     * Lifecycle mapping: stop pauses tracked requests, start resumes them, destroy clears them.
     */
    @Override
    public void onStop() {
        pauseRequests();
    }

    @Override
    public void onDestroy() {
        requestTracker.clearRequests();
    }

    @Override
    public void onStart() {
        resumeRequests();
    }

    /**
     * Must run on the main thread, as Util.assertMainThread checks before the tracker is touched.
     */
    public void pauseRequests() {
        Util.assertMainThread();
        requestTracker.pauseRequests();
    }

    public void resumeRequests() {
        Util.assertMainThread();
        requestTracker.resumeRequests();
    }

    /**
     * Both memory calls go to the shared ImageRequestManager, not to this loader's own requests.
     */
    public void clearMemory() {
        manager.clearMemory();
    }

    public void trimMemory(int level) {
        manager.trimMemory(level);
    }

    /**
     * Pairs an explicit loader with its data class, skipping the registered-loader lookup that
     * as() does.
     */
    public <A, T> ModelBuilder<A, T> using(ModelLoader<A, T> loader, Class<T> dataClass) {
        return new ModelBuilder<>(loader, dataClass);
    }

    /**
     * Tags the builder with a signature from PackageVersion.getVersion for this context before it
     * is returned.
     */
    public TypedRequestBuilder<Integer> asResourceId() {
        DrawableTypeRequest2 typeRequest = as(Integer.class);
        typeRequest.signature(PackageVersion.getVersion(context));
        return (TypedRequestBuilder<Integer>) typeRequest;
    }

    public TypedRequestBuilder<File> asFile() {
        return as(File.class);
    }

    public TypedRequestBuilder<String> asString() {
        return as(String.class);
    }

    public TypedRequestBuilder<Uri> asUri() {
        return as(Uri.class);
    }

    /**
     * Goes through asResourceId, so the version signature is set before the resource id is loaded.
     */
    public TypedRequestBuilder<Integer> loadResourceId(Integer resId) {
        DrawableTypeRequest2 typeRequest = asResourceId();
        typeRequest.load(resId);
        return (TypedRequestBuilder<Integer>) typeRequest;
    }

    /**
     * Throws only when the class is non-null and both the primary and fallback lookups return
     * null. With a null class, the builder is created with whatever loaders came back. The new
     * builder is announced through requestHub.
     */
    public final <T> TypedRequestBuilder<T> as(Class<T> modelClass) {
        final ModelLoader<T, ?> loader = ImageRequestManager.getModelLoader(modelClass, context);
        final ModelLoader<T, ?> FallbackLoader = ImageRequestManager.getFallbackLoader(modelClass, context);
        if (modelClass != null && loader == null && FallbackLoader == null) {
            throw new IllegalArgumentException("Unknown type " + modelClass
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using"
                    + " a custom model, you must first call Glide#register with a"
                    + " ModelLoaderFactory for your custom model class");
        }

        return requestHub.notifyRequestCreated(new TypedRequestBuilder<>(modelClass, loader,
                FallbackLoader, context, manager, requestTracker, lifecycle, requestHub));
    }

    /**
     * The load* helpers create the typed builder, set its model, and return the same builder.
     */
    public TypedRequestBuilder<Uri> loadUri(Uri uri) {
        DrawableTypeRequest2 typeRequest = asUri();
        typeRequest.load(uri);
        return (TypedRequestBuilder<Uri>) typeRequest;
    }

    public TypedRequestBuilder<File> loadFile(File file) {
        DrawableTypeRequest2 typeRequest = asFile();
        typeRequest.load(file);
        return (TypedRequestBuilder<File>) typeRequest;
    }

    public TypedRequestBuilder<String> loadString(String string) {
        DrawableTypeRequest2 typeRequest = asString();
        typeRequest.load(string);
        return (TypedRequestBuilder<String>) typeRequest;
    }

    /**
     * Acts only when connectivity returns; losing the connection does nothing.
     */
    public static class TrackerPauseListener implements ConnectivityMonitor.ConnectivityListener {

        public final RequestTracker requestTracker;

        public TrackerPauseListener(final RequestTracker requestTracker) {
            this.requestTracker = requestTracker;
        }

        @Override
        public void onConnectivityChanged(final boolean isConnected) {
            if (isConnected) {
                requestTracker.restartRequests();
            }
        }
    }

    /**
     * Inner class, so each request it builds shares this loader's context, manager, tracker,
     * lifecycle and hub.
     */
    public final class ModelBuilder<A, T> {
        public final ModelLoader<A, T> loader;
        public final Class<T> dataClass;

        public ModelBuilder(final ModelLoader<A, T> loader, final Class<T> dataClass) {
            this.loader = loader;
            this.dataClass = dataClass;
        }

        public ModelBuilder<A, T>.ModelSelection fromClass(final Class<A> modelClass) {
            return new ModelSelection(modelClass);
        }

        public ModelBuilder<A, T>.ModelSelection fromModel(final A model) {
            return new ModelSelection(model);
        }

        /**
         * Either holds a concrete model, with its class taken from the model's runtime class, or
         * holds only a class. hasModel records which.
         */
        public final class ModelSelection {

            public final Class<A> modelClass;
            public final A model;
            public final boolean hasModel;

            public ModelSelection(final A model) {
                this.hasModel = true;
                this.model = model;
                // A null model gives a null modelClass, while hasModel still stays true.
                modelClass = ImageLoader3.classOf(model);
            }

            public ModelSelection(final Class<A> clazz) {
                this.hasModel = false;
                this.model = null;
                modelClass = clazz;
            }

            /**
             * Creates the request and notifies the listener first. The model is set afterwards,
             * and only when one was supplied; a class-only selection leaves it unset.
             */
            public <Z> GenericRequest<A, T, Z> build(final Class<Z> transcodeClass) {
                final GenericRequest<A, T, Z> result =
                        ImageLoader3.this.requestHub
                                .notifyRequestCreated(
                                        new GenericRequest<A, T, Z>(
                                                ImageLoader3.this.context,
                                                ImageLoader3.this.manager,
                                                modelClass,
                                                ModelBuilder.this.loader,
                                                ModelBuilder.this.dataClass,
                                                transcodeClass,
                                                ImageLoader3.this.requestTracker,
                                                ImageLoader3.this.lifecycle, ImageLoader3.this.requestHub));

                if (hasModel) {
                    result.setModel(model);
                }

                return result;
            }
        }
    }

    /**
     * Unchecked cast of getClass(); null in gives null out.
     */
    public static <T> Class<T> classOf(final T model) {
        return model != null ? (Class<T>) model.getClass() : null;
    }

    /**
     * Returns its argument unchanged, so callers can wrap a constructor call in it and keep the
     * typed result.
     */
    public class RequestHub {
        public <A, X extends Request2<A, ?, ?, ?>> X notifyRequestCreated(X request) {
            if (ImageLoader3.this.listener != null) {
                ImageLoader3.this.listener.onRequestCreated(request);
            }

            return request;
        }
    }

    public interface RequestListener {
        <T> void onRequestCreated(Request2<T, ?, ?, ?> request);
    }
}
