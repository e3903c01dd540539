package unnamed;

/** View ids of the policy page by name. */
public final class Ids {
    public static final int nav_back = R.id.nav_back;
    public static final int webview = R.id.webview;
    public static final int title = R.id.title;
}
