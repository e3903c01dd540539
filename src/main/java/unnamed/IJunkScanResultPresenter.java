/*
 * Presenter contract of the scan-result screen. It supplies the checkable result rows, loads the
 * data, cleans the junk and reacts when the clean animation ends.
 */
package unnamed;

import com.torsavio.security.clean.ui.junkclean.item.MultiCheckJunkScanResultItem;

import java.util.List;

public interface IJunkScanResultPresenter {
    void attachView(IJunkScanResultView view);

    List<MultiCheckJunkScanResultItem> getResultItems();

    void loadData();

    void cleanJunk();

    void onCleanAnimationEnd();

    void onStart();
}
