package unnamed;

/** Drawable resource ids by name. */
public final class DrawableResIds {
    public static final int microapp_m_cb_unchecked = R.drawable.microapp_m_cb_unchecked;
}
