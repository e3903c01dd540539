/*
 * Holds two color resource ids as constants named like the resources.
 */
package unnamed;

public final class LibColors {
    public static final int lib_brand = R.color.lib_brand;
    public static final int lib_dialog_secondary_text_color = R.color.lib_dialog_secondary_text_color;
}
