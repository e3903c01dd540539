/*
 * Fills an attached ToolsView with three tool lists parsed from remote config strings, and with a
 * flag for whether the cached scan found virus apps. Every call does nothing while no view is
 * attached.
 */
package unnamed;

import android.content.Context;

import com.torsavio.security.clean.data.security.virusscan.SecurityScanResult;

/** Tools tab: security, optimize and promoted lists from ConfigManager, and the last scan's virus state. */
public class ToolsPresenterImpl implements ToolsPresenter {
    public ToolsView view;

    @Override
    public void attachView(ToolsView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadToolLists() {
        // Each list goes through ToolItem.parseList, so bad config gives an empty list instead of
        // a crash.
        if (view != null) view.showFirstList(ToolItem.parseList(ConfigManager.getSecurityFunctionsConfig()));
    }

    @Override
    public void loadRecommendedTools() {
        if (view != null) view.showSecondList(ToolItem.parseList(ConfigManager.getOptimizeFunctionsConfig()));
    }

    @Override
    public void loadPromotedTools() {
        if (view != null) view.showThirdList(ToolItem.parseList(ConfigManager.getPromotionAppsConfig()));
    }

    @Override
    public void refreshMemoryInfo(Context context) {
        if (view == null) return;
        SecurityScanResult result = ScanCache.getScanResult();
        // True only when a cached scan result exists and its virusApps list is non-empty.
        view.showVirusState(result != null && result.virusApps != null && !result.virusApps.isEmpty());
    }
}
