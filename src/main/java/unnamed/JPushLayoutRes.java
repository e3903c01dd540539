package unnamed;

/** Layouts of the push demo by name. */
public final class JPushLayoutRes {
    public static final int push_main_activity = R.layout.push_main_activity;
}
