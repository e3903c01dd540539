/*
 * Callbacks a tools presenter uses to push its three tool lists and virus state to the screen.
 */
package unnamed;

import java.util.List;

public interface ToolsView {
    void showFirstList(List<ToolItem> list);

    void showSecondList(List<ToolItem> list);

    void showThirdList(List<ToolItem> list);

    void showVirusState(boolean hasVirus);
}
