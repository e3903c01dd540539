package unnamed;

/** Remote switch for the notification prompt that MainActivity shows at start. */
public class NotificationDialogConfig {
    public static boolean isEnabled() {
        return ConfigManager.getBooleanConfigOrDefault("notification_dialog_enable", true);
    }
}
