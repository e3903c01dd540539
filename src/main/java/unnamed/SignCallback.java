package unnamed;

/** Answer of a coin-server request, delivered on the main thread. */
public abstract class SignCallback<T> {
    public abstract void onSuccess(T result);

    public void onFailure(int code, String msg) {
    }
}
