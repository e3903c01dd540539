/*
 * Contract of the home tab presenter: attaching and detaching the view, lifecycle calls, loading
 * the grid and junk size, and the clean and app-lock actions.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public interface HomePresenter {
    void init();

    void start();

    void attachView(HomeView view);

    void detachView();

    void destroy();

    void resume();

    void refresh();

    void loadGrid();

    void loadJunkData();

    void endAnimation();

    void onJunkCleanClick();

    void openAppLock(FragmentActivity activity);
}
