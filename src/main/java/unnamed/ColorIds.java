package unnamed;

/** Colours by name. */
public final class ColorIds {
    public static final int colorBlack = R.color.colorBlack;
    public static final int title_bar_color = R.color.title_bar_color;
}
