/*
 * Single callback, onCancelled, for code that reports a cancellation.
 */
package unnamed;

public interface CancelListener {
    void onCancelled();
}
