package unnamed;

/**
 * Glide 3's ModelLoader under its obfuscated name: a fetcher of the data for a model at a size.
 * Glide 4, on the class path, no longer has this form.
 */
public interface nm<T, Y> {
    pk<Y> a(T model, int width, int height);
}
