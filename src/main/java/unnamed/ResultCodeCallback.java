/*
 * Callback that receives a single integer result code.
 */
package unnamed;

public interface ResultCodeCallback {
    void onCode(int code);
}
