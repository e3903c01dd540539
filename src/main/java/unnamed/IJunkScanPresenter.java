/*
 * Presenter contract of the junk scan screen: attach a view, start, then detach and release.
 */
package unnamed;

public interface IJunkScanPresenter {
    void attachView(IJunkScanView view);

    void detachView();

    void onStart();

    void release();
}
