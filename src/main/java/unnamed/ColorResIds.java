package unnamed;

/** Colour resource ids by name. */
public final class ColorResIds {
    public static final int color_1850cc = R.color.color_1850cc;
}
