/*
 * Callback for a tap on one app row of the app list.
 */
package unnamed;

public interface AppItemClickListener {
    void onItemClick(AppEntry appInfo);
}
