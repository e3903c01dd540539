/*
 * Keeps one process-wide set of selected package names, created on the first getInstance call; the
 * context argument is not stored.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** Packages checked in the app manager, in the order they were checked. */
public class SelectedAppsStore {
    private static SelectedAppsStore instance;
    /**
     * Insertion-ordered: checking a package again does not move it, but unchecking and then
     * rechecking puts it at the end.
     */
    private final LinkedHashSet<String> selected = new LinkedHashSet<>();

    public static synchronized SelectedAppsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SelectedAppsStore();
        }
        return instance;
    }

    public ArrayList<String> getSelected() {
        // Returns a copy, so callers can iterate over it while the set changes.
        return new ArrayList<>(selected);
    }

    public boolean isSelected(String packageName) {
        return selected.contains(packageName);
    }

    public void setSelected(String packageName, boolean checked) {
        if (checked) {
            selected.add(packageName);
        } else {
            selected.remove(packageName);
        }
    }

    public void markUninstalled(String packageName) {
        selected.remove(packageName);
    }

    public void markCanceled(String packageName) {
        selected.remove(packageName);
    }
}
