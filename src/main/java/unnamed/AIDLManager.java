/*
 * Holds one shared, publicly writable IAIDLInvoke, null until something assigns it.
 */
package unnamed;

public class AIDLManager {
    public static IAIDLInvoke defaultImpl;

    public static IAIDLInvoke getDefaultImpl() {
        return defaultImpl;
    }
}
