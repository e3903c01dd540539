/*
 * Lets the app list ask its screen to refresh the uninstall button.
 */
package unnamed;

public interface AppManagerView {
    void updateUninstallButton();
}
