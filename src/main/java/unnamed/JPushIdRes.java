/*
 * Mirrors R.id entries of the push demo one to one: the alias and tag edit fields, and the buttons
 * that set, read, add and delete them.
 */
package unnamed;

/** View ids of the push demo by name. */
public final class JPushIdRes {
    public static final int alias_edit = R.id.alias_edit;
    public static final int tags_edit = R.id.tags_edit;
    public static final int set_alias = R.id.set_alias;
    public static final int get_alias = R.id.get_alias;
    public static final int delete_alias = R.id.delete_alias;
    public static final int set_tags = R.id.set_tags;
    public static final int add_tags = R.id.add_tags;
    public static final int get_tags = R.id.get_tags;
    public static final int delete_tags = R.id.delete_tags;
}
