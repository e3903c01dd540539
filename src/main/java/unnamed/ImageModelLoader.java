/*
 * Wraps an ImageSource in a fetcher whose load call returns that same object unchanged, ignoring
 * the requested size and priority. The fetcher's id is the string form of the source's key, and
 * its cleanup and cancel do nothing.
 */
package unnamed;

import com.bumptech.glide.Priority;

public class ImageModelLoader implements nm<ImageSource, ImageSource> {
    @Override
    public pk<ImageSource> a(ImageSource source, int arg, int arg1) {
        return new ImageDataFetcher(source);
    }

    public static class ImageDataFetcher implements pk<ImageSource> {

        public final ImageSource image;

        public ImageDataFetcher(ImageSource image) {
            this.image = image;
        }

        @Override
        public ImageSource a(Priority priority) {
            return image;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getId() {
            return String.valueOf(image.getKey());
        }

        @Override
        public void cancel() {

        }
    }
}
