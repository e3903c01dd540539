/*
 * Copies five layout resource ids from R.layout into constants, each named exactly like its
 * resource, so code can refer to these layouts by plain field names.
 */
package unnamed;

/** Layout resource ids by name. */
public final class LayoutResIds {
    public static final int microapp_m_appbrand_permission_dialog = R.layout.microapp_m_appbrand_permission_dialog;
    public static final int microapp_m_view_permission_user_info = R.layout.microapp_m_view_permission_user_info;
    public static final int microapp_m_view_permission_phone_num = R.layout.microapp_m_view_permission_phone_num;
    public static final int microapp_m_view_permission_facial_verify_dialog = R.layout.microapp_m_view_permission_facial_verify_dialog;
    public static final int microapp_m_view_permission_common = R.layout.microapp_m_view_permission_common;
}
