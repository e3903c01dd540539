/*
 * Pushes data from ConfigManager and JunkManager into the attached HomeView. Each method that
 * touches the view does nothing while no view is attached, so attachView must come first. resume
 * and refresh reload only the junk size; the grid loads only when loadGrid is called.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Home tab: the feature grid from ConfigManager, the junk size of the last scan, the clean and app-lock entries. */
public class HomePresenterImpl implements HomePresenter {
    public Context context;
    public HomeView view;

    public HomePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
    }

    @Override
    public void start() {
    }

    @Override
    public void attachView(HomeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this, later loads and clicks become no-ops, and the presenter no longer keeps a
        // reference to the view.
        view = null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void resume() {
        refresh();
    }

    @Override
    public void refresh() {
        loadJunkData();
    }

    @Override
    public void loadGrid() {
        if (view != null) {
            // Parsing goes through GridData.parse, so a missing or malformed config still shows a
            // grid with two columns and an empty list.
            view.showGrid(GridData.parse(ConfigManager.getMainEntriesConfig()));
        }
    }

    @Override
    public void loadJunkData() {
        if (view == null) return;
        // The size is read synchronously on the calling thread, and the same value then goes to
        // both view callbacks.
        long size = JunkManager.getInstance(context).getJunkSize();
        view.onJunkSizeChanged(size);
        view.updateJunkSize(size);
    }

    @Override
    public void endAnimation() {
        if (view != null) {
            view.playFinishAnimation();
        }
    }

    @Override
    public void onJunkCleanClick() {
        if (view != null) {
            view.openJunkClean();
        }
    }

    @Override
    public void openAppLock(FragmentActivity activity) {
        // Relaunches this app's own launcher entry with the extra intent_goto set to "Applock";
        // the view is not needed for this.
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).putExtra("intent_goto", "Applock"));
    }
}
