package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads request images into their image views with Glide. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageRequest2 request) {
        if (request.targetView instanceof ImageView) {
            Glide.with(context).load(request.url).into((ImageView) request.targetView);
        }
    }
}
