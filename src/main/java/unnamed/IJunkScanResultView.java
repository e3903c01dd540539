/*
 * Callbacks the result presenter drives: sizes passed as string arrays, the clean animation, and
 * hiding the clean button.
 */
package unnamed;

public interface IJunkScanResultView {
    void loadData();

    void showCleanAnimation(long size);

    void onJunkCleaned(String[] sizeArrays);

    void hideCleanButton();

    void showJunkSize(String[] sizeArrays);
}
