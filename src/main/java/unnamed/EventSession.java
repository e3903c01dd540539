/*
 * Callback that receives the ErrorResult of a failed call.
 */
package unnamed;

public interface EventSession {
    void onError(ErrorResult error);
}
