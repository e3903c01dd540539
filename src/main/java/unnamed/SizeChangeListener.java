/*
 * Callback that receives a new height together with an rpxSize value.
 */
package unnamed;

public interface SizeChangeListener {
    void onChanged(int height, int rpxSize);
}
