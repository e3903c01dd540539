package unnamed;

import android.view.View;

/** An image to load from a URL into a view. */
public class ImageRequest2 {
    public final String url;
    public View targetView;

    public ImageRequest2(String url) {
        this.url = url;
    }

    public void setTargetView(View view) {
        targetView = view;
    }
}
