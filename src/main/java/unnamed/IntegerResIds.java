/*
 * Mirrors two R.integer ids: the permission dialog's base maximum height and base maximum width.
 */
package unnamed;

/** Integer resource ids by name. */
public final class IntegerResIds {
    public static final int microapp_m_permission_dialog_base_max_height = R.integer.microapp_m_permission_dialog_base_max_height;
    public static final int microapp_m_permission_dialog_base_max_width = R.integer.microapp_m_permission_dialog_base_max_width;
}
