/*
 * Contract for the tools tab presenter: attach a view, then load its three lists and its virus
 * state.
 */
package unnamed;

import android.content.Context;

public interface ToolsPresenter {
    void attachView(ToolsView view);

    void detachView();

    void loadToolLists();

    void loadRecommendedTools();

    void loadPromotedTools();

    void refreshMemoryInfo(Context context);
}
