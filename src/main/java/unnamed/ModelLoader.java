package unnamed;

/** Glide 3's ModelLoader: the name ImageLoader3 uses for nm. */
public interface ModelLoader<A, T> extends nm<A, T> {
}
