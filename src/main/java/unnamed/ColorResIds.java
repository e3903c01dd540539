/*
 * Constants holding three colour resource ids, each taken from R.color under the same name.
 */
package unnamed;

/** Colour resource ids by name. */
public final class ColorResIds {
    public static final int color_1850cc = R.color.color_1850cc;
    public static final int microapp_m_transparent = R.color.microapp_m_transparent;
    public static final int microapp_m_black_7 = R.color.microapp_m_black_7;
}
