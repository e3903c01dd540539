package unnamed;

/** The outcome of one chat-service request: the response body, or why it failed. */
public interface ResultCallback2 {
    void onSuccess(String message);

    void onFail(String message);
}
