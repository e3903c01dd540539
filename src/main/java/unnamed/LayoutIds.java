/*
 * Holds three layout resource ids as constants named like the resources.
 */
package unnamed;

/** Layouts by name. */
public final class LayoutIds {
    public static final int frag_list_news = R.layout.frag_list_news;
    public static final int microapp_m_dialog_verify_input = R.layout.microapp_m_dialog_verify_input;
    public static final int push_main_activity = R.layout.push_main_activity;
}
