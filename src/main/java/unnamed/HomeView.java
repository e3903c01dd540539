package unnamed;

/** The home tab as its presenter sees it; HomeFragment and HomeCoinFragment each show a part of it. */
public interface HomeView {
    void showJunkSize(long size);

    void openJunkClean();

    default void showGrid(GridData data) {
    }

    default void showCleanedStatus() {
    }

    default void playFinishAnimation() {
    }

    default void onJunkSizeChanged(long size) {
    }

    default void updateJunkSize(long size) {
    }

    default void onScanStart() {
    }

    default void onScanFinish() {
    }

    default void onBoostItem(BoostItem item) {
    }
}
