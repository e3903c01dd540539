/*
 * Re-exports three colour resource ids from R.color under their own names.
 */
package unnamed;

/** Colours by name. */
public final class ColorIds {
    public static final int colorBlack = R.color.colorBlack;
    public static final int microapp_m_white = R.color.microapp_m_white;
    public static final int title_bar_color = R.color.title_bar_color;
}
