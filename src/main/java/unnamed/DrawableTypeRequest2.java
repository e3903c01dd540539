package unnamed;

import android.content.Context;

/** A request for a drawable of the model. */
public class DrawableTypeRequest2<A> extends Request2<A, Object, android.graphics.drawable.Drawable, DrawableTypeRequest2<A>> {
    DrawableTypeRequest2(Context context, RequestTracker tracker) {
        super(context, tracker);
    }
}
