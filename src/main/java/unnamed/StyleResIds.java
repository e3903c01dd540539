package unnamed;

/** Style resource ids by name. */
public final class StyleResIds {
    public static final int microapp_m_DialogTheme = R.style.microapp_m_DialogTheme;
}
