/*
 * Holds three view id resources as constants named like the ids.
 */
package unnamed;

public final class LibIds {
    public static final int dialog_content = R.id.dialog_content;
    public static final int hold_content = R.id.hold_content;
    public static final int password = R.id.password;
}
