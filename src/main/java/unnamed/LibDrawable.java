/*
 * Holds two drawable resource ids as constants named like the resources.
 */
package unnamed;

public final class LibDrawable {
    public static final int lib_ic_view = R.drawable.lib_ic_view;
    public static final int lib_ic_view_on = R.drawable.lib_ic_view_on;
}
