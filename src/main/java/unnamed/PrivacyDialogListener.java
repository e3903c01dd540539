/*
 * Callback with one method for agreeing and one for disagreeing.
 */
package unnamed;

public interface PrivacyDialogListener {
    void onAgree();

    void onDisagree();
}
