/*
 * Reports one named statistics event for each step of the Wi-Fi password dialog: shown, Connect
 * tapped and Cancel tapped. The singleton holds no state, and each call goes through
 * StatisticReporter with the app context.
 */
package unnamed;

import com.torsavio.security.clean.SecurityApp;

/** Reports what the user does with the Wi-Fi password dialog. */
public class DialogEventTracker {
    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final DialogEventTracker INSTANCE = new DialogEventTracker();

    public static DialogEventTracker getInstance() {
        return INSTANCE;
    }

    public void onPasswordDialogCreated() {
        StatisticReporter.reportEvent(SecurityApp.getContext(), "wifi_password_dialog_show");
    }

    public void onPasswordConnectClicked() {
        StatisticReporter.reportEvent(SecurityApp.getContext(), "wifi_password_connect_click");
    }

    public void onPasswordCancelClicked() {
        StatisticReporter.reportEvent(SecurityApp.getContext(), "wifi_password_cancel_click");
    }
}
