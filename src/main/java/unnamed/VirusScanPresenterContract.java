/*
 * Contract for the virus scan screen's presenter: attach a memory info view, refresh it, check
 * database updates and offer a rating dialog.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface VirusScanPresenterContract {
    void attachView(MemoryInfoView view);

    void detachView();

    void checkVirusDbUpdate(Context context);

    void refreshMemoryInfo(Context context);

    void showRateUsDialog(FragmentActivity activity);
}
