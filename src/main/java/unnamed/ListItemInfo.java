/*
 * Supplies an icon resource id, a title and a subtitle for one list item.
 */
package unnamed;

public interface ListItemInfo {

    int getIconRes();
    String getTitle();
    String getSubtitle();

}
