/*
 * Forwards each FlowManager.Callback event to a ListenerController.Listener and does nothing when
 * that listener is null.
 */
package unnamed;

public class ListenerAdapter implements FlowManager.Callback {
    /**
     * May be null; each callback checks for null before forwarding.
     */
    public final ListenerController.Listener listener;

    public ListenerAdapter(ListenerController controller, ListenerController.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        ListenerController.Listener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onCancel() {
        ListenerController.Listener listener = this.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onSuccess() {
        ListenerController.Listener listener = this.listener;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFinish() {
        ListenerController.Listener listener = this.listener;
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onFailure(String str) {
        ListenerController.Listener listener = this.listener;
        if (listener != null) {
            listener.onFailure();
        }
    }
}
