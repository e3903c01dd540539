package unnamed;

/** Answers a real-name check on the dialog: closes it when it passed, else shows why and lets it submit again. */
public class VerifyCallback {
    private final VerifyInputDialog dialog;

    public VerifyCallback(VerifyInputDialog dialog) {
        this.dialog = dialog;
    }

    public void onResult(boolean passed, String message) {
        if (dialog.getView() == null) return;
        if (passed) {
            dialog.dismissAllowingStateLoss();
        } else {
            dialog.updateSubmitState(1);
            dialog.showToast(message);
        }
    }
}
