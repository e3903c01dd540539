package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * A Glide 3-style image request of a model (A) over its data (T) into a resource (Z); R the concrete
 * request. It loads through Glide 4 into its image view once its tracker lets it begin.
 */
public abstract class Request2<A, T, Z, R> {
    final Context context;
    final RequestTracker tracker;
    A model;
    Key signature;
    ImageView view;
    private boolean complete;

    Request2(Context context, RequestTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public Request2<A, T, Z, R> load(A model) {
        this.model = model;
        return this;
    }

    public Request2<A, T, Z, R> signature(Key signature) {
        this.signature = signature;
        return this;
    }

    public void into(ImageView view) {
        this.view = view;
        tracker.track(this);
    }

    void begin() {
        if (view == null) return;
        com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        if (signature != null) builder = builder.signature(signature);
        builder.into(new ImageViewTarget<Drawable>(view) {
            @Override
            protected void setResource(Drawable resource) {
                view.setImageDrawable(resource);
                if (resource != null) complete = true;
            }
        });
    }

    void pause() {
        if (view != null && !complete) Glide.with(context).clear(view);
    }

    void clear() {
        if (view != null) Glide.with(context).clear(view);
        complete = false;
    }

    boolean isComplete() {
        return complete;
    }
}
