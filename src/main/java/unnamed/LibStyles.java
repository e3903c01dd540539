/*
 * Holds two style resource ids as constants named like the resources.
 */
package unnamed;

public final class LibStyles {
    public static final int LIB_DialogStyle = R.style.LIB_DialogStyle;
    public static final int LIB_DialogMessageStyle = R.style.LIB_DialogMessageStyle;
}
