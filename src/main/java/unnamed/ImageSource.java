package unnamed;

/** An image model passed through to the loader as it is; its key identifies it. */
public interface ImageSource {
    Object getKey();
}
