/*
 * Single callback that takes one message string per call.
 */
package unnamed;

public interface OutputListener {
    void onWrite(String message);
}
