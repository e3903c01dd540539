/*
 * Holds two string resource ids as constants named like the resources.
 */
package unnamed;

public final class LibString {
    public static final int lib_password_connect = R.string.lib_password_connect;
    public static final int lib_password_cancel = R.string.lib_password_cancel;
}
