package unnamed;

/** The bytes a download fetched, or why it failed. */
public interface DataCallback {
    void onSuccess(byte[] data);

    void onFail(String message);
}
