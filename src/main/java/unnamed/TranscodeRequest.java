package unnamed;

import android.content.pm.ApplicationInfo;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * An icon request: the decoder turns the loaded model into the drawable set on the view. Nothing
 * is cached, whatever the strategy.
 */
public class TranscodeRequest {
    public AppIconDecoder decoder;
    public DiskCacheStrategy diskCacheStrategy;
    public ApplicationInfo model;

    public TranscodeRequest decoder(AppIconDecoder decoder) {
        this.decoder = decoder;
        return this;
    }

    public TranscodeRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public TranscodeRequest load(ApplicationInfo model) {
        this.model = model;
        return this;
    }

    public void into(ImageView view) {
        view.setImageDrawable(decoder.decode(model));
    }
}
