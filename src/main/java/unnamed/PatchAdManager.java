/*
 * Empty interface holding one nested, empty listener interface.
 */
package unnamed;

public interface PatchAdManager {
    interface PatchAdListener {
    }
}
