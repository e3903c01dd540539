/*
 * Holds three layout resource ids as constants named like the resources, so callers can refer to
 * them without R.
 */
package unnamed;

public final class LibLayouts {
    public static final int lib_dialog_content_holder = R.layout.lib_dialog_content_holder;
    public static final int lib_dialog_base_content = R.layout.lib_dialog_base_content;
    public static final int lib_dialog_input_password = R.layout.lib_dialog_input_password;
}
