package unnamed;

/** Layouts of the policy page by name. */
public final class Layouts {
    public static final int web_activity_layout = R.layout.web_activity_layout;
}
